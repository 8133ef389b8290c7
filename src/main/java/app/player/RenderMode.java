/*
 * How frames are driven: in LOOP mode by FrameTicker callbacks during playback, in MANUAL mode
 * only by renderManually calls.
 */
package app.player;

public enum RenderMode {
    LOOP,
    MANUAL;

    RenderMode() {
    }
}
