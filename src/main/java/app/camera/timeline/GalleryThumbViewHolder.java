/*
 * Binds one gallery resource into a checkable thumbnail cell and animates its checked state. A
 * valid file has its thumbnail loaded through the adapter's image loader. Any other source shows a
 * fixed placeholder chosen by source type and validation status, and the throbber is hidden. Every
 * bind tags the item view with the resource, passes it to the thumb view, then scales the view to
 * its checked or unchecked size.
 */
package app.camera.timeline;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.u1_2;

import app.capture.CheckableGalleryResource;
import app.draft.ImportStatus;
import app.effects.ui.ItemViewHolder;
import app.media.ImageLoader;
import app.media.source.EmptySource;
import app.media.source.MediaSource;
import views.ViewFinder;
import com.fenriro.sdk.cameraui.ui.widget.CheckableThumbView;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.internal.Intrinsics;
import ui.bindings.ActionItemBinding;
import app.util.AppUtils;

/**
 * Gallery thumbnail holder. binding.text is the CheckableThumbView and binding.image the
 * ThrobberView.
 */
public final class GalleryThumbViewHolder extends ItemViewHolder {
    public final GalleryAdapter adapter;
    public final ActionItemBinding binding;

    public GalleryThumbViewHolder(GalleryAdapter adapter, ActionItemBinding binding) {
        super(rootOf(binding));
        this.adapter = adapter;
        this.binding = binding;
        // Click handling is installed once per holder, with the holder and adapter passed in.
        // Rebinding does not replace it.
        AppUtils.setThrottledClickListener(getItemView(), 3, new u1_2(this, 7, adapter));
    }

    /**
     * Java requires the super call to come first, so the item view is fetched in a static helper
     * before any field is assigned.
     */
    private static ConstraintLayout rootOf(ActionItemBinding binding) {
        ConstraintLayout layout = binding.constraintRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    public final void bind(Object item) {
        // The base-class entry point casts and delegates, so every item must be a
        // CheckableGalleryResource.
        bindResource((CheckableGalleryResource) item);
    }

    public final void bindResource(CheckableGalleryResource resource) {
        MediaSource source = resource.data;
        // Only VALID_FILE counts as valid. A null status and every other status fall through to
        // the placeholder branch.
        int valid = source.getValidationResultType() == ImportStatus.VALID_FILE ? 1 : 0;
        ActionItemBinding binding = this.binding;
        View durationView = ((CheckableThumbView) binding.text).getCheckableGalleryItemBinding().title;
        Intrinsics.checkNotNullExpressionValue(durationView, "binding.checkableThumbVi\u2026yItemBinding.durationView");
        // The duration label is hidden (GONE) on every bind.
        durationView.setVisibility(8);
        View thumbView = binding.text;
        // The error drawable is the default. The else branch replaces it for empty sources and
        // sources not yet validated.
        int placeholder = R.drawable.bg_image_placeholder_error;
        if (valid != 0) {
            ImageLoader imageLoader = this.adapter.imageLoader;
            if (imageLoader != null) {
                BorderedImageView thumbImage = ((CheckableThumbView) thumbView).getCheckableGalleryItemBinding().image;
                Intrinsics.checkNotNullExpressionValue(thumbImage, "binding.checkableThumbVi\u2026temBinding.thumbImageView");
                // Loading needs an image loader. The error drawable is also passed to the loader.
                ViewFinder.loadImage(imageLoader, thumbImage, source.getSourceUri(), null, R.drawable.bg_image_placeholder_error,
                        new androidx.fragment.app.j_2(14, this), new androidx.lifecycle.i_2(9, this), 116);
            }
        } else {
            // For example, an EmptySource shows the empty-gallery drawable, a null validation
            // status shows the loading drawable, and any other invalid status keeps the error
            // drawable.
            if (source instanceof EmptySource) {
                placeholder = R.drawable.bg_empty_gallery_thumb;
            } else if (source.getValidationResultType() == null) {
                placeholder = R.drawable.bg_image_placeholder_loading;
            }
            ((CheckableThumbView) thumbView).getCheckableGalleryItemBinding().image.setImageResource(placeholder);
            View throbber = (ThrobberView) binding.image;
            Intrinsics.checkNotNullExpressionValue(throbber, "binding.checkableThumbTrobber");
            // The throbber is hidden only in this placeholder branch.
            throbber.setVisibility(8);
        }
        // The tag is overwritten on every bind, so it refers to the resource bound most recently.
        getItemView().setTag(resource);
        CheckableThumbView view = (CheckableThumbView) thumbView;
        view.setResource(resource);
        ViewPropertyAnimator animator = view.animate();
        CheckableGalleryResource galleryResource = view.galleryResource;
        // galleryResource is read right after setResource. If it is still unset, this throws.
        if (galleryResource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("galleryResource");
            throw null;
        }
        float scale;
        if (galleryResource.checked) {
            scale = view.checkedScale;
        } else {
            scale = view.uncheckedScale;
        }
        animator.scaleX(scale);
        animator.scaleY(scale);
        // Each bind starts a 200 ms animation toward the target scale, even if the checked state
        // has not changed.
        animator.setDuration(200L);
        animator.start();
    }
}
