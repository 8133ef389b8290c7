/*
 * Binds one clip thumbnail cell from a CheckableData whose data is a VideoRecordRange. The checked
 * flag controls the image border, the label shows the clip's duration, and the image loads from
 * the range's source and is turned by the range's rotation. The holder reads its formatter and
 * image loader from the owning ThumbsAdapter. It also hands the adapter and itself to the click
 * listener, so a click can tell which clip was tapped.
 */
package app.trimmer;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.u1_2;

import app.effects.ui.ItemViewHolder;
import app.draft.CheckableData;
import app.camera2.VideoRecordRange;
import app.media.ImageLoader;
import app.util.AppUtils;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import ui.bindings.ActionItemBinding;
import app.editor4.EffectUtils;

public final class ThumbViewHolder extends ItemViewHolder {
    public final ActionItemBinding binding;
    public final ThumbsAdapter adapter;

    public ThumbViewHolder(ThumbsAdapter thumbsAdapter, ActionItemBinding actionItemBinding) {
        super(actionItemBinding.constraintRoot());
        this.adapter = thumbsAdapter;
        ConstraintLayout asConstraintLayout = actionItemBinding.constraintRoot();
        EffectUtils.requireNonNullMsg(asConstraintLayout, "viewBinding.root");
        this.binding = actionItemBinding;
    }

    /**
     * This runs on every full or payload bind, so each visual field is set again from the given
     * data, including the border, text, image, rotation and listener. No state is kept from an
     * earlier item.
     */
    public final void bind(CheckableData checkableData) {
        ActionItemBinding actionItemBinding = this.binding;
        ((BorderedImageView) actionItemBinding.image).setDrawBorder(checkableData.checked);
        VideoRecordRange videoRecordRange = (VideoRecordRange) checkableData.data;
        ((TextView) actionItemBinding.text).setText(com.bumptech.glide.c_2.q(this.adapter.durationFormatter, videoRecordRange.playToMs - videoRecordRange.playFromMs));
        ThumbsAdapter thumbsAdapter = this.adapter;
        ImageLoader imageLoader = thumbsAdapter.imageLoader;
        BorderedImageView borderedImageView = (BorderedImageView) actionItemBinding.image;
        EffectUtils.requireNonNullMsg(borderedImageView, "thumbImageView");
        imageLoader.loadInto(borderedImageView, videoRecordRange.sourceUri, false, 0, 0);
        // Rotation is applied to the view itself, not to the loaded bitmap, so it stays correct
        // when the holder is reused for a clip with a different angle.
        borderedImageView.setRotation(videoRecordRange.rotation.getAngle());
        EffectUtils.requireNonNullMsg(borderedImageView, "thumbImageView");
        AppUtils.setThrottledClickListener(borderedImageView, 3, new u1_2(thumbsAdapter, 22, this));
    }

    /**
     * Bridge for the base ItemViewHolder. An item that is not a CheckableData throws
     * ClassCastException here.
     */
    @Override
    public final void bind(Object obj) {
        bind((CheckableData) obj);
    }
}
