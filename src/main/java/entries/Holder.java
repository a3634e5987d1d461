package entries;

/**
 * Two values kept together.
 */
public final class Holder {
    public Object first;
    public Object second;
}
