/*
 * Adds a second texture to a GlFilter, decoded once from a drawable resource, bound to unit 1 and
 * given its own coordinate attribute. Each override calls the GlFilter version first and then adds
 * the extra texture's step, so a subclass only has to supply the shader program and prepareDraw.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.ai.gallerypro.imagemanager.R;

import gl.GlLog;

import java.nio.FloatBuffer;

public abstract class ExtraTextureFilter extends GlFilter {
    public int extraTexCoordHandle;
    public int extraTextureHandle;
    public final int extraTextureId;

    /**
     * super runs createProgram and this class's initHandles, so the extra handles are found before
     * the bitmap is decoded. inScaled false keeps the bitmap at its stored pixel size instead of
     * scaling it for screen density.
     */
    public ExtraTextureFilter(Context context) {
        super(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.b_capture, options);
        extraTextureId = GlLog.loadTexture(GLES20.GL_TEXTURE_2D, bitmap);
    }

    @Override
    public final void draw(float[] mvpMatrix,
                     FloatBuffer vertexBuffer, int vertexStride,
                     float[] texMatrix, FloatBuffer texBuffer) {
        super.draw(mvpMatrix, vertexBuffer, vertexStride, texMatrix, texBuffer);

        // The extra coordinates read the same texBuffer as the main ones, as two floats per vertex
        // with an 8-byte stride.
        GLES20.glEnableVertexAttribArray(extraTexCoordHandle);
        GLES20.glVertexAttribPointer(extraTexCoordHandle, 2,
                GLES20.GL_FLOAT, false,
                2 * 4, texBuffer);
    }

    @Override
    public final void setInputTexture(int texture) {
        super.setInputTexture(texture);
        // This comes after super has bound the input on unit 0, and it leaves unit 1 active with
        // the extra texture matched to sampler value 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureId);
        GLES20.glUniform1i(extraTextureHandle, 1);
    }

    @Override
    public final void initHandles() {
        super.initHandles();
        extraTexCoordHandle = GLES20.glGetAttribLocation(programHandle, "aExtraTextureCoord");
        extraTextureHandle = GLES20.glGetUniformLocation(programHandle, "uExtraTexture");
    }

    @Override
    public final void disableAttribs() {
        super.disableAttribs();
        GLES20.glDisableVertexAttribArray(extraTexCoordHandle);
    }

    @Override
    public final void unbindTexture() {
        super.unbindTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
