/*
 * Adapts PipSplitLayout.computeLayout into a two-argument function for one of the two sources,
 * reading the owner's mirrored and selectedAction on every call.
 */
package app.camera.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import android.util.Size;

import app.pip.PiPParamsSourceDrawData;
import app.editor4.EffectUtils;

public final class PipSplitRectFunction extends Lambda implements Function2 {

	public final int mode;
	public final PipSplitLayout owner;

	public PipSplitRectFunction(PipSplitLayout owner, int mode) {
		super(2);
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (mode) {
			case 0: {
				return this.computeRect((Size) obj, (Size) obj2);
			}
			default:
				return this.computeRect((Size) obj, (Size) obj2);
		}
	}

	public final PiPParamsSourceDrawData computeRect(Size drawSize, Size imageSize) {
		PiPParamsSourceDrawData data;
		switch (mode) {
			case 0: {
				EffectUtils.checkParameterNotNull(drawSize, "drawSize");
				EffectUtils.checkParameterNotNull(imageSize, "imageSize");
				// Mode 0 always passes shouldBeAtEnd true and takes the half flag straight from
				// mirrored.
				data = this.owner.computeLayout(drawSize, imageSize, true, this.owner.mirrored);
				break;
			}
			default: {
				EffectUtils.checkParameterNotNull(drawSize, "drawSize");
				EffectUtils.checkParameterNotNull(imageSize, "imageSize");
				// The other mode passes the opposite half flag, so the two sources never share a
				// half, and passes shouldBeAtEnd only while Centered is selected.
				data = this.owner.computeLayout(drawSize, imageSize, EffectUtils.areEqual(this.owner.selectedAction, PipActionCentered.INSTANCE), !this.owner.mirrored);
				break;
			}
		}
		return data;
	}
}
