/*
 * Displays a list of CheckableEffect items as tiles, diffing updates with a shared callback and
 * giving each row a stable id taken from the item's hash code. Binding shows the effect's preview
 * through the image loader when a preview URI exists, otherwise its icon or a default background,
 * then sets the checkable view and the download controls. The imageLoader, listener and
 * selectedEffect fields are set from outside; the last two are handed to each holder when it is
 * created.
 */
package app.editor3;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import animation2.UiHelpersKt;
import app.editor4.EffectUtils;
import app.effects4.TimelineEffect;
import app.media.ImageLoader;
import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.core.ui.widget.CheckableEffectView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Iterator;

import androidx.recyclerview.widget.ListAdapter;

public final class EffectsAdapter extends ListAdapter {
    /**
     * May be null; previews are then not loaded, while icon-only tiles still bind.
     */
    public ImageLoader imageLoader;
    public final int layoutRes;
    public TimelineActionHandler listener;
    public TimelineEffect selectedEffect;

    /**
     * Returns the first item whose checked flag is set, or null when none is set or the list is
     * empty.
     */
    public final CheckableEffect findCheckedEffect() {
        Iterable currentList = getCurrentList();
        EffectUtils.checkExpressionValueIsNotNull(currentList, "currentList");
        Iterator it = currentList.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!((CheckableEffect) next).getChecked());
        return (CheckableEffect) next;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        Object item = getItem(i);
        EffectUtils.checkExpressionValueIsNotNull(item, "getItem(position)");
        CheckableEffect checkableEffect = (CheckableEffect) item;
        View view = effectViewHolder.itemView;
        EffectUtils.checkExpressionValueIsNotNull(view, "itemView");
        // The bound item is stored as the row view's tag.
        view.setTag(checkableEffect);
        Uri previewUri = checkableEffect.getEffect().getPreviewUri();
        // A null preview is mapped to Uri.EMPTY so one comparison below covers both missing and
        // empty previews.
        if (previewUri == null) {
            previewUri = Uri.EMPTY;
        }
        EffectUtils.checkExpressionValueIsNotNull(view, "itemView");
        BorderedImageView borderedImageView = (BorderedImageView) view.findViewById(R.id.effectImageView);
        EffectUtils.checkExpressionValueIsNotNull(view, "itemView");
        ImageView imageView = (ImageView) view.findViewById(R.id.effectDownloadBtn);
        // The download icon is set again on every bind because rows are recycled.
        imageView.setImageResource(R.drawable.ic_download_btn);
        if (EffectUtils.areEqual(previewUri, Uri.EMPTY)) {
            Integer iconRes = checkableEffect.getEffect().getIconRes();
            if (iconRes == null) {
                borderedImageView.setImageResource(R.drawable.bg_effect_v2_normal);
            } else {
                // Icon tiles are drawn centered without scaling; the fallback background leaves
                // the scale type as it was.
                borderedImageView.setScaleType(ImageView.ScaleType.CENTER);
                borderedImageView.setImageResource(iconRes.intValue());
            }
        } else {
            ImageLoader imageLoader = effectViewHolder.adapter.imageLoader;
            if (imageLoader != null) {
                EffectUtils.checkExpressionValueIsNotNull(borderedImageView, "borderedView");
                EffectUtils.checkExpressionValueIsNotNull(previewUri, "previewUri");
                // Loads the preview with placeholder and error drawables; the remaining arguments
                // are passed as given.
                views.ViewFinder.loadImage(imageLoader, borderedImageView, previewUri, R.drawable.bg_effect_placeholder, R.drawable.bg_effect_error, null, null, 496);
            }
        }
        CheckableEffectView checkableEffectView = effectViewHolder.effectView;
        checkableEffectView.setEffect(checkableEffect);
        checkableEffectView.animateScale();
        // Only effects whose URI is a network URL show download state: the progress indicator
        // while downloading, the download button otherwise, never both at once (0 is VISIBLE, 8 is
        // GONE).
        if (URLUtil.isNetworkUrl(checkableEffect.getEffect().getEffectUri().toString())) {
            EffectUtils.checkExpressionValueIsNotNull(view, "itemView");
            View findViewById = view.findViewById(R.id.downloadingAnimationView);
            EffectUtils.checkExpressionValueIsNotNull(findViewById, "containerView.findViewBy…ionView\n                )");
            ((CircularProgressIndicator) findViewById).setVisibility(checkableEffect.getEffect().isDownloading() ? 0 : 8);
            imageView.setVisibility(!checkableEffect.getEffect().isDownloading() ? 0 : 8);
        } else {
            // Local effects hide both the download button and the progress indicator.
            imageView.setVisibility(8);
            EffectUtils.checkExpressionValueIsNotNull(view, "itemView");
            View findViewById2 = view.findViewById(R.id.downloadingAnimationView);
            EffectUtils.checkExpressionValueIsNotNull(findViewById2, "containerView.findViewBy…ionView\n                )");
            ((CircularProgressIndicator) findViewById2).setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        EffectUtils.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        EffectUtils.checkExpressionValueIsNotNull(context, "parent.context");
        View inflate = UiHelpersKt.inflaterOf(context).inflate(this.layoutRes, viewGroup, false);
        EffectUtils.checkExpressionValueIsNotNull(inflate, "parent.context.layoutInf…te(layout, parent, false)");
        return new EffectViewHolder(this, inflate, this.listener, this.selectedEffect);
    }

    public EffectsAdapter(int i) {
        super(DiffCallbacks.diffCallback);
        this.layoutRes = i;
        // Stable ids are enabled in the constructor, before any items are submitted.
        setHasStableIds(true);
    }

    @Override
    public final long getItemId(int i) {
        // The int hash code is widened to a long id, so two items with equal hash codes share an
        // id, and an item's id changes if its hash code does.
        return ((CheckableEffect) getItem(i)).hashCode();
    }
}
