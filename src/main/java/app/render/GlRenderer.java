/*
 * Renders an input texture through a swappable GlFilter as a GLSurfaceView renderer.
 * onSurfaceCreated builds the shared RenderState with a filter for appliedFilterType, and
 * onDrawFrame later compares that with filterType and installs a new filter when they differ. Each
 * frame also passes a non-zero targetWidth and targetHeight to the filter. It then binds the
 * program, lets the filter set up its texture and vertex data, clears to opaque black and draws
 * the vertices as a triangle strip. Nothing is drawn while inputTexture is -1.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import gl.GlLog;

import filter.GlFilter;

import scene.RenderState;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.util.GlUtils;

public final class GlRenderer implements GLSurfaceView.Renderer {
    /**
     * Identity model matrix, set in onSurfaceCreated and passed unchanged to every draw.
     */
    public final float[] matrix = new float[16];
    /**
     * Both start at 1, so no filter swap happens until filterType changes.
     */
    public int filterType = 1;
    public int appliedFilterType = 1;
    public final Context context;
    /**
     * -1 means no texture yet, and onDrawFrame returns early while it holds.
     */
    public int inputTexture = -1;
    public RenderState state;
    /**
     * Size handed to the filter; zero in either dimension leaves the filter's size as it is.
     */
    public int targetWidth;
    public int targetHeight;
    public int viewWidth;
    public int viewHeight;

    public GlRenderer(Context context) {
        this.context = context;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Matrix.setIdentityM(matrix, 0);
        // Built from appliedFilterType; a differing filterType is applied on the first drawn frame.
        GlFilter initialFilter = GlUtils.createFilter(context, this.appliedFilterType);
        this.state = new RenderState(initialFilter);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (gl != null) {
            gl.glViewport(0, 0, width, height);
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (inputTexture == -1) {
            return;
        }
        // Swap in a new filter when the requested style changed
        if (appliedFilterType != this.filterType) {
            RenderState renderState = this.state;
            GlFilter newFilter = GlUtils.createFilter(context, this.filterType);
            GlFilter glFilter = renderState.filter;
            // The old program is deleted and its handle set to -1 before the new filter replaces
            // it, so the stale handle is not used again.
            GLES20.glDeleteProgram(glFilter.programHandle);
            glFilter.programHandle = -1;
            renderState.filter = newFilter;
            // Recording the applied type makes the swap happen once per change rather than on
            // every frame.
            appliedFilterType = this.filterType;
        }
        GlFilter currentFilter = this.state.filter;
        int width = targetWidth;
        int height = targetHeight;
        // Only a non-empty size that differs from the current one is taken over
        if (width != 0 && height != 0 && (width != currentFilter.width || height != currentFilter.height)) {
            // For example a target of 1280x720 against a filter at 640x480 updates both fields,
            // while 0x720 changes nothing.
            currentFilter.width = width;
            currentFilter.height = height;
        }
        RenderState drawState = this.state;
        int textureId = inputTexture;
        float[] modelMatrix = matrix;
        GlFilter drawFilter = drawState.filter;
        float[] textureMatrix = drawState.textureMatrix;
        FloatBuffer positions = drawState.vertices.positions;
        int stride = drawState.vertices.stride;
        FloatBuffer texCoords = drawState.vertices.texCoords;
        GlLog.log("draw start");
        GLES20.glUseProgram(drawFilter.programHandle);
        drawFilter.setInputTexture(textureId);
        drawFilter.draw(textureMatrix, positions, stride, modelMatrix, texCoords);
        // Clearing here, after the filter's setup and before glDrawArrays, leaves only this
        // frame's strip in the color buffer.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, drawState.vertices.vertexCount);
        // Attributes, texture and program are released after the draw so GL code that follows
        // starts from unbound state.
        drawFilter.disableAttribs();
        drawFilter.unbindTexture();
        GLES20.glUseProgram(0);
    }
}
