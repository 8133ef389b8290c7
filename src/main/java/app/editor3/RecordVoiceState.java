/*
 * Singleton editor state for voice recording, printed as "RecordVoice".
 */
package app.editor3;

public final class RecordVoiceState extends EditAction {
    public static final RecordVoiceState INSTANCE = new RecordVoiceState();

    @Override
    public final String toString() {
        return "RecordVoice";
    }
}
