package app.captions5;

import android.util.Log;

import app.editor7.ValdeVio;
import java.util.List;

/**
 * Adds the caption effects, then jumps to the first caption and starts playback.
 */
public final class AddCaptionsCoroutine extends sf.i_2 implements yf.c_2 {
    public final List effects;
    public final CaptionsProcessor viewModel;

    public AddCaptionsCoroutine(
        CaptionsProcessor captionsProcessor,
        List list,
        qf.d_2 continuation
    ) {
        super(2, continuation);
        this.viewModel = captionsProcessor;
        this.effects = list;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        CaptionsProcessor captionsProcessor = this.viewModel;
        List list = this.effects;
        return new AddCaptionsCoroutine(captionsProcessor, list, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((AddCaptionsCoroutine) e(
            (kotlinx.coroutines.z_2) obj,
            (qf.d_2) obj2
        )).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        CaptionsProcessor captionsProcessor = this.viewModel;
        ValdeVio valdeVio = captionsProcessor.captionsEditor;
        List list = this.effects;
        valdeVio.repository.addEffects(list);
        Log.d("CaptionsProcessor", "Captions added");
        // Seeking, the segment notification and starting playback happen only after the effects
        // are in the repository, and in this order.
        captionsProcessor.seekToCaption(0);
        captionsProcessor.notifyPlayableSegmentChanged(yi.d_2.e_3);
        captionsProcessor.setPlaying(true);
        return mf.m_2.a;
    }
}
