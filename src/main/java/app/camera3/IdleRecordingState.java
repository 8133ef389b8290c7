/*
 * Field-less RecordingState subtype, shared through the static INSTANCE field.
 */
package app.camera3;


public final class IdleRecordingState extends RecordingState {
    public static final IdleRecordingState INSTANCE = new IdleRecordingState();
}
