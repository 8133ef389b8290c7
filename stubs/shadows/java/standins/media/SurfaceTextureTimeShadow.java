/*
 * Stand-in for the time stamp of the frame on a SurfaceTexture, which Robolectric's
 * ShadowSurfaceTexture leaves at 0: a decoder's buffer released with render = true onto the
 * texture (CodecSurfaceShadow) sets it to that buffer's presentation time, in nanoseconds, as
 * getTimestamp reads it on a device.
 */
package standins.media;

import android.graphics.SurfaceTexture;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceTexture;

@Implements(SurfaceTexture.class)
public class SurfaceTextureTimeShadow extends ShadowSurfaceTexture {

    static final Map<SurfaceTexture, Long> TIMES_NS = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private SurfaceTexture texture;

    @Implementation
    protected long nativeGetTimestamp() {
        Long timeNs = TIMES_NS.get(texture);
        return timeNs == null ? 0L : timeNs;
    }
}
