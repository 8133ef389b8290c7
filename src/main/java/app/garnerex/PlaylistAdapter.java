/*
 * A ListAdapter of AudioCategory rows, diffed with TrackDiffCallback. Each row is inflated from
 * item_music_playlist and shows the category title and a cover. The cover is loaded through
 * imageLoader, or the placeholder resource is set directly when the image URI is empty. A row
 * click is wrapped in a BrowserClickHandler of kind 10 that holds this adapter and the bound
 * category.
 */
package app.garnerex;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.audio2.AudioCategory;
import app.media.ImageLoader;
import app.util.AppUtils;
import com.fenriro.sdk.ve.demo.R;
import views.ViewFinder;
import ui.bindings.ConstraintImageTextBinding;

public final class PlaylistAdapter extends androidx.recyclerview.widget.ListAdapter {
    public final ImageLoader imageLoader;
    /**
     * Resource shown when a category has no usable image URI; it is also passed to the loader as
     * its placeholder.
     */
    public final int placeholderRes;
    public final Function1 onItemClick;

    public PlaylistAdapter(ImageLoader imageLoader, int placeholderRes, Function1 onItemClick) {
        super(TrackDiffCallback.INSTANCE);
        pe.p0_2.x(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.placeholderRes = placeholderRes;
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        pe.p0_2.x(recyclerView, "parent");
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View inflate = from.inflate(R.layout.item_music_playlist, recyclerView, false);
        // viewId tracks the last id looked up, so the exception names the view that was not found.
        // Example: a layout with coverView but no nameView reports nameView.
        int viewId = R.id.coverView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(inflate, R.id.coverView);
        if (appCompatImageView != null) {
            viewId = R.id.nameView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(inflate, R.id.nameView);
            if (appCompatTextView != null) {
                return new BindingViewHolder(this, new ConstraintImageTextBinding((ConstraintLayout) inflate, appCompatImageView, appCompatTextView, 1));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        // Every item in the current list has to be an AudioCategory, or this cast throws.
        Object itemAt = getCurrentList().get(i);
        pe.p0_2.w(itemAt, "currentList[position]");
        AudioCategory audioCategory = (AudioCategory) itemAt;
        ConstraintImageTextBinding constraintImageTextBinding = bindingViewHolder.binding;
        constraintImageTextBinding.text.setText(audioCategory.data.title);
        final AppCompatImageView imageView = constraintImageTextBinding.image;
        pe.p0_2.w(imageView, "coverView");
        View root = constraintImageTextBinding.root;
        // Corner rounding in pixels for the loaded cover.
        int dimensionPixelSize = root.getResources().getDimensionPixelSize(R.dimen.music_library_collection_image_rounding);

        final PlaylistAdapter adapter = bindingViewHolder.item;
        String str = audioCategory.data.imageUrl;
        adapter.getClass();
        // The URI is built from imageUrl by a0_2.k. When it equals Uri.EMPTY, the placeholder is
        // set without going through the loader.
        Uri uri = kotlinx.coroutines.a0_2.k(512, str);
        if (pe.p0_2.e(uri, Uri.EMPTY)) {
            imageView.setImageResource(adapter.placeholderRes);
        } else {
            ViewFinder.loadImage$default(adapter.imageLoader, imageView, uri, null, adapter.placeholderRes, dimensionPixelSize, false, 8000, 84);
        }

        pe.p0_2.w(root, "root");
        // A new throttled listener is built on each bind, so it always holds the category now
        // bound to this row.
        AppUtils.setThrottledClickListener(root, 3, new BrowserClickHandler(adapter, 10, audioCategory));
    }
}
