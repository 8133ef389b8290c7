/*
 * Stand-in for the EGL side of an encoder's input surface, over Robolectric's ShadowEGL14: it
 * remembers which window each EGL surface was made over, and a swap of a surface made over an
 * encoder's input surface (CodecSurfaceShadow) hands the frame to that encoder, stamped
 * with the time that eglPresentationTimeANDROID (EglPresentationTimeShadow) set.
 */
package standins.media;

import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

@Implements(EGL14.class)
public class EncoderEglShadow extends ShadowEGL14 {

    /** Robolectric's EGL surfaces share one handle, so they are told apart by identity. */
    static final Map<EGLSurface, Object> WINDOWS = Collections.synchronizedMap(new IdentityHashMap<>());

    static final Map<EGLSurface, Long> TIMES_NS = Collections.synchronizedMap(new IdentityHashMap<>());

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object win, int[] attribs, int offset) {
        EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, win, attribs, offset);
        WINDOWS.put(surface, win);
        return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        Object window = WINDOWS.get(surface);
        MediaCodec codec = window == null ? null : CodecSurfaceShadow.CODECS.get(window);
        if (codec != null) {
            Long timeNs = TIMES_NS.get(surface);
            CodecSurfaceShadow.queueFrame(codec, timeNs == null ? 0L : timeNs / 1000L, 0);
        }
        return true;
    }

    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        WINDOWS.remove(surface);
        TIMES_NS.remove(surface);
        return true;
    }
}
