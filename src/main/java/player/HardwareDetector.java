/*
 * Detects the device's GL renderer on a temporary GLDetectThread and stores the PerformanceClass
 * that HardwareCapabilitiesDetector.c returns for it.
 */
package player;

import android.util.Log;

import com.fenriro.sdk.core.HardwareCapabilitiesDetector;

public final class HardwareDetector {
    public final PerformanceClass renderer;

    public HardwareDetector() {
        GLDetectThread thread = new GLDetectThread();

        if (!thread.ready) {
            thread.start();
            thread.waitUntilReady();
        }

        // Any message makes the handler quit the detection thread.
        ((RendererHandler) thread.handler).sendEmptyMessage(0);

        // Read after the quit message; onThreadExit clears only the EGL fields, not this name.
        String rendererName = thread.glRendererName;
        this.renderer = HardwareCapabilitiesDetector.c(rendererName);

        String message = "Hardware.Class = " + this.renderer;
        Log.d("HardwareCapabilities", message);
    }
}
