package app.compat;

import android.view.View;

/**
 * Layout listener that runs its kind's action once, on the next layout pass of the view it is
 * added to, then removes itself. Kind 7 redraws a SoundWaveView2's wave.
 */
public final class NextLayoutAction implements View.OnLayoutChangeListener {
	public final int kind;
	public final Object target;

	public NextLayoutAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		view.removeOnLayoutChangeListener(this);
		switch (kind) {
			case 7:
				SoundWaveView2.refreshWave((SoundWaveView2) target);
				return;
			default:
				return;
		}
	}
}
