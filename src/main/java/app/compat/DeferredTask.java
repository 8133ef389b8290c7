package app.compat;



import com.fenriro.sdk.veui.ui.widget.timeline.TimelineEffectsContainerView;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineVideoContainerView;

import app.editor4.EffectUtils;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Runnable that dispatches on kind (1 sound wave, 3 effects timeline, 4 video timeline). The target
 * must match the type used for that kind, or the cast throws; other kinds do nothing.
 */
public final class DeferredTask
implements Runnable {
	public final int kind;
	public final Object target;

	public	DeferredTask(int n, Object object) {
		this.kind = n;
		this.target = object;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object object2 = this.target;
		switch (kind) {
			case 1: {
				SoundWaveView2 step = (SoundWaveView2)object2;
				int mode = SoundWaveView2.DEFAULT_MODE;
				EffectUtils.checkParameterNotNull(step, "this$0");
				// Apply right away when already laid out, otherwise wait for the next layout pass.
				if (ViewCompat.isLaidOut(step) && !step.isLayoutRequested()) {
					SoundWaveView2.refreshWave(step);
				} else {
					step.addOnLayoutChangeListener(new NextLayoutAction(7, step));
				}
				// Runs in both branches, so a listener added above fires on the next layout pass.
				step.requestLayout();
				return;
			}
			case 3: {
				TimelineEffectsContainerView effectsContainer = (TimelineEffectsContainerView)object2;
				EffectUtils.checkParameterNotNull(effectsContainer, "this$0");
				// The effect views are rebuilt only once a scale is set; the redraw always runs.
				boolean bl = (double)effectsContainer.getTimeMsPerPixel() == 0.0;
				if (bl ^ true) {
					effectsContainer.updateEffectViews();
				}
				effectsContainer.invalidate();
				return;
			}
			case 4: {
				TimelineVideoContainerView videoContainer = (TimelineVideoContainerView)object2;
				EffectUtils.checkParameterNotNull(videoContainer, "this$0");
				videoContainer.updateItemsLayout();
				return;
			}
			default: {
				return;
			}
		}
	}
}
