/*
 * Shows gallery resources as checkable thumbnails in a RecyclerView ListAdapter with stable ids.
 * Items are diffed with the shared gallery diff callback. Each row is inflated from the simple
 * gallery thumb layout and wrapped in a binding owned by a thumbnail view holder, which reads this
 * adapter's image loader while binding. Ids come from each item's source URI, so an item keeps its
 * id when the list is resubmitted.
 */
package app.camera.timeline;

import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.camera3.GreenScreenResultHandler;
import app.capture.CheckableGalleryResource;
import app.draft.TimestampFormatter;
import app.media.ImageLoader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ActionItemBinding;
import views.ViewFinder;
import com.fenriro.sdk.cameraui.ui.widget.CheckableThumbView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;
import com.fenriro.sdk.ve.demo.R;

import java.util.UUID;

public final class GalleryAdapter extends ListAdapter<CheckableGalleryResource, RecyclerView.ViewHolder> {
    public final ImageLoader imageLoader;
    public final Function1 onItemClick;

    public GalleryAdapter(ImageLoader imageLoader, TimestampFormatter formatter, GreenScreenResultHandler onItemClick) {
        super(GalleryItemDiff.DIFF_CALLBACK);
        this.imageLoader = imageLoader;
        this.onItemClick = onItemClick;
        // RecyclerView rejects a change to stable ids once observers are registered, so this call
        // belongs in the constructor before the adapter is attached.
        setHasStableIds(true);
    }

    // Stable id derived from a name-based UUID of the item's source URI.
    @Override
    public final long getItemId(int position) {
        CheckableGalleryResource item = (CheckableGalleryResource) getItem(position);
        if (item == null) {
            // A missing item gets -1, the same value as RecyclerView.NO_ID.
            return -1L;
        }
        String uri = item.data.getSourceUri().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "item.data.sourceUri.toString()");
        byte[] bytes = uri.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // nameUUIDFromBytes makes a version 3 UUID from an MD5 hash of the UTF-8 bytes, so equal
        // URI strings always give the same UUID and the same id.
        UUID nameUuid = UUID.nameUUIDFromBytes(bytes);
        UUID uuid = new ParcelUuid(nameUuid).getUuid();
        // XOR folds the 128-bit UUID into the 64-bit id, so both halves of the hash affect the
        // result.
        return uuid.getLeastSignificantBits() ^ uuid.getMostSignificantBits();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryThumbViewHolder viewHolder = (GalleryThumbViewHolder) holder;
        // This reads currentList directly, so position must be within its size.
        Object item = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        viewHolder.bindResource((CheckableGalleryResource) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_gallery_thumb, parent, false);
        // missingId follows whichever lookup is in progress, so the exception names the first
        // absent view. If the throbber is found but the thumb view is not, the message names
        // checkableThumbView.
        int missingId = R.id.checkableThumbTrobber;
        ThrobberView trobber = (ThrobberView) ViewFinder.findChildViewById(view, R.id.checkableThumbTrobber);
        if (trobber != null) {
            missingId = R.id.checkableThumbView;
            CheckableThumbView thumbView = (CheckableThumbView) ViewFinder.findChildViewById(view, R.id.checkableThumbView);
            if (thumbView != null) {
                ActionItemBinding binding = new ActionItemBinding((ConstraintLayout) view, trobber, thumbView, 3, 0);
                return new GalleryThumbViewHolder(this, binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout that lacks either view fails here, when the holder is created, rather than
        // later during a bind.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
