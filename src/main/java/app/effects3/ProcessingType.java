/*
 * Three processing-mode constants with no fields or methods.
 */
package app.effects3;

public enum ProcessingType {
    PUSH_FRAME,
    PLAY_VIDEO,
    HQ_PHOTO
}
