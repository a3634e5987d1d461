package entries;

/**
 * A font entry: its weight offset and whether it is italic.
 */
public final class Entry {
    public int offset;
    public boolean flag;
}
