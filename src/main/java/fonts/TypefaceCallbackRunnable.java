package fonts;

import android.graphics.Typeface;

import app.util.GlUtils;

/**
 * Hands a loaded typeface to its callback.
 */
public final class TypefaceCallbackRunnable implements Runnable {
    public final GlUtils callback;
    public final Typeface typeface;

    // kind 0 is the only kind there is
    public TypefaceCallbackRunnable(int kind, GlUtils callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceLoaded(typeface);
    }
}
