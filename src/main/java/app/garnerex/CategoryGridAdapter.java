/*
 * Binds AudioCategory items to grid cells of a ListAdapter that diffs with
 * TrackDiffCallback.INSTANCE. Each cell shows the category title and a cover image loaded through
 * ImageLoader with rounded corners, or a local placeholder when no image URI can be built. A
 * throttled click listener wraps a BrowserClickHandler of kind 9 that holds this adapter and the
 * bound category.
 */
package app.garnerex;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ConstraintImageTextBinding;
import com.fenriro.sdk.ve.demo.R;
import views.ViewFinder;
import app.media.ImageLoader;
import app.audio2.AudioCategory;
import app.audio2.AudioContentCategory;
import app.util.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryGridAdapter extends ListAdapter {
    public final ImageLoader imageLoader;
    public final int placeholderRes;
    /**
     * Unlike imageLoader, this callback is stored without a null check.
     */
    public final Function1 clickListener;

    public CategoryGridAdapter(ImageLoader imageLoader, Function1 function1) {
        super(TrackDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        // Shown directly when the image URI is empty, and also passed to ViewFinder.loadImage.
        this.placeholderRes = R.drawable.bg_v2_artist;
        this.clickListener = function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryItemViewHolder categoryItemViewHolder = (CategoryItemViewHolder) viewHolder;
        Object currentItem = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(currentItem, "currentList[position]");
        // Items must be AudioCategory; any other type throws ClassCastException here.
        AudioCategory audioCategory = (AudioCategory) currentItem;
        ConstraintImageTextBinding binding = categoryItemViewHolder.binding;
        TextView nameView = binding.text;
        AudioContentCategory audioContentCategory = audioCategory.data;
        nameView.setText(audioContentCategory.title);
        AppCompatImageView appCompatImageView = binding.image;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "coverView");
        View root = binding.root;
        // The corner rounding in pixels is read from the dimension resource on each bind.
        int dimensionPixelSize = root.getResources().getDimensionPixelSize(R.dimen.music_library_collection_image_rounding);
        CategoryGridAdapter categoryGridAdapter = categoryItemViewHolder.adapter;
        categoryGridAdapter.getClass();
        Uri uri = kotlinx.coroutines.a0_2.k(450, audioContentCategory.imageUrl);
        // A Uri.EMPTY result from kotlinx.coroutines.a0_2.k selects the local placeholder instead
        // of a network load.
        if (Intrinsics.areEqual(uri, Uri.EMPTY)) {
            appCompatImageView.setImageResource(categoryGridAdapter.placeholderRes);
        } else {
            // A non-empty URI loads through ViewFinder.loadImage with the collection placeholder,
            // the artist drawable and the rounding radius.
            ViewFinder.loadImage(categoryGridAdapter.imageLoader, appCompatImageView, uri, R.drawable.bg_music_library_collection_placeholder, categoryGridAdapter.placeholderRes, dimensionPixelSize, false, 8000, 80);
        }
        Intrinsics.checkNotNullExpressionValue(root, "root");
        // A new handler is built on each bind with the bound category, so a recycled cell reports
        // the category it now shows.
        AppUtils.setThrottledClickListener(root, 3, new BrowserClickHandler(categoryGridAdapter, 9, audioCategory));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_content_category, viewGroup, false);
        // i holds the id being looked up, so the error names the first view missing, e.g. a
        // missing nameView reports R.id.nameView.
        int i = R.id.coverView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(viewInflate, R.id.coverView);
        if (appCompatImageView != null) {
            i = R.id.nameView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(viewInflate, R.id.nameView);
            if (appCompatTextView != null) {
                return new CategoryItemViewHolder(this, new ConstraintImageTextBinding((ConstraintLayout) viewInflate, appCompatImageView, appCompatTextView, 0));
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        // A layout lacking either view fails at once with a NullPointerException naming the
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
