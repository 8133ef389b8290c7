/*
 * Holds the context and dependencies needed to build the camera SDK manager. It creates the
 * manager lazily on the first getCamera call and returns that same instance afterwards.
 */
package recording;

import android.content.Context;

import player.PlayerProvider;
import pip.source.ResourceProvider;

import com.fenriro.android.sdk.camera.CameraSdkManager;

public final class CameraProvider {
    /**
     * Null until the first getCamera call; because the field is public, setting it back to null
     * makes the next call build a fresh manager.
     */
    public CameraSdkManager camera;

    public final Context context;
    public final PlayerProvider dependencies;
    public final ResourceProvider tracker;

    public CameraProvider(Context context, PlayerProvider dependencies, ResourceProvider tracker) {
        this.context = context;
        this.dependencies = dependencies;
        this.tracker = tracker;
    }

    public final CameraSdkManager getCamera() {
        CameraSdkManager cam = this.camera;
        if (cam == null) {
            PlayerProvider dependencies = this.dependencies;
            ResourceProvider tracker = this.tracker;
            Context context = this.context;

            cam = new CameraSdkManager(context, dependencies, tracker);
            this.camera = cam;
        }
        return cam;
    }
}
