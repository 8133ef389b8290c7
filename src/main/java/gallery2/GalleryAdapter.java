/*
 * Drives the grid of gallery thumbnails as a ListAdapter whose stable item ids come from each
 * resource's source UUID. onCreateViewHolder inflates the thumbnail cell, checks its four required
 * child views and wraps them in a GalleryItemViewHolder that holds a reference back to this
 * adapter. A full bind fills the duration label for videos, hands the resource to the holder and
 * animates the selection radio button from multiSelect. Partial binds replay payloads instead: the
 * integer 1 refreshes only the holder's serial number, and a GalleryResource payload rebinds that
 * resource without touching the duration label.
 */
package gallery2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.draft.TimestampFormatter;
import app.enumnames.EnumNameHelper;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.gallery.ImageResource;
import app.gallery.VideoGalleryResource;
import app.media.ImageLoader;
import app.ui.holders.EffectItemHolder;
import views.ViewFinder;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.gallery.ui.widget.RadioButtonWithNumber;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class GalleryAdapter extends ListAdapter<GalleryResource, RecyclerView.ViewHolder> {

    public final TimestampFormatter durationFormatter;
    public final ImageLoader imageLoader;
    public final Function1 onItemClicked;
    public final Function2 onResourceClick;
    /**
     * Passed to animateRadioButton on every full bind in bindResource. Changing it does not by
     * itself post a rebind.
     */
    public boolean multiSelect;
    public final ArrayList<SelectedGalleryResource> items;

    public GalleryAdapter(ImageLoader imageLoader, TimestampFormatter durationFormatter,
            Function1<GalleryResource, Unit> onItemClicked, Function2<View, GalleryResource, Unit> onResourceClick) {

        // Defaults.DEFAULT_INSTANCE supplies the item comparison that submitList uses to diff old
        // and new lists.
        super(Defaults.DEFAULT_INSTANCE);
        EffectUtils.checkParameterNotNull(imageLoader, "imageLoader");
        EffectUtils.checkParameterNotNull(durationFormatter, "durationFormatter");

        this.imageLoader = imageLoader;
        this.durationFormatter = durationFormatter;
        this.onItemClicked = onItemClicked;
        this.onResourceClick = onResourceClick;
        // With stable ids, RecyclerView matches cells across submissions by getItemId rather than
        // by position.
        setHasStableIds(true);
        items = new ArrayList<>();
    }

    /**
     * Folds the 128-bit source UUID into a 64-bit id by XOR of its two halves, e.g. halves 0x0F
     * and 0xF0 give 0xFF. A position with no item returns -1, RecyclerView's NO_ID.
     */
    @Override
    public final long getItemId(int position) {
        GalleryResource resource = (GalleryResource) getItem(position);
        if (resource == null) {
            return -1L;
        }
        UUID uuid = resource.getSourceUuid().getUuid();
        return uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
    }

    /**
     * The cast is unconditional because every holder is created by onCreateViewHolder as a
     * GalleryItemViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResource((GalleryItemViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        GalleryItemViewHolder itemHolder = (GalleryItemViewHolder) holder;
        EffectUtils.checkParameterNotNull(payloads, "payloads");
        // RecyclerView passes an empty payload list when no partial change was posted, so that
        // case falls back to the full bind.
        if (payloads.isEmpty()) {
            bindResource(itemHolder, position);
        } else {
            for (Object payload : payloads) {
                // Payloads are applied in their posted order, so several partial changes for one
                // cell are all replayed. Payloads of any other kind are ignored.
                if (EffectUtils.areEqual(payload, 1)) {
                    itemHolder.updateSerialNumber();
                } else if (payload instanceof GalleryResource) {
                    itemHolder.bind((GalleryResource) payload);
                }
            }
        }
    }

    public final void bindResource(GalleryItemViewHolder holder, int position) {
        GalleryResource resource = (GalleryResource) getItem(position);
        if (resource == null) {
            return;
        }
        // Recycled holders are overwritten here, so after this line holder.item matches the
        // resource at this position.
        holder.item = resource;
        // Images hide the duration label (8 is View.GONE), and videos show it (0 is View.VISIBLE)
        // with a duration formatted through this adapter's formatter via holder.owner. Any other
        // resource type leaves the label as the recycled cell left it.
        if (resource instanceof ImageGalleryResource || resource instanceof ImageResource) {
            View durationView = holder.binding.titleView;
            EffectUtils.requireNonNullMsg(durationView,
                    "containerViewBinding.durationLabelView");
            durationView.setVisibility(8);
        } else if (resource instanceof VideoGalleryResource) {
            View durationView = holder.binding.titleView;
            EffectUtils.requireNonNullMsg(durationView,
                    "containerViewBinding.durationLabelView");
            durationView.setVisibility(0);
            String duration = com.bumptech.glide.c_2.q(holder.owner.durationFormatter,
                    resource.getDurationMs());
            holder.binding.titleView.setText(duration);

        }
        holder.bind(resource);
        holder.animateRadioButton(multiSelect, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Each required child is looked up in a fixed order, and id is updated before every lookup
        // so the exception below names the first missing view. For example, if the radio button is
        // absent, id still holds R.id.selectRadioBtn when the throw is reached.
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = EnumNameHelper
                .inflateItemView(parent, R.layout.item_gallery_thumbnail, parent, false);
        int id = R.id.durationLabelView;
        TextView durationLabelView = (TextView) ViewFinder.findView(view,
                R.id.durationLabelView);
        if (durationLabelView != null) {
            id = R.id.selectRadioBtn;
            RadioButtonWithNumber radioButton = (RadioButtonWithNumber) ViewFinder
                    .findView(view, R.id.selectRadioBtn);
            if (radioButton != null) {
                id = R.id.selectRadioBtnContainer;
                FrameLayout radioButtonContainer = (FrameLayout) ViewFinder
                        .findView(view, R.id.selectRadioBtnContainer);
                if (radioButtonContainer != null) {
                    id = R.id.thumbnailImageView;
                    RoundedImageView thumbnailImageView = (RoundedImageView) ViewFinder
                            .findView(view, R.id.thumbnailImageView);
                    if (thumbnailImageView != null) {
                        EffectItemHolder binding = new EffectItemHolder(
                                (ConstraintLayout) view, durationLabelView, radioButton,
                                radioButtonContainer, thumbnailImageView, 2);
                        androidx.fragment.app.j_2 j2 = new androidx.fragment.app.j_2(19, this);
                        ResourceClickAction resourceClickAction = new ResourceClickAction(0,
                                this);
                        return new GalleryItemViewHolder(this, binding, j2,
                                resourceClickAction);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
    }

    /** Shows the selection radio buttons of every cell from the next bind on. */
    public final void setAdapterReady(boolean ready) {
        this.multiSelect = ready;
    }

    public final boolean getAdapterReady() {
        return multiSelect;
    }
}
