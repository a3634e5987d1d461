/*
 * Picks one of two fragment shaders to blend the input with the extra texture: mode 0 builds the
 * screen shader, and any other value builds the add shader. The base constructor calls
 * createProgram, so the mode travels there through a thread-local that is set before that call and
 * cleared after it.
 */
package filter;

import android.content.Context;

import com.ai.gallerypro.imagemanager.R;

import gl.GlLog;

public final class DualTextureModeFilter extends ExtraTextureFilter {
    // The base constructor calls createProgram before mode is assigned, so the mode is handed over here.
    private static final ThreadLocal<Integer> pendingMode = new ThreadLocal<>();

    public final int mode;

    public DualTextureModeFilter(Context context, int mode) {
        super(withPendingMode(context, mode));
        pendingMode.remove();
        this.mode = mode;
    }

    /**
     * This runs as the argument to super, so the mode is stored before GlFilter's constructor
     * reaches createProgram.
     */
    private static Context withPendingMode(Context context, int mode) {
        pendingMode.set(mode);
        return context;
    }

    @Override
    public final void prepareDraw() {
        // nop
    }

    @Override
    public final int createProgram(Context context) {
        Integer pending = pendingMode.get();
        // During construction this.mode still reads 0, so the pending value decides; once
        // construction is over, pending is null and the field is used.
        switch (pending != null ? pending : this.mode) {
            case 0:
                return GlLog.buildProgram(context, R.raw.dual_base_vertex_shader, R.raw.b_dual_screen_fragment_shader);
            default:
                return GlLog.buildProgram(context, R.raw.dual_base_vertex_shader, R.raw.b_dual_add_fragment_shader);
        }
    }
}
