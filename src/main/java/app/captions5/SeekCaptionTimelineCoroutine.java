package app.captions5;

import app.editor.model.DraftOptionsState;
import audio.VoiceRecorder;
import gallery2.ResultCallback;

/**
 * Starts the recorder at an offset measured from the caption start and reports through
 * ResultCallback.
 */
public final class SeekCaptionTimelineCoroutine extends sf.i_2 implements yf.c_2 {
    public final yf.b_2 callback;
    public final TimelineRequest caption;
    public final androidx.lifecycle.v0_2 liveData;
    public final long position;
    public final kotlinx.coroutines.z_2 scope;
    public final VoiceRecorderHelper viewModel;

    public SeekCaptionTimelineCoroutine(long position, TimelineRequest caption, VoiceRecorderHelper viewModel, kotlinx.coroutines.z_2 scope, androidx.lifecycle.v0_2 liveData, yf.b_2 callback, qf.d_2 continuation) {
        super(2, continuation);
        this.position = position;
        this.caption = caption;
        this.viewModel = viewModel;
        this.scope = scope;
        this.liveData = liveData;
        this.callback = callback;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        return new SeekCaptionTimelineCoroutine(position, caption, viewModel, scope, liveData, callback, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((SeekCaptionTimelineCoroutine) e((kotlinx.coroutines.z_2) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // The offset is relative to the caption start, so position 5000 with start 3000 gives
        // 2000. A position before the start gives a negative offset, and nothing clamps it.
        long offsetMs = position - caption.startPositionMs;
        VoiceRecorderHelper voiceRecorderHelper = viewModel;
        DraftOptionsState draftOptionsState = voiceRecorderHelper.recorder;
        // recorder must be a VoiceRecorder, or the cast below throws.
        ResultCallback resultCallback = new ResultCallback(voiceRecorderHelper, scope, liveData, callback, 1);
        ((VoiceRecorder) draftOptionsState).startRecording(offsetMs, resultCallback);
        return mf.m_2.a;
    }
}
