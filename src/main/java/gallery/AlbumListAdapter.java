/*
 * Adapts a list of Album items to RecyclerView rows. Each row is inflated from an album layout,
 * and its count, thumbnail and title views are wrapped in a binding held by an AlbumViewHolder.
 * Binding a row writes the album's title (or a localized fallback) and its item count, attaches a
 * click listener carrying the album, and either loads the album's source image through the shared
 * Glide loader or shows the error drawable directly.
 */
package gallery;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.reset.SwitchClickListener;
import app.draft.ImportStatus;
import app.enumnames.EnumNameHelper;
import app.gallery.Album;
import app.ui.support.GlideBitmapLoader;

import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;

import com.bumptech.glide.request.RequestOptions;

import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.DialogTitleBinding;

import app.editor4.EffectUtils;

import views.ViewFinder;

public final class AlbumListAdapter extends ListAdapter {
    public final GlideBitmapLoader imageLoader;
    public final Function1 callback;

    public AlbumListAdapter(GlideBitmapLoader imageLoader, GalleryCallbacks callback) {
        // Item comparison for list updates comes from the shared diff callback in GalleryDefaults.
        super(GalleryDefaults.defaultPool);
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        View view = EnumNameHelper.inflateItemView(parent, R.layout.item_gallery_album, parent, false);
        // missingViewId is advanced just before each lookup, so when a lookup returns null it
        // names the view that failed. For example, if the thumbnail is absent it still holds
        // albumItemThumbnailView when the exception is built.
        int missingViewId = R.id.albumItemImagesCountView;
        TextView imagesCountView = (TextView)ViewFinder.findView(view, R.id.albumItemImagesCountView);
        if (imagesCountView != null) {
            missingViewId = R.id.albumItemThumbnailView;
            RoundedImageView thumbnailView = (RoundedImageView)ViewFinder.findView(view, R.id.albumItemThumbnailView);
            if (thumbnailView != null) {
                missingViewId = R.id.albumItemTitleView;
                TextView titleView = (TextView)ViewFinder.findView(view, R.id.albumItemTitleView);
                if (titleView != null) {
                    // The layout root is cast to FrameLayout, so the item layout's root must be
                    // one or this throws ClassCastException.
                    FrameLayout layout = (FrameLayout)view;
                    DialogTitleBinding binding = new DialogTitleBinding((View)layout, imagesCountView, (View)thumbnailView, (View)titleView, 5);
                    return new AlbumViewHolder(this, binding);
                }
            }
        }

        // Reached only when one of the three lookups returned null; the resource name makes the
        // layout mismatch easy to locate.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder)holder;
        Object item = getItem(position);
        EffectUtils.requireNonNullMsg(item, "getItem(position)");
        Album album = (Album) item;
        String title = album.title;
        String displayTitle;
        // An empty title, not a null one, switches to the localized "untitled" string; a null
        // title would throw here.
        if (((CharSequence)title).length() == 0) {
            View root = albumViewHolder.binding.frameRoot();
            String albumTitle = root.getContext().getString(R.string.gallery_album_untitled);
            EffectUtils.requireNonNullMsg(albumTitle, "root.context.getString(R\u2026g.gallery_album_untitled)");
            displayTitle = albumTitle;
        } else {
            displayTitle = title;
        }

        ((TextView)albumViewHolder.binding.doneView).setText(displayTitle);
        ((TextView)albumViewHolder.binding.cancelView).setText(String.valueOf(album.itemsCount));
        // The listener is given the album bound at this moment, so it reports the current item
        // even after the holder is recycled and rebound.
        albumViewHolder.binding.frameRoot().setOnClickListener(new SwitchClickListener(albumViewHolder.adapter, 9, album));
        // Only albums whose validation result is VALID_FILE go through Glide; any other status
        // shows the error drawable without a load attempt.
        if (album.validationResult == ImportStatus.VALID_FILE) {
            GlideBitmapLoader loader = albumViewHolder.adapter.imageLoader;
            RoundedImageView image = (RoundedImageView)albumViewHolder.binding.titleView;
            Integer placeholder = R.drawable.bg_image_placeholder_error;
            Uri uri = album.sourceUri;
            RequestOptions options = new RequestOptions();
            // placeholder is a non-null constant, so the error drawable is always set and Glide
            // shows it if loading the Uri fails.
            if (placeholder != null) {
                options = options.error((int) placeholder);
            }
            loader.requestManager.load(uri).apply(options).into(image);
        } else {
            ((RoundedImageView)albumViewHolder.binding.titleView).setImageResource(R.drawable.bg_image_placeholder_error);
        }

    }
}
