/*
 * Base for the drawing programs: a subclass supplies createProgram, and the constructor builds the
 * program, rejects a zero handle and looks up the shared attribute and uniform locations.
 * setInputTexture, draw, disableAttribs and unbindTexture each issue GLES20 calls against those
 * handles, and subclasses extend them by calling these first. The uniform calls apply to whichever
 * program is currently in use, and none of these methods selects it.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Base class for stuff you can draw with OpenGl.
 */
public abstract class GlFilter {
    public int programHandle;
    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int mvpMatrixHandle;
    public int texMatrixHandle;
    public int auxHandle;
    public int spareHandle;
    /**
     * Size of the image being drawn, set by GlRenderer from its target size.
     */
    public int width;
    public int height;

    public GlFilter(Context context) {
        // This runs before any subclass field initialisers, so an override must not depend on
        // them; DualTextureModeFilter passes its mode through a thread-local for that reason.
        programHandle = createProgram(context);
        if (programHandle == 0) {
            throw new RuntimeException("Unable to create program");
        }
        initHandles();
    }

    public abstract int createProgram(Context context);

    public void draw(float[] mvpMatrix,
                     FloatBuffer vertexBuffer, int vertexStride,
                     float[] texMatrix, FloatBuffer texBuffer) {
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0);

        GLES20.glEnableVertexAttribArray(positionHandle);
        // Positions are two floats per vertex with the caller's stride, while texture coordinates
        // assume tightly packed pairs of 2 * 4 bytes.
        GLES20.glVertexAttribPointer(positionHandle, 2,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2,
                GLES20.GL_FLOAT, false,
                2 * 4, texBuffer);
    }

    public void setInputTexture(int texture) {
        // Unit 0 is made active before prepareDraw and the bind, so the main texture lands on unit
        // 0 to match the sampler value 0 set below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        prepareDraw();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureHandle, 0);
    }

    public void initHandles() {
        textureHandle = GLES20.glGetUniformLocation(programHandle, "uTexture");
        positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition");
        mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        texMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uTexMatrix");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
    }

    public void disableAttribs() {
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    public void unbindTexture() {
        prepareDraw();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public abstract void prepareDraw();
}
