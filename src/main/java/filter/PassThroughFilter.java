package filter;

import android.content.Context;

import com.ai.gallerypro.imagemanager.R;

import gl.GlLog;

public final class PassThroughFilter extends GlFilter {
    public PassThroughFilter(Context context) {
        // The context reaches createProgram and from there buildProgram, which reads the shaders.
        super(context);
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
