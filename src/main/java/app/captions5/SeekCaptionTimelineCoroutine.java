/*
 * Starts voice recording at an offset inside a caption's time range. s turns the absolute position
 * into a caption-relative offset, wraps the helper, scope, LiveData and callback in a
 * ResultCallback, and hands both to the recorder's startRecording. e copies all six fields into a
 * new instance for another continuation.
 */
package app.captions5;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.editor.model.DraftOptionsState;
import audio.VoiceRecorder;
import gallery2.ResultCallback;

public final class SeekCaptionTimelineCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final TimelineRequest caption;
    public final androidx.lifecycle.LiveData liveData;
    public final long position;
    public final CoroutineScope scope;
    public final VoiceRecorderHelper viewModel;

    public SeekCaptionTimelineCoroutine(long position, TimelineRequest caption, VoiceRecorderHelper viewModel, CoroutineScope scope, androidx.lifecycle.LiveData liveData, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.position = position;
        this.caption = caption;
        this.viewModel = viewModel;
        this.scope = scope;
        this.liveData = liveData;
        this.callback = callback;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new SeekCaptionTimelineCoroutine(position, caption, viewModel, scope, liveData, callback, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((SeekCaptionTimelineCoroutine) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // The offset is the position minus the caption's start, so 5000 - 2000 gives 3000. A
        // position before the start yields a negative value, which is passed on unchanged.
        long offsetMs = position - caption.startPositionMs;
        VoiceRecorderHelper voiceRecorderHelper = viewModel;
        DraftOptionsState draftOptionsState = voiceRecorderHelper.recorder;
        // The recorder is typed as DraftOptionsState and is cast to VoiceRecorder for the
        // startRecording call, so any other implementation throws ClassCastException there.
        ResultCallback resultCallback = new ResultCallback(voiceRecorderHelper, scope, liveData, callback, 1);
        ((VoiceRecorder) draftOptionsState).startRecording(offsetMs, resultCallback);
        return Unit.INSTANCE;
    }
}
