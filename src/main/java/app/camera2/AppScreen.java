/*
 * Names the six app screens, from CAMERA to PIP.
 */
package app.camera2;

public enum AppScreen {
    CAMERA,
    TRIMMER,
    GALLERY,
    DRAFTS,
    EDITOR,
    PIP
}
