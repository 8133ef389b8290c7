/*
 * Six camera launch modes; the enum itself carries no behaviour.
 */
package app.media;

public enum CameraLaunchMode {

    NORMAL, GREEN_SCREEN, GREEN_SCREEN_REQUEST, ADD_TO_TRIMMER, ADD_TO_VIDEO_EDITING, AUTOCUT
}
