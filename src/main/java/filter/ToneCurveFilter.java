/*
 * Applies tone curves read from a binary curve file. The constructor parses four point lists in
 * the order master, red, green and blue, fits a natural cubic spline through each, and turns it
 * into signed per-level offsets. setInputTexture adds each colour's offsets to the master offsets
 * to build a 256 by 1 RGBA lookup row, then uploads it to the texture on unit 1, which the shader
 * reads as toneCurveTexture.
 */
package filter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.ai.gallerypro.imagemanager.R;

import gl.GlLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import util.PointXComparator;

public final class ToneCurveFilter extends GlFilter {
    public ArrayList blueCurveOffsets;
    public PointF[] blueCurvePoints;
    public final int curveTextureId;
    public ArrayList greenCurveOffsets;
    public PointF[] greenCurvePoints;
    public ArrayList masterCurveOffsets;
    public PointF[] masterCurvePoints;
    public ArrayList redCurveOffsets;
    public PointF[] redCurvePoints;
    public int toneCurveHandle;

    /**
     * Reads a big-endian 16-bit value, with the first byte as the high byte. Example: bytes 0x01
     * and 0x2C give 256 + 44 = 300.
     */
    public static short readShort(InputStream is) throws IOException {
        return (short) ((is.read() << 8) | is.read());
    }

