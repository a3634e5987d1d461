/*
 * Sets up an offscreen EGL pbuffer of a given size and makes it current with an OpenGL ES 2
 * context on the calling thread, all inside the constructor. It gets the default display and
 * initializes it. It then picks one RGBA8888 config with no depth or stencil, creates the context
 * and surface from that config, and binds them. Failing to get a display, initialize it or find a
 * config throws a RuntimeException.
 */
package app.render;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class EglSurface {

    public final EGL10 egl;
    public EGLConfig config;
    public EGLContext context;
    public EGLDisplay display;

    public final GL10 gl;
    public int height;
    public EGLSurface surface;
    public int width;

    public GLSurfaceView.Renderer renderer;

    public EglSurface(int w, int h) {
        this.width = w;
        this.height = h;
        int[] version = new int[2];
        // Built from the constructor arguments; for example 640 and 480 give a 640 by 480 pbuffer,
        // with EGL_NONE closing the list.
        int[] pbufferAttribs = {EGL10.EGL_WIDTH, this.width, EGL10.EGL_HEIGHT, this.height, EGL10.EGL_NONE};
        this.egl = (EGL10) EGLContext.getEGL();
        EGLDisplay defaultDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.display = defaultDisplay;
        if (defaultDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL10 display");
        }
        if (!this.egl.eglInitialize(defaultDisplay, version)) {
            this.display = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] configAttribs = new int[]{EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        // Only the first matching config is asked for; a failed query leaves configs[0] null,
        // which the next check turns into an exception.
        if (!this.egl.eglChooseConfig(this.display, configAttribs, configs, 1, numConfig)) {
            Log.w("ImageEglSurface", "unable to find RGB8888  EGLConfig");
            configs[0] = null;
        }
        EGLConfig used = configs[0];
        this.config = used;
        if (used == null) {
            throw new RuntimeException("Unable to find a suitable EGLConfig");
        }
        // Client version 2 requests an ES 2 context, matching the ES2 renderable bit required of
        // the config.
        this.context = this.egl.eglCreateContext(this.display, this.config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        EGLSurface pbufferSurface = this.egl.eglCreatePbufferSurface(this.display, this.config, pbufferAttribs);
        this.surface = pbufferSurface;
        // The same pbuffer serves for both drawing and reading, so later GL calls on this thread
        // target it.
        this.egl.eglMakeCurrent(this.display, pbufferSurface, pbufferSurface, this.context);
        this.gl = (GL10) this.context.getGL();
    }
}
