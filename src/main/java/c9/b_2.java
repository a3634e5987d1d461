package c9;

/**
 * Listener of com.evbenex.library.TwoLineSeekBar.
 */
public interface b_2 {
    /**
     * The value changed while the user drags, in the bar's min..max range.
     */
    void g(float value);

    /**
     * The user let go of the bar.
     */
    void d();
}
