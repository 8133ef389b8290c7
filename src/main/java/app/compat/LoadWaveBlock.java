package app.compat;

import java.util.List;

import app.media.SoundRawData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body of SoundWaveView2.refreshWave: averages the played part of the raw samples into
 * one value a block and hands them to the view, which is then drawn again. The block count
 * follows the view's mode, as the view measures itself: mode 1 one block for each
 * blockDurationMs of the audio, otherwise as many blockWidth blocks as the padded width holds.
 */
public final class LoadWaveBlock extends sf.i_2
		implements Function2<Object, Object, Object> {

	public final SoundWaveView2 view;
	public final SoundRawData data;

	public LoadWaveBlock(SoundWaveView2 view, SoundRawData data, Continuation continuation) {
		super(2, continuation);
		this.view = view;
		this.data = data;
	}

	@Override
	public final Continuation e(Object value, Continuation completion) {
		return new LoadWaveBlock(view, data, completion);
	}

	@Override
	public final Object m(Object scope, Object continuation) {
		LoadWaveBlock coroutine = (LoadWaveBlock) this.e((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		coroutine.s(unit);
		return unit;
	}

	@Override
	public final Object s(Object result) {
		yi.n_2.T(result);
		SoundWaveView2 view = this.view;
		float blocks;
		if (view.mode == 1) {
			blocks = view.totalDurationMs / view.blockDurationMs;
		} else {
			blocks = (view.getWidth() - view.getPaddingStart() - view.getPaddingEnd()) / view.getBlockWidth();
		}
		List amplitudes = data.resample(blocks, view.endOffset, view.totalDurationMs, view.startOffset);
		view.amplitudes = amplitudes;
		// The body runs off the main thread; postInvalidate is safe from any thread.
		view.postInvalidate();
		return Unit.INSTANCE;
	}
}
