/*
 * A RecyclerView row for one gallery resource. bind stores the item, clears any pending image
 * load, then picks the thumbnail and the radio container's visibility from the item's ImportStatus
 * ordinal. animateRadioButton slides the radio button between translation 0 and the
 * radio-button-height dimension. updateSerialNumber shows the button's 1-based pick number by
 * scanning the owning adapter's items list. Taps go through a throttled click listener, and long
 * presses go through ViewLongClickListener kind 0, which hands the root view and the current item
 * to selectListener.
 */
package gallery2;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.j_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;
import com.fenriro.sdk.ve.demo.R;

import animation2.AnimationsKt;
import app.camera.timeline.ObjectFactory;
import app.camera3.BindingLambda;
import app.draft.ImportStatus;
import app.gallery.GalleryResource;
import views.ViewFinder;
import app.media.ImageLoader;
import app.ui.holders.EffectItemHolder;
import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import util.NullChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {

	public final EffectItemHolder binding;

	public final Function1 fragmentHost;

	/**
	 * Null until the first bind; updateSerialNumber and the long-click listener skip their work
	 * while it is null.
	 */
	public GalleryResource item;

	/**
	 * Pixel offset the radio button slides to when shown, read once from the
	 * gallery_radio_button_height dimension.
	 */
	public final float radioButtonHeight;

	public final Function2 selectListener;

	public final GalleryAdapter owner;

	public GalleryItemViewHolder(GalleryAdapter galleryAdapter, EffectItemHolder effectItemHolder, j_2 fragment, ResourceClickAction function2) {
		super(effectItemHolder.getRootLayout());
		this.owner = galleryAdapter;
		this.binding = effectItemHolder;
		this.fragmentHost = fragment;
		this.selectListener = function2;
		ConstraintLayout constraintLayoutM = effectItemHolder.getRootLayout();
		NullChecks.requireNonNullMsg(constraintLayoutM, "containerViewBinding.root");
		AppUtils.setThrottledClickListener(constraintLayoutM, 3, new j_2(18, this));
		effectItemHolder.getRootLayout().setOnLongClickListener(
				new ViewLongClickListener(0, this));
		this.radioButtonHeight = effectItemHolder.getRootLayout().getContext().getResources().getDimension(R.dimen.gallery_radio_button_height);
	}

	/**
	 * z says whether the button is shown, and z2 whether to jump there without animating. An
	 * animated show runs translationY from 0 to radioButtonHeight over 250 ms with
	 * RadioVisibilityAction kind 0 (visible). An animated hide runs it back to 0 with kind 1
	 * (invisible).
	 */
	public final void animateRadioButton(boolean z, boolean z2) {
		float f = this.radioButtonHeight;
		if (!z2) {
			if (z) {
				RadioButtonWithNumber radioButtonWithNumber = (RadioButtonWithNumber) this.binding.firstChildView;
				NullChecks.requireNonNullMsg(radioButtonWithNumber, "containerViewBinding.selectRadioBtn");
				ValueAnimator valueAnimatorAnimateFloatsWithUpdates = AnimationsKt.animateFloatsWithUpdates(radioButtonWithNumber, new float[]{0.0f, f});
				RadioVisibilityAction radioVisibilityAction = new RadioVisibilityAction(this, 0);
				ObjectFactory objectFactory = ObjectFactory.DEFAULT_END;
				BindingLambda bindingLambda = BindingLambda.DEFAULT_PROGRESS;
				AnimationsKt.playAnimatorsTogether(new ValueAnimator[]{valueAnimatorAnimateFloatsWithUpdates}, 250L, radioVisibilityAction, objectFactory, bindingLambda, null, 32);
				return;
			}
			RadioButtonWithNumber radioButtonWithNumber2 = (RadioButtonWithNumber) this.binding.firstChildView;
			NullChecks.requireNonNullMsg(radioButtonWithNumber2, "containerViewBinding.selectRadioBtn");
			// Starts from the current translationY, so a hide that cuts into a running show moves
			// back from where the button is instead of jumping to radioButtonHeight first.
			ValueAnimator valueAnimatorAnimateFloatsWithUpdates2 = AnimationsKt.animateFloatsWithUpdates(radioButtonWithNumber2, new float[]{((RadioButtonWithNumber) this.binding.firstChildView).getTranslationY(), 0.0f});
			RadioVisibilityAction radioVisibilityAction2 = new RadioVisibilityAction(this, 1);
			ObjectFactory objectFactory2 = ObjectFactory.DEFAULT_START;
			BindingLambda bindingLambda2 = BindingLambda.DEFAULT_PROGRESS;
			AnimationsKt.playAnimatorsTogether(new ValueAnimator[]{valueAnimatorAnimateFloatsWithUpdates2}, 250L, objectFactory2, radioVisibilityAction2, bindingLambda2, null, 32);
			return;
		}
		// Immediate path: visibility 0 is VISIBLE and 4 is INVISIBLE, which keeps the button's
		// layout space.
		if (z) {
			RadioButtonWithNumber radioButtonWithNumber3 = (RadioButtonWithNumber) this.binding.firstChildView;
			NullChecks.requireNonNullMsg(radioButtonWithNumber3, "containerViewBinding.selectRadioBtn");
			radioButtonWithNumber3.setVisibility(0);
			((RadioButtonWithNumber) this.binding.firstChildView).setTranslationY(f);
		} else {
			RadioButtonWithNumber radioButtonWithNumber4 = (RadioButtonWithNumber) this.binding.firstChildView;
			NullChecks.requireNonNullMsg(radioButtonWithNumber4, "containerViewBinding.selectRadioBtn");
			radioButtonWithNumber4.setVisibility(4);
			((RadioButtonWithNumber) this.binding.firstChildView).setTranslationY(0.0f);
		}
	}

	/**
	 * Runs each time a recycled row is rebound, so every branch sets both the thumbnail and the
	 * radio container's visibility.
	 */
	public final void bind(GalleryResource galleryResource) {
		NullChecks.checkParameterNotNull(galleryResource, "newItem");
		this.item = galleryResource;
		// A load still pending from the item bound before would later replace the drawable set below.
		com.bumptech.glide.Glide.with(this.binding.thirdChildView).clear(this.binding.thirdChildView);
		ImportStatus validationResult = galleryResource.getValidationResult();
		// With no validation result, the row shows a placeholder, hides the radio container (8 is
		// GONE) and skips the serial number.
		if (validationResult == null) {
			((RoundedImageView) this.binding.thirdChildView).setImageResource(R.drawable.bg_image_placeholder);
			FrameLayout frameLayout = (FrameLayout) this.binding.secondChildView;
			NullChecks.requireNonNullMsg(frameLayout, "containerViewBinding.selectRadioBtnContainer");
			frameLayout.setVisibility(8);
			return;
		}
		// Ordinal 0 loads the thumbnail from the source URI with an error drawable and shows the
		// selector. Ordinal 3 shows the camera icon, and any other status shows the error
		// placeholder. Ordinals 0 and 3 are the two that ActionTypeOrdinals maps.
		switch (validationResult.ordinal()) {
			case 0:
				ImageLoader imageLoader = this.owner.imageLoader;
				RoundedImageView roundedImageView = (RoundedImageView) this.binding.thirdChildView;
				NullChecks.requireNonNullMsg(roundedImageView, "containerViewBinding.thumbnailImageView");
				ViewFinder.loadImage(imageLoader, roundedImageView, galleryResource.getSourceUri(), null, R.drawable.bg_image_placeholder_error, null, null, 500);
				FrameLayout frameLayout2 = (FrameLayout) this.binding.secondChildView;
				NullChecks.requireNonNullMsg(frameLayout2, "containerViewBinding.selectRadioBtnContainer");
				frameLayout2.setVisibility(0);
				// Passes immediate = true so a rebound row snaps to the adapter's current
				// multi-select state instead of animating.
				animateRadioButton(this.owner.multiSelect, true);
				updateSerialNumber();
				return;
			case 3:
				FrameLayout frameLayout3 = (FrameLayout) this.binding.secondChildView;
				NullChecks.requireNonNullMsg(frameLayout3, "containerViewBinding.selectRadioBtnContainer");
				frameLayout3.setVisibility(8);
				((RoundedImageView) this.binding.thirdChildView).setImageResource(R.drawable.ic_gallery_camera_item);
				return;
			default:
				FrameLayout frameLayout4 = (FrameLayout) this.binding.secondChildView;
				NullChecks.requireNonNullMsg(frameLayout4, "containerViewBinding.selectRadioBtnContainer");
				frameLayout4.setVisibility(8);
				((RoundedImageView) this.binding.thirdChildView).setImageResource(R.drawable.bg_image_placeholder_error);
				return;
		}
	}

	/**
	 * Marks the row checked when owner.items holds a SelectedGalleryResource for this item, and
	 * shows that entry's 1-based number. Example: items [(A,1),(B,2)] with item B give checked and
	 * the label "2"; item C gives unchecked with an empty label.
	 */
	public final void updateSerialNumber() {
		GalleryResource galleryResource = this.item;
		if (galleryResource != null) {
			GalleryAdapter galleryAdapter = this.owner;
			ArrayList arrayList = galleryAdapter.items;
			boolean z = false;
			if (arrayList instanceof Collection && arrayList.isEmpty()) {
				z = false;
			} else {
				Iterator it = arrayList.iterator();
				while (it.hasNext()) {
					if (NullChecks.areEqual(
							((SelectedGalleryResource) it.next()).resource, galleryResource)) {
						z = true;
						break;
					}
				}
			}
			((RadioButtonWithNumber) this.binding.firstChildView).setCheckedAnimated(z);
			RadioButtonWithNumber radioButtonWithNumber = (RadioButtonWithNumber) this.binding.firstChildView;
			if (z) {
				// The second scan fetches the matching entry itself in order to read its
				// selectedIndex.
				Object obj;
				Iterator it2 = galleryAdapter.items.iterator();
				while (true) {
					if (!it2.hasNext()) {
						obj = null;
						break;
					} else {
						obj = it2.next();
						if (NullChecks.areEqual(
								((SelectedGalleryResource) obj).resource, this.item)) {
							break;
						}
					}
				}
				SelectedGalleryResource selectedGalleryResource = (SelectedGalleryResource) obj;
				String str = "";
				int i;
				if (selectedGalleryResource != null) {
					i = selectedGalleryResource.selectedIndex;
				} else {
					i = -1;
				}
				// Indices of 0 or below, including the -1 used when no entry is found, show an
				// empty label.
				radioButtonWithNumber.setSerialNumber(i > 0 ? String.valueOf(i) : str);
			} else {
				radioButtonWithNumber.setSerialNumber("");
			}
			// Redraws the button so the new number appears.
			radioButtonWithNumber.invalidate();
		}
	}
}
