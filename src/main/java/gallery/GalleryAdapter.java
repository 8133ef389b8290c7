/*
 * RecyclerView adapter that shows gallery pictures as thumbnails in item_gallery cells.
 * ListAdapter diffs the items with GalleryDiff.DIFF_CALLBACK. onCreateViewHolder builds a binding
 * around the thumbnail view, and onBindViewHolder uses each item's validation result to choose
 * what to draw. Thumbnails load through the Glide request manager held in requestManager, and the
 * callback given at construction is kept in clickHandler.
 */
package gallery;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.reset.SwitchClickListener;
import app.draft.ImportStatus;
import app.enumnames.EnumNameHelper;
import app.gallery.ImageGalleryResource;
import app.ui.support.DrawableRequestListener;
import app.ui.support.GlideBitmapLoader;
import views.ViewFinder;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ConcatRecyclerBinding;
import app.editor4.EffectUtils;
import gallery2.ImportStatusMappings;

public final class GalleryAdapter extends ListAdapter {

    /**
     * Wraps the Glide request manager used for every thumbnail load and clear.
     */
    public final GlideBitmapLoader requestManager;
    public final Function1 clickHandler;


    public GalleryAdapter(GlideBitmapLoader requestManager, GalleryCallbacks clickHandler) {
        super(GalleryDiff.DIFF_CALLBACK);
        this.requestManager = requestManager;
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConstraintViewHolder viewHolder = (ConstraintViewHolder) holder;
        Object item = getItem(position);
        EffectUtils.requireNonNullMsg(item, "getItem(position)");
        ImageGalleryResource gallery = (ImageGalleryResource) item;
        ConcatRecyclerBinding binding = viewHolder.binding;
        ((RoundedImageView) binding.content).setClickable(false);
        RoundedImageView thumbnail = (RoundedImageView) binding.content;
        GalleryAdapter adapter;
        // A new listener carrying this position's item is set on each bind, so a recycled view
        // never keeps the tap target of its previous item.
        thumbnail.setOnClickListener(new SwitchClickListener(adapter = viewHolder.adapter, 10, gallery));
        ImportStatus status = gallery.validationResult;
        // Branch index of the status, -1 when it is not known yet
        int statusBranch;
        if (status == null) {
            statusBranch = -1;
        } else {
            // The status ordinal is mapped through ImportStatusMappings to a branch number; a null
            // status keeps -1.
            statusBranch = ImportStatusMappings.$SwitchMap$app$draft$ImportStatus[status.ordinal()];
        }
        if (statusBranch != -1) {
            if (statusBranch != 1) {
                // Clearing first stops an earlier Glide load still running for this recycled view
                // from later replacing the error placeholder.
                adapter.requestManager.requestManager.clear(thumbnail);
                thumbnail.setImageResource(R.drawable.bg_image_placeholder_error);
            } else {
                GlideBitmapLoader loader = adapter.requestManager;
                Integer errorDrawable = R.drawable.bg_image_placeholder_error;
                androidx.fragment.app.j_2 imageCallback = new androidx.fragment.app.j_2(25, viewHolder);
                androidx.lifecycle.i_2 stateCallback = new androidx.lifecycle.i_2(18, viewHolder);
                Uri uri = gallery.sourceUri;
                EffectUtils.checkParameterNotNull(uri, "uri");
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                // errorDrawable is a non-null constant, so the error image is always set; Glide
                // shows it when the load fails.
                if (errorDrawable != null) {
                    options.error(errorDrawable);
                }
                // into binds the request to thumbnail, so a later load or clear on the same view
                // replaces it.
                loader.requestManager.load(uri).apply(options).listener(new DrawableRequestListener(stateCallback, imageCallback, 0)).into(thumbnail);
            }
        } else {
            // With no status, any pending load is cleared and the plain gallery placeholder is
            // shown instead of the error image.
            adapter.requestManager.requestManager.clear(thumbnail);
            thumbnail.setImageResource(R.drawable.bg_gallery_image_placeholder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View itemView = EnumNameHelper.inflateItemView(parent, R.layout.item_gallery, parent, false);
        // A missing thumbnail view fails at once with a NullPointerException that names the
        // resource.
        RoundedImageView thumbnailView = (RoundedImageView) ViewFinder.findChildViewById(itemView, R.id.thumbnailImageView);
        if (thumbnailView == null) {
            String message = "Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(R.id.thumbnailImageView));
            throw new NullPointerException(message);
        }
        // The inflated root must be a ConstraintLayout; otherwise this cast throws
        // ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) itemView;
        ConcatRecyclerBinding binding = new ConcatRecyclerBinding(layout, thumbnailView, 2);
        return new ConstraintViewHolder(this, binding);
    }

}
