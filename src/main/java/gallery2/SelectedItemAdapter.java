/*
 * Adapter for the strip of already selected gallery resources, with item ids folded from the
 * source UUID as in the main grid. Each cell shows a thumbnail, a duration label for videos and a
 * delete button; SelectedItemViewHolder gives the button a throttled click listener built around
 * onItemClicked. The thumbnail follows the resource's validation result. A missing result shows a
 * placeholder, the first ImportStatus constant loads the source image, and any other constant
 * shows the error placeholder. onCreateViewHolder checks the three required child views and names
 * the first missing one in its exception.
 */
package gallery2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.draft.ImportStatus;
import app.draft.TimestampFormatter;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.gallery.VideoGalleryResource;
import app.media.ImageLoader;
import app.ui.layout.RoundedImageBinding;
import views.ViewFinder;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;

import java.util.UUID;

public class SelectedItemAdapter extends ListAdapter {

    public final TimestampFormatter durationFormatter;
    public final ImageLoader imageLoader;
    public final Function1 onItemClicked;

    public SelectedItemAdapter(ImageLoader imageLoader, TimestampFormatter durationFormatter,
            Function1 onItemClicked) {

        super(Defaults.DEFAULT_INSTANCE);
        EffectUtils.checkParameterNotNull(imageLoader, "imageLoader");
        EffectUtils.checkParameterNotNull(durationFormatter, "durationFormatter");

        this.imageLoader = imageLoader;
        this.durationFormatter = durationFormatter;
        this.onItemClicked = onItemClicked;
    }

    /**
     * Same XOR folding of the source UUID as GalleryAdapter.getItemId, with -1 for a position that
     * has no item.
     */
    @Override
    public long getItemId(int position) {
        GalleryResource resource = (GalleryResource) this.getItem(position);
        if (resource == null) {
            return -1L;
        } else {
            UUID uuid = resource.getSourceUuid().getUuid();
            return uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedItemViewHolder itemHolder = (SelectedItemViewHolder) holder;
        GalleryResource resource = (GalleryResource) this.getItem(position);
        if (resource == null) {
            return;
        }
        itemHolder.resource = resource;

        // 8 hides the label (View.GONE) and 0 shows it (View.VISIBLE). A resource that is neither
        // image nor video keeps the label state of the recycled cell.
        if (resource instanceof ImageGalleryResource) {
            // Hide duration for the images
            View durationTextView = itemHolder.binding.title;
            EffectUtils.requireNonNullMsg(durationTextView,
                    "binding.selectedDurationLabelView");
            durationTextView.setVisibility(8);
        } else if (resource instanceof VideoGalleryResource) {
            // Format and display duration
            View durationTextView = itemHolder.binding.title;
            EffectUtils.requireNonNullMsg(durationTextView,
                    "binding.selectedDurationLabelView");
            durationTextView.setVisibility(0);
            String duration = com.bumptech.glide.c_2
                    .q(itemHolder.adapter.durationFormatter,
                            resource.getDurationMs());
            itemHolder.binding.title.setText(duration);
        }

        // Display thumbnail
        ImportStatus status = resource.getValidationResult();
        int statusCase;
        // A null status becomes -1, outside the table's 1-based cases, so it gets its own
        // placeholder branch. For example, ordinal 0 maps to case 1 and loads the image, while
        // ordinal 2 maps to case 3 and falls to the error drawable.
        if (status == null) {
            statusCase = -1;
        } else {
            statusCase = ImportStatusMappings.$SwitchMap$app$draft$ImportStatus[status.ordinal()];
        }
        if (statusCase == -1) {
            itemHolder.binding.image.setImageResource(R.drawable.bg_image_placeholder);
        } else if (statusCase == 1) {
            ImageLoader imageLoader = itemHolder.adapter.imageLoader;
            RoundedImageView roundedImageView = itemHolder.binding.image;
            EffectUtils.requireNonNullMsg(roundedImageView, "binding.selectedThumbnailImageView");
            ViewFinder.loadImage(imageLoader, roundedImageView, resource.getSourceUri(), null,
                    R.drawable.bg_image_placeholder_error, null, null, 500);
        } else {
            itemHolder.binding.image.setImageResource(R.drawable.bg_image_placeholder_error);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        // Inflated without attaching, because RecyclerView attaches item views itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selected_gallery_thumbnail, parent, false);
        // id is updated before each lookup so the exception below names the first missing view,
        // e.g. R.id.selectedDurationLabelView when only the delete button is found.
        int id = R.id.selectedDeleteButton;
        ImageView deleteButton = (ImageView) ViewFinder.findView(view,
                R.id.selectedDeleteButton);
        if (deleteButton != null) {
            id = R.id.selectedDurationLabelView;
            TextView textView = (TextView) ViewFinder.findView(view,
                    R.id.selectedDurationLabelView);
            if (textView != null) {
                id = R.id.selectedThumbnailImageView;
                RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findView(view,
                        R.id.selectedThumbnailImageView);
                if (roundedImageView != null) {
                    RoundedImageBinding selectedItemBinding = new RoundedImageBinding(
                            (ConstraintLayout) view, deleteButton, textView, roundedImageView);
                    return new SelectedItemViewHolder(this, selectedItemBinding,
                            this.onItemClicked);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
