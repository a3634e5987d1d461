package fragments;

/**
 * Marks a helper that acts for a fragment.
 */
public interface FragmentCallback {
}
