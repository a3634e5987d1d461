package seekbar;

/**
 * Listener of com.evbenex.library.TwoLineSeekBar.
 */
public interface OnSeekChangeListener {
    /**
     * The value changed while the user drags, in the bar's min..max range.
     */
    void onSeekChanged(float value);

    /**
     * The user let go of the bar.
     */
    void onSeekReleased();
}
