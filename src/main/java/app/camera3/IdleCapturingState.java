/*
 * Field-less RecordingState subtype, shared through the static INSTANCE field.
 */
package app.camera3;


public final class IdleCapturingState extends RecordingState {
    public static final IdleCapturingState INSTANCE = new IdleCapturingState();
}
