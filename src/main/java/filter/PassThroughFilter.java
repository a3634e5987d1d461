package filter;

import android.content.Context;

import gl.GlLog;

public final class PassThroughFilter extends GlFilter {
    protected PassThroughFilter() {
        // The null context reaches createProgram and from there buildProgram.
        super(null);
    }

    @Override
    public final void prepareDraw() {
        // nop
    }

    @Override
    public final int createProgram(Context context) {
        return GlLog.buildProgram(context, R.raw.base_vertex_shader, R.raw.b_copy_fragment_shader);
    }
}
