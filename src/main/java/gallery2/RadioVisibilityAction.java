/*
 * A Function0 callback that makes a gallery row's radio button visible for kind 0 and invisible
 * for any other kind. animateRadioButton passes kind 0 with the show animation and kind 1 with the
 * hide.
 */
package gallery2;

import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import util.NullChecks;

public final class RadioVisibilityAction extends Lambda implements Function0 {
	public final int kind;

	public final GalleryItemViewHolder holder;

	public RadioVisibilityAction(GalleryItemViewHolder holder, int kind) {
		super(0);
		this.kind = kind;
		this.holder = holder;
	}

	/**
	 * 4 is INVISIBLE, so the hidden button keeps its layout space.
	 */
	public final void applyVisibility() {
		switch (this.kind) {
			case 0:
				RadioButtonWithNumber radioButtonWithNumber =
						(RadioButtonWithNumber) this.holder.binding.firstChildView;
				NullChecks.requireNonNullMsg(
						radioButtonWithNumber, "containerViewBinding.selectRadioBtn");
				radioButtonWithNumber.setVisibility(0);
				break;
			default:
				RadioButtonWithNumber radioButtonWithNumber2 =
						(RadioButtonWithNumber) this.holder.binding.firstChildView;
				NullChecks.requireNonNullMsg(
						radioButtonWithNumber2, "containerViewBinding.selectRadioBtn");
				radioButtonWithNumber2.setVisibility(4);
				break;
		}
	}

	@Override
	public final Object invoke() {
		// Both branches run applyVisibility, which does the kind check itself; returning Unit
		// satisfies Function0.
		Unit unit = Unit.INSTANCE;
		switch (this.kind) {
			case 0:
				applyVisibility();
				break;
			default:
				applyVisibility();
				break;
		}
		return unit;
	}
}
