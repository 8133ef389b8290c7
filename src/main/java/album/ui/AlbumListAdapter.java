/*
 * Shows a list of albums in a RecyclerView, with one row per album. onCreateViewHolder inflates
 * the row layout, checks that each required child view is present and wraps them in an
 * AlbumViewHolder. onBindViewHolder fills that holder from the Album at that position: the title,
 * the item count, a click listener and a thumbnail. The diff callback passed to the superclass
 * compares each submitted list with the current one.
 */
package album.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.draft.ImportStatus;
import app.enumnames.EnumNameHelper;
import kotlin.jvm.functions.Function1;
import app.gallery.Album;
import app.media.ImageLoader;
import views.ViewFinder;
import app.ui.holders.EffectItemHolder;
import app.camera.reset.SwitchClickListener;

import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.ve.demo.R;

import androidx.recyclerview.widget.ListAdapter;

import app.editor4.EffectUtils;

public final class AlbumListAdapter extends ListAdapter {

    public final ImageLoader imageLoader;
    public final Function1 listener;

    public AlbumListAdapter(ImageLoader imageLoader, Function1<Album, kotlin.Unit> galleryEventHandler) {
        // Lists submitted to this adapter are compared with the shared callback, so rows are
        // rebound only when it reports a change.
        super(AlbumItemConfig.diffCallback);
        EffectUtils.checkParameterNotNull(imageLoader, "imageLoader");
        this.imageLoader = imageLoader;
        this.listener = galleryEventHandler;
        setHasStableIds(false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        Album album = (Album) getItem(i);
        // A position whose item is null is left with whatever the recycled row last showed.
        if (album != null) {
            String string = album.title;
            // An empty title is replaced with the localized untitled label, so the row never shows
            // a blank name.
            if (string.length() == 0) {
                string = albumViewHolder.binding.getRootLayout().getContext().getString(R.string.gallery_album_untitled);
                EffectUtils.requireNonNullMsg(string, "root.context.getString(R\u2026g.gallery_album_untitled)");
            }
            ((TextView) albumViewHolder.binding.secondChildView).setText(string);
            // The count is shown as its plain decimal string; for example, 12 items displays "12".
            albumViewHolder.binding.titleView.setText(String.valueOf(album.itemsCount));
            // The listener is replaced on every bind, so a recycled row reports the album it now
            // shows, not the one it showed before.
            albumViewHolder.binding.getRootLayout().setOnClickListener(new SwitchClickListener(albumViewHolder.adapter, 5, album));
            // Only albums whose status is VALID_FILE load a thumbnail from their source URI. Every
            // other status sets the error placeholder directly, which also clears any image left
            // over from a recycled row.
            if (album.validationResult == ImportStatus.VALID_FILE) {
                ImageLoader imageLoader = albumViewHolder.adapter.imageLoader;
                RoundedImageView imageView = (RoundedImageView) albumViewHolder.binding.firstChildView;
                EffectUtils.requireNonNullMsg(imageView, "albumItemThumbnailView");
                ViewFinder.loadImage$default(imageLoader, imageView, album.sourceUri, null, R.drawable.bg_image_placeholder_error, 0, false, 0, 244);
            } else {
                ((RoundedImageView) albumViewHolder.binding.firstChildView).setImageResource(R.drawable.bg_image_placeholder_error);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        EffectUtils.checkParameterNotNull(recyclerView, "parent");
        // The last argument is false because RecyclerView attaches item views itself; attaching
        // here would add the row to the parent twice.
        View inflateItemView = EnumNameHelper.inflateItemView(recyclerView, R.layout.item_album, recyclerView, false);
        // i2 tracks the ID of the first required view that was not found. Each failed lookup below
        // overwrites it, and the exception after the checks reports that ID.
        int i2 = R.id.albumItemImagesCountView;
        TextView textView = (TextView) ViewFinder.findViewById(inflateItemView, R.id.albumItemImagesCountView);
        if (textView != null) {
            RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.findViewById(inflateItemView, R.id.albumItemThumbnailView);
            if (roundedImageView != null) {
                TextView textView2 = (TextView) ViewFinder.findViewById(inflateItemView, R.id.albumItemTitleView);
                if (textView2 != null) {
                    Guideline guideline = (Guideline) ViewFinder.findViewById(inflateItemView, R.id.guidelineCenter);
                    if (guideline != null) {
                        // The holder is built only once all four views are found.
                        return new AlbumViewHolder(this, new EffectItemHolder((ConstraintLayout) inflateItemView, textView, roundedImageView, textView2, guideline, 1));
                    }
                    i2 = R.id.guidelineCenter;
                } else {
                    i2 = R.id.albumItemTitleView;
                }
            } else {
                i2 = R.id.albumItemThumbnailView;
            }
        }
        // The error message shows the full resource name of the missing view rather than its
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(i2)));
    }
}
