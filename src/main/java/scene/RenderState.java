package scene;

import android.opengl.Matrix;

import filter.GlFilter;

import vertex.VertexBuffers;

/**
 * What GlRenderer draws: the current filter, the texture matrix and the full-screen quad.
 */
public final class RenderState {
    public GlFilter filter;
    public final float[] textureMatrix = new float[16];
    public final VertexBuffers vertices = new VertexBuffers();

    public RenderState(GlFilter filter) {
        this.filter = filter;
        Matrix.setIdentityM(textureMatrix, 0);
    }
}
