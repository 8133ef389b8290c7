/*
 * Holds one Camera2 reference, which is fixed when the holder is built.
 */
package com.fenriro.android.sdk.camera;

public final class CameraHolder {
    public final Camera2 camera;

    public CameraHolder(Camera2 camera2) {
        this.camera = camera2;
    }
}
