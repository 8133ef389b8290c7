/*
 * List adapter for the drafts screen: it diffs submitted draft lists with the shared DraftsDiff
 * callback, gives each row a stable id from the draft's creation time, inflates and checks each
 * row's views, and hands binding to the created holder. Row clicks reach the two callback fields,
 * which DraftItemClickListener reads from this adapter when a row is tapped.
 */
package app.drafts;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.MultiTypeViewHolder;
import app.blur.ui.BlurOverlayBinding;
import app.draft.Draft;
import app.draft.TimestampFormatter;
import app.editor6.DelegatingFunction;
import app.editor7.DateFormatter;
import app.effects.ui.ItemViewHolder;
import app.media.ImageLoader;

import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;


import androidx.recyclerview.widget.ListAdapter;

import views.ViewFinder;

import static app.editor4.EffectUtils.checkParameterNotNull;
import static app.editor4.EffectUtils.requireNonNullMsg;

public final class DraftsAdapter extends ListAdapter {
    public final DateFormatter draftNameProvider;
    public final TimestampFormatter durationFormatter;
    public final ImageLoader imageLoader;
    /**
     * Called with the draft whose row requested deletion.
     */
    public final Function1 onDeleteClick;
    /**
     * Called with the draft and the clicked view when a row's options button is tapped.
     */
    public final Function2 onOptionsClick;

    public DraftsAdapter(ImageLoader imageLoader, TimestampFormatter durationFormatter, DateFormatter draftNameProvider, DelegatingFunction onDeleteClick, DraftOptionsClickReference onOptionsClick) {
        super(DraftsDiff.diffCallback);
        checkParameterNotNull(imageLoader, "imageLoader");
        checkParameterNotNull(durationFormatter, "durationFormatter");
        checkParameterNotNull(draftNameProvider, "draftNameProvider");

        this.imageLoader = imageLoader;
        this.durationFormatter = durationFormatter;
        this.draftNameProvider = draftNameProvider;
        this.onDeleteClick = onDeleteClick;
        this.onOptionsClick = onOptionsClick;
        // Stable ids must be enabled before the adapter gets observers, which holds because this
        // runs in the constructor.
        setHasStableIds(true);
    }

    /**
     * Stable ids assume no two drafts share a creation timestamp; a null item maps to -1.
     */
    @Override
    public final long getItemId(int i) {
        Draft item = (Draft) getItem(i);
        return item == null ? -1L : item.creationTimestampMs;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder passed in must be an ItemViewHolder, and the item at the position must be
        // non-null or requireNonNullMsg fails.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Object item = getItem(position);
        requireNonNullMsg(item, "getItem(position)");
        itemHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        checkParameterNotNull(parent, "parent");


        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_draft, parent, false);
        // id tracks the view being looked up, so if any of the four is missing the exception names
        // that one, for example draftNameText.
        int id = R.id.draftDurationText;
        TextView durationText = (TextView) ViewFinder.findChildViewById(view, id);
        if (durationText != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.draftItemThumbnailImage;
            RoundedImageView thumbnailImage = (RoundedImageView) ViewFinder.findChildViewById(view, id);
            if (thumbnailImage != null) {
                id = R.id.draftNameText;
                TextView nameText = (TextView) ViewFinder.findChildViewById(view, id);
                if (nameText != null) {
                    id = R.id.draftOptionsButton;
                    AppCompatImageView optionButton = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
                    if (optionButton != null) {
                        // The row's ConstraintLayout root fills two of the binding's slots.
                        BlurOverlayBinding blurOverlayBinding = new BlurOverlayBinding(root, durationText, root, thumbnailImage, nameText, optionButton);
                        return new MultiTypeViewHolder(this, blurOverlayBinding);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
