package insets;

import graphics.InsetValues;

/**
 * The system window insets a WindowInsetsWrapper reports.
 */
public final class InsetsImpl {
    private final InsetValues systemInsets;

    public InsetsImpl(InsetValues systemInsets) {
        this.systemInsets = systemInsets;
    }

    public InsetValues getSystemInsets() {
        return systemInsets;
    }

    /**
     * The insets left once the system window insets are consumed: none.
     */
    public WindowInsetsWrapper consume() {
        return new WindowInsetsWrapper(new InsetsImpl(InsetValues.ZERO));
    }
}
