/*
 * RecyclerView list adapter for the trimmer's clip thumbnails. Each item is a CheckableData
 * wrapping a VideoRecordRange. ListAdapter diffs the submitted lists with ThumbDiffs.itemCallback,
 * and every cell is a ThumbViewHolder that reads the formatter and image loader from this adapter.
 * Stable ids let the RecyclerView keep cells matched to clips while items move, for example during
 * drag reordering. Partial updates rebind from a CheckableData payload when one is present.
 */
package app.trimmer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.ve.demo.R;

import app.camera2.VideoRecordRange;
import app.collections.ListUtils;
import app.draft.CheckableData;
import app.draft.TimestampFormatter;
import app.enumnames.EnumNameHelper;
import app.media.ImageLoader;
import views.ViewFinder;
import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ActionItemBinding;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;

public final class ThumbsAdapter extends ListAdapter {
    public final TimestampFormatter durationFormatter;
    public final ImageLoader imageLoader;
    /**
     * Item click handler, typed as Function1 and supplied as a TrimmerActionHandler.
     */
    public final Function1 onItemClick;

    public ThumbsAdapter(ImageLoader imageLoader, TimestampFormatter timestampFormatter, TrimmerActionHandler trimmerActionHandler) {
        super(ThumbDiffs.itemCallback);
        EffectUtils.checkParameterNotNull(imageLoader, "imageLoader");
        EffectUtils.checkParameterNotNull(timestampFormatter, "durationFormatter");
        this.imageLoader = imageLoader;
        this.durationFormatter = timestampFormatter;
        this.onItemClick = trimmerActionHandler;
        // This must be set before the adapter is attached to a RecyclerView, and it makes
        // getItemId below take effect.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the hash of the range's media uuid. It depends only on the wrapped range's
        // media and not on position or checked state, so it stays the same when the list is
        // reordered or the selection changes.
        return ((VideoRecordRange) ((CheckableData) getCurrentList().get(i)).data).mediaId.getUuid().hashCode();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) viewHolder;
        Object obj = getCurrentList().get(i);
        EffectUtils.requireNonNullMsg(obj, "currentList[position]");
        thumbViewHolder.bind((CheckableData) obj);
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        EffectUtils.checkParameterNotNull(recyclerView, "parent");
        // Every view type gets the same checkable thumbnail layout, since the type argument is not
        // read.
        View inflateItemView = EnumNameHelper.inflateItemView(recyclerView, R.layout.item_checkable_thumb, recyclerView, false);
        int i2 = R.id.thumbDurationView;
        // i2 tracks the view currently being looked up. If one is absent, the exception names that
        // view: thumbDurationView is checked first, then thumbImageView.
        TextView textView = (TextView) ViewFinder.findView(inflateItemView, R.id.thumbDurationView);
        if (textView != null) {
            i2 = R.id.thumbImageView;
            BorderedImageView borderedImageView = (BorderedImageView) ViewFinder.findView(inflateItemView, R.id.thumbImageView);
            if (borderedImageView != null) {
                return new ThumbViewHolder(this, new ActionItemBinding((ConstraintLayout) inflateItemView, textView, borderedImageView, 12));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(i2)));
    }

    /**
     * Payload bind. Only CheckableData payloads are kept, and the last one wins because it is the
     * newest state. If the payload list is empty or holds no CheckableData, this falls back to a
     * full bind from the current list.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i, List list) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) viewHolder;
        EffectUtils.checkParameterNotNull(list, "payloads");
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (obj instanceof CheckableData) {
                arrayList.add(obj);
            }
        }
        CheckableData checkableData = (CheckableData) ListUtils.lastOrNull(arrayList);
        if (checkableData != null) {
            thumbViewHolder.bind(checkableData);
        } else {
            onBindViewHolder(thumbViewHolder, i);
        }
    }
}
