package com.fenriro.sdk.core.params;

/**
 * Clockwise rotation of a camera frame relative to the screen.
 */
public enum CameraOrientation {
    DEG_0,
    DEG_90,
    DEG_180,
    DEG_270
}
