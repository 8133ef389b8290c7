package app.editor.model;

import kotlin.jvm.functions.Function0;

/** A voice-over recorder (audio.VoiceRecorder): prepared with an error listener, then started for a duration and stopped. */
public interface Recorder {
    void prepare(ErrorListener errorListener);

    void startRecording(long durationMs, Function0 onComplete);

    void stopRecording();
}
