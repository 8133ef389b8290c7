/*
 * A react layout with one full-area source and one small overlay, each placed by a
 * PipReactRectFunction that reads this object's fields at call time. withAction changes fields on
 * this same object and returns it, so a composition built earlier by getConfig follows later
 * changes. getActions offers the five actions minus the selected shape and the current layout
 * action.
 */
package app.camera.ui;

import android.content.Context;
import android.util.Size;

import com.fenriro.sdk.ve.demo.R;

import java.util.List;
import java.util.Set;

import app.pip.PiPParamsComposition;
import app.pip.PiPParamsItem;
import app.pip.PiPType;
import math.MathUtils;
import kotlin.collections.SetsKt;
import kotlin.Pair;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class PipReactLayout extends PipLayout {

	public final List excludeActions;
	public final Set allActions;
	public final Size drawSize;
	public final float videoRadiusScale;
	public final float startOffset;
	public final float videoRadius;
	public boolean mirrored;
	public PipAction selectedAction;
	public PipAction layoutAction;

	/**
	 * Start offset and radius come from dimension resources, as pixels for the given context; size
	 * is kept as the reference size that the draw functions pass to scalePoint.
	 */
	public PipReactLayout(Context ctx, Size size, float videoRadiusScale) {
		super(R.drawable.ic_pip_layout_react, R.string.pip_mode_react);
		List excludeActions = kotlin.collections.EmptyList.INSTANCE;
		float startOffset = ctx.getResources().getDimension(R.dimen.pip_react_start_offset);
		float videoRadius = ctx.getResources().getDimension(R.dimen.pip_react_video_radius);

		this.excludeActions = excludeActions;
		this.drawSize = size;
		this.videoRadiusScale = videoRadiusScale;
		this.startOffset = startOffset;
		this.videoRadius = videoRadius;
		this.allActions = AppLogs.setOf(new PipAction[]{
			PipActionSwapVertical.INSTANCE,
			PipActionSquare.INSTANCE,
			PipActionRound.INSTANCE,
			PipActionCentered.INSTANCE,
			PipActionOriginal.INSTANCE
		});
		this.mirrored = false;
		// The layout starts as Round with Centered, so neither of these appears in getActions at
		// first.
		this.selectedAction = PipActionRound.INSTANCE;
		this.layoutAction = PipActionCentered.INSTANCE;
	}

	// Returns updated instance
	@Override
	public final PipLayout withAction(PipAction action) {
		EffectUtils.checkParameterNotNull(action, "action");
		if (EffectUtils.areEqual(action, PipActionSwapVertical.INSTANCE)) {
			// Swap is toggled, never stored, so it is always offered. Centered and Original
			// replace layoutAction. Any other action, even one outside allActions, becomes
			// selectedAction.
			this.mirrored = !this.mirrored;
		} else if (EffectUtils.areEqual(action, PipActionCentered.INSTANCE)) {
			this.layoutAction = PipActionCentered.INSTANCE;
		} else if (EffectUtils.areEqual(action, PipActionOriginal.INSTANCE)) {
			this.layoutAction = PipActionOriginal.INSTANCE;
		} else {
			this.selectedAction = action;
		}
		return this;
	}

	@Override
	public final Set getActions() {
		Set referenceSet = this.allActions;
		// For example, with the defaults Round and Centered, this leaves SwapVertical, Square and
		// Original.
		Set withoutSelected = SetsKt.minus(referenceSet, this.selectedAction);
		Set withoutLayout = SetsKt.minus(withoutSelected, this.layoutAction);
		Set available = SetsKt.minus(withoutLayout, this.excludeActions);
		return available;
	}

	@Override
	public final PiPParamsComposition getConfig() {
		Pair pair2;
		final PiPType camera = PiPType.CAMERA;
		final PiPType extra = PiPType.EXTRA;
		// Mirroring changes which source gets the full-area function (mode 0) and which gets the
		// overlay (mode 1); the full-area item is always listed first.
		if (mirrored) {
			pair2 = new Pair(extra, camera);
		} else {
			pair2 = new Pair(camera, extra);
		}
		PiPType type1 = (PiPType) pair2.getFirst();
		PiPType type2 = (PiPType) pair2.getSecond();
		return new PiPParamsComposition(
				MathUtils.listOf(new PiPParamsItem[]{
						new PiPParamsItem(type1, new PipReactRectFunction(this, 0)),
						new PiPParamsItem(type2, new PipReactRectFunction(this, 1))
				})
		);
	}

}
