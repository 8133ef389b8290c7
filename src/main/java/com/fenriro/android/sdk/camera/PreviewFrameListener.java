/*
 * Frame-available listener that the render thread registers on the camera SurfaceTexture; its
 * callback runs on the render handler's looper.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.SurfaceTexture;

@SuppressWarnings("unused")
public final class PreviewFrameListener implements SurfaceTexture.OnFrameAvailableListener {
	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
		int defaultMode = RenderThread.DEFAULT_MODE;
	}
}
