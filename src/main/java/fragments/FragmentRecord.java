package fragments;

/**
 * The fragment a helper acts for.
 */
public final class FragmentRecord {
}
