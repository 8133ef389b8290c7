package app.captions4;

/**
 * The transcription came back without any speech recognized; the sheet then shows its "no speech"
 * views (Playback.PLAYING).
 */
public final class CaptionsPlaying extends CaptionsState {
    public static final CaptionsPlaying INSTANCE = new CaptionsPlaying();

    @Override
    public String toString() {
        return "CaptionsState.NoSpeech";
    }
}
