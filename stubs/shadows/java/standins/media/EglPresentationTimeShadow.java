/*
 * Stand-in for EGLExt.eglPresentationTimeANDROID: keeps the time stamp of the next frame swapped
 * to the surface, which EncoderEglShadow hands to the encoder with the frame.
 */
package standins.media;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EGLExt.class)
public class EglPresentationTimeShadow {

    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long timeNs) {
        EncoderEglShadow.TIMES_NS.put(surface, timeNs);
        return true;
    }
}