    public ToneCurveFilter(Context context, InputStream curveFile) {
        super(context);
        try {
            readShort(curveFile); // leading header value, ignored
            short totalCurves = readShort(curveFile);
            // The second value in the file is the curve count, and only the first four curves are
            // assigned to fields.
            ArrayList<PointF[]> curves = new ArrayList(totalCurves);
            for (int i = 0; i < totalCurves; i++) {
                int pointCount = readShort(curveFile);
                PointF[] points = new PointF[pointCount];
                for (int j = 0; j < pointCount; j++) {
                    // Each point is stored with y before x. Both are scaled down by the same
                    // constant here and multiplied by 255 in computeCurveOffsets.
                    short y = readShort(curveFile);
                    short x = readShort(curveFile);
                    points[j] = new PointF(((float) x) * 0.003921569f, ((float) y) * 0.003921569f);
                }
                curves.add(points);
            }
            curveFile.close();
            this.masterCurvePoints = curves.get(0);
            this.redCurvePoints = curves.get(1);
            this.greenCurvePoints = curves.get(2);
            this.blueCurvePoints = curves.get(3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.masterCurveOffsets = computeCurveOffsets(this.masterCurvePoints);
        this.redCurveOffsets = computeCurveOffsets(this.redCurvePoints);
        this.greenCurveOffsets = computeCurveOffsets(this.greenCurvePoints);
        this.blueCurveOffsets = computeCurveOffsets(this.blueCurvePoints);
        this.curveTextureId = GlLog.loadTexture(GLES20.GL_TEXTURE_2D, null);
    }

    /**
     * Returns null for a null or empty array, and otherwise gives one offset per integer x, where
     * entry x holds curve(x) - x. Example: stored points (0,0) and (1,1) scale to (0,0) and
     * (255,255), there are no inner rows, both second derivatives are 0, the samples give y = x,
     * and so all 256 offsets are 0.
     */
    public final ArrayList computeCurveOffsets(PointF[] curvePoints) {
        if (curvePoints == null || curvePoints.length <= 0) {
            return null;
        }
        PointF[] pointsSorted = curvePoints.clone();
        // The points are sorted with PointXComparator because the solve below divides by the x
        // gaps between neighbours, so neighbouring x values must differ after scaling to integers.
        Arrays.sort(pointsSorted, new PointXComparator(2, this));
        Point[] points = new Point[pointsSorted.length];
        for (int i = 0; i < curvePoints.length; i++) {
            PointF pointF = pointsSorted[i];
            points[i] = new Point((int) (pointF.x * 255.0f), (int) (pointF.y * 255.0f));
        }
        // Second derivatives of the natural cubic spline through the points (tridiagonal solve)
        ArrayList curve = null;
        int n = points.length;
        if (n > 0) {
            int i;
            // Each row holds the sub-diagonal, diagonal and super-diagonal coefficients. The
            // identity rows at both ends with result 0 fix the second derivative there to zero.
            double[][] matrix = new double[n][3];
            double[] result = new double[n];
            matrix[0][1] = 1.0d;
            matrix[0][0] = 0.0d;
            matrix[0][2] = 0.0d;
            for (i = 1; i < n - 1; i++) {
                Point P1 = points[i - 1];
                Point P2 = points[i];
                Point P3 = points[i + 1];
                matrix[i][0] = ((double) (P2.x - P1.x)) / 6.0d;
                matrix[i][1] = ((double) (P3.x - P1.x)) / 3.0d;
                matrix[i][2] = ((double) (P3.x - P2.x)) / 6.0d;
                result[i] = (((double) (P3.y - P2.y)) / ((double) (P3.x - P2.x))) - (((double) (P2.y - P1.y)) / ((double) (P2.x - P1.x)));
            }
            result[0] = 0.0d;
            result[n - 1] = 0.0d;
            matrix[n - 1][1] = 1.0d;
            matrix[n - 1][0] = 0.0d;
            matrix[n - 1][2] = 0.0d;
            // The forward pass clears the sub-diagonal and the back pass clears the
            // super-diagonal, so each second derivative becomes result divided by diagonal.
            for (i = 1; i < n; i++) {
                double k = matrix[i][0] / matrix[i - 1][1];
                double[] dArr = matrix[i];
                dArr[1] = dArr[1] - (matrix[i - 1][2] * k);
                matrix[i][0] = 0.0d;
                result[i] = result[i] - (k * result[i - 1]);
            }
            for (i = n - 2; i >= 0; i--) {
                double k = matrix[i][2] / matrix[i + 1][1];
                double[] dArr = matrix[i];
                dArr[1] = dArr[1] - (matrix[i + 1][0] * k);
                matrix[i][2] = 0.0d;
                result[i] = result[i] - (k * result[i + 1]);
            }
            curve = new ArrayList(n);
            for (i = 0; i < n; i++) {
                curve.add(Double.valueOf(result[i] / matrix[i][1]));
            }
        }
        ArrayList preparedSplinePoints = null;
        int size = curve.size();
        if (size >= 1) {
            int i2;
            double[] l = new double[size];
            for (i2 = 0; i2 < size; i2++) {
                l[i2] = ((Double) curve.get(i2)).doubleValue();
            }
            preparedSplinePoints = new ArrayList(size + 1);
            for (i2 = 0; i2 < size - 1; i2++) {
                Point p1 = points[i2];
                Point p2 = points[i2 + 1];
                // Each sample evaluates the cubic from the segment's end values and the second
                // derivatives at both ends, then clamps y to 0..255 and rounds it.
                for (int x = p1.x; x < p2.x; x++) {
                    double t = ((double) (x - p1.x)) / ((double) (p2.x - p1.x));
                    double a = 1.0d - t;
                    double b = t;
                    double y = ((((b * b) * b) - b) * l[i2 + 1] + (((a * a) * a) - a) * l[i2]) * ((((double) (p2.x - p1.x)) * ((double) (p2.x - p1.x))) / 6.0d) + ((((double) p2.y) * b) + (((double) p1.y) * a));
                    if (y > 255.0d) {
                        y = 255.0d;
                    } else if (y < 0.0d) {
                        y = 0.0d;
                    }
                    preparedSplinePoints.add(new Point(x, (int) Math.round(y)));
                }
            }
            // Segments stop short of the last point's x, so the last point completes them. If 255
            // samples cover x 0 to 254, it completes 256 entries.
            if (preparedSplinePoints.size() <= 255) {
                preparedSplinePoints.add(points[points.length - 1]);
            }
        }
        // Levels below the first point are padded with y 0, and levels above the last point with y
        // 255, so every x from 0 to 255 gets an entry. Example: a first point at x 3 puts (0,0),
        // (1,0) and (2,0) in front.
        int firstX = ((Point) preparedSplinePoints.get(0)).x;
        if (firstX > 0) {
            while (firstX > 0) {
                preparedSplinePoints.add(0, new Point(firstX - 1, 0));
                firstX--;
            }
        }
        int lastX = ((Point) preparedSplinePoints.get(preparedSplinePoints.size() - 1)).x;
        if (lastX < 255) {
            for (int i = lastX + 1; i <= 255; i++) {
                preparedSplinePoints.add(new Point(i, 255));
            }
        }
        ArrayList offsets = new ArrayList(preparedSplinePoints.size());
        Iterator it = preparedSplinePoints.iterator();
        while (it.hasNext()) {
            Point newPoint = (Point) it.next();
            // The distance from (x,x) to (x,y) is |y - x|, and it is negated when y is below x, so
            // each offset equals y - x. Example: (100,120) gives 20, and (100,80) gives -20.
            Point origPoint = new Point(newPoint.x, newPoint.x);
            float distance = (float) Math.sqrt(Math.pow((double) (origPoint.x - newPoint.x), 2.0d) + Math.pow((double) (origPoint.y - newPoint.y), 2.0d));
            if (origPoint.y > newPoint.y) {
                distance = -distance;
            }
            offsets.add(Float.valueOf(distance));
        }
        return offsets;
    }

    @Override
    public final void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexStride, float[] texMatrix, FloatBuffer texBuffer) {
        super.draw(mvpMatrix, vertexBuffer, vertexStride, texMatrix, texBuffer);
    }

    @Override
    public final void setInputTexture(int texture) {
        super.setInputTexture(texture);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        // The curve texture goes on unit 1 after super has put the input on unit 0, and the upload
        // below writes into this binding.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.curveTextureId);
        GLES20.glUniform1i(this.toneCurveHandle, 1);
        // The row is rebuilt and uploaded on every call, but only when all four curves have at
        // least 256 offsets; otherwise the texture keeps its earlier contents.
        if (this.redCurveOffsets != null && this.greenCurveOffsets != null && this.blueCurveOffsets != null && this.masterCurveOffsets != null
                && this.redCurveOffsets.size() >= 256 && this.greenCurveOffsets.size() >= 256 && this.blueCurveOffsets.size() >= 256 && this.masterCurveOffsets.size() >= 256) {
            byte[] pixels = new byte[1024];
            for (int i = 0; i < 256; i++) {
                // Each channel's value is i plus that channel's offset plus the master offset,
                // clamped to 0..255. Example: i 100 with blue +20 and master -5 gives 115. Red
                // goes to byte 0, green to byte 1 and blue to byte 2, while alpha (byte) -1 sets
                // all bits and GL_UNSIGNED_BYTE reads it as 255.
                float newOffset = ((float) i) + ((Float) this.blueCurveOffsets.get(i)).floatValue();
                newOffset += ((Float) this.masterCurveOffsets.get(i)).floatValue();
                pixels[(i * 4) + 2] = (byte) ((int) Math.min(Math.max(newOffset, 0.0f), 255.0f));
                newOffset = ((float) i) + ((Float) this.greenCurveOffsets.get(i)).floatValue();
                newOffset += ((Float) this.masterCurveOffsets.get(i)).floatValue();
                pixels[(i * 4) + 1] = (byte) ((int) Math.min(Math.max(newOffset, 0.0f), 255.0f));
                newOffset = ((float) i) + ((Float) this.redCurveOffsets.get(i)).floatValue();
                newOffset += ((Float) this.masterCurveOffsets.get(i)).floatValue();
                pixels[i * 4] = (byte) ((int) Math.min(Math.max(newOffset, 0.0f), 255.0f));
                pixels[(i * 4) + 3] = (byte) -1;
            }
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels));
        }
    }

    @Override
    public final int createProgram(Context context) {
        return GlLog.buildProgram(context, R.raw.base_vertex_shader, R.raw.b_tone_curve_fragment_shader);
    }

    @Override
    public final void initHandles() {
        super.initHandles();
        // This is the sampler uniform for the lookup row, and setInputTexture points it at unit 1.
        this.toneCurveHandle = GLES20.glGetUniformLocation(this.programHandle, "toneCurveTexture");
    }

    @Override
    public final void prepareDraw() {
    }

    @Override
    public final void disableAttribs() {
        super.disableAttribs();
    }

    @Override
    public final void unbindTexture() {
        super.unbindTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
