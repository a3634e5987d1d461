package vertex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A quad covering the whole viewport, drawn as a triangle strip: two position floats and two
 * texture coordinate floats per vertex.
 */
public final class VertexBuffers {
    private static final float[] POSITIONS = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
    };
    private static final float[] TEX_COORDS = {
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
    };

    public final FloatBuffer positions = asBuffer(POSITIONS);
    public final FloatBuffer texCoords = asBuffer(TEX_COORDS);
    /**
     * Bytes from one position to the next.
     */
    public final int stride = 2 * 4;
    public final int vertexCount = POSITIONS.length / 2;

    private static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
