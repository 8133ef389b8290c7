/*
 * Keeps the camera, effect and preview settings for the SDK and forwards changes to a running
 * render thread as handler messages. Each setter first stores its value. If the render thread or
 * its worker handler does not exist yet, nothing is sent and the stored value stays for later use.
 * SurfaceCallback reads these fields when a surface appears, builds the RenderThread from them and
 * replays the effect and display settings to it. getRenderHandler and getRenderTarget return two
 * different queues: the worker handler inside the render thread, and the render thread's own
 * handler.
 */
package com.fenriro.android.sdk.camera;

import android.content.Context;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import pip.source.ResourceProvider;
import playback2.PictureInPictureSourceParams;
import app.pip.PiPParamsComposition;
import recording.CameraConfig;
import recording.CameraFacing;
import recording.PreviewSizeMode;
import recording.RecordingStateListener;
import recording.ThreadHost;
import app.camera3.AppContext;
import app.worker.BaseWorkThread;
import player.EffectActivationListener;
import player.EffectPlayer2;
import player.PerformanceClass;
import player.PlayerProvider;

public final class CameraSdkManager {
    public String effectToLoad;
    public EffectActivationListener effectLoadParams;
    public final EffectPlayer2 frameCapturer;
    public PreviewSizeMode resizeMode;
    public final Context context;
    public final ResourceProvider resourceProvider;
    public int zoom;
    public final boolean supportsZoom;
    public CameraFacing cameraFacing;
    public boolean mirrored;
    public volatile AppContext imageProcessor;
    public SurfaceHolder surfaceHolder;
    public Surface surface;
    public RenderThread renderThread;
    public boolean autoStart;
    public Size previewSize;
    public PerformanceClass cameraSession;
    public long frameDurationNs;
    public final SurfaceCallback surfaceCallback;
    public String arEffectName;
    public String effectName;
    public PictureInPictureSourceParams renderMode;
    public PiPParamsComposition orientation;
    public float effectIntensity;
    public final RecordingStateListener renderDelegate;

    public final void setZoom(int value) {
        // Clamps the value to 0..1000 before storing it, so setZoom(1500) stores 1000 and
        // setZoom(-5) stores 0. The message carries the clamped value.
        this.zoom = Math.max(0, Math.min(value, 1000));
        Handler component = this.getRenderHandler();
        if (component != null) {
            component.sendMessage(component.obtainMessage(8, this.zoom, 0));
        }
    }

    /**
     * Returns the handler that the RenderThread took from its CameraThread in onThreadReady, so it
     * stays null until the render thread has started and set it.
     */
    public final CameraMessageHandler getRenderHandler() {
        RenderThread thread = this.renderThread;
        return thread != null ? thread.renderHandler : null;
    }

    /**
     * Returns the render thread's own handler (its RenderHandler), or null when there is no render
     * thread.
     */
    public final ThreadHost getRenderTarget() {
        BaseWorkThread thread = this.renderThread;
        return thread != null ? (ThreadHost) thread.handler : null;
    }

    public final void setMirrored(boolean value) {
        this.mirrored = value;
        Handler component = this.getRenderHandler();
        if (component != null) {
            // The flag travels in arg1: 1 for mirrored, 0 otherwise.
            component.sendMessage(component.obtainMessage(11, value ? 1 : 0, 0));
        }
    }

    public final void pushCameraConfig() {
        Handler handler = this.getRenderHandler();
        if (handler != null) {
            // Drops any config message still queued, so the worker receives only the latest
            // facing, zoom and mirror values.
            handler.removeMessages(1);
            handler.sendMessage(handler.obtainMessage(1, new CameraConfig(this.cameraFacing, this.zoom, mirrored)));
        }
    }

    public CameraSdkManager(Context context, PlayerProvider playerProvider, ResourceProvider resourceProvider) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        // Defaults are the back camera, not mirrored, full effect intensity, fixed preview size
        // mode and zero frame duration.
        this.cameraFacing = CameraFacing.BACK;
        this.mirrored = false;
        this.renderMode = PictureInPictureSourceParams.EMPTY;
        this.orientation = PiPParamsComposition.DEFAULT;
        this.effectIntensity = 1.0F;
        this.frameDurationNs = 0L;
        this.frameCapturer = playerProvider.getPlayer();
        this.supportsZoom = playerProvider.isSupported();
        this.resizeMode = PreviewSizeMode.FIXED;
        this.surfaceCallback = new SurfaceCallback(this);
        this.renderDelegate = new RecordingStateListener(this);
    }

    public final void setCameraFacing(CameraFacing facing) {
        // Setting the same facing again does nothing, so zoom is kept.
        if (this.cameraFacing != facing) {
            this.cameraFacing = facing;
            // Zoom resets to 0 on each facing change, and that 0 goes out in the config pushed
            // right after.
            this.zoom = 0;
            Handler component = this.getRenderHandler();
            if (component != null) {
                component.sendMessage(component.obtainMessage(2));
                pushCameraConfig();
            }
        }
    }
}
