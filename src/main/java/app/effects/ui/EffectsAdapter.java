/*
 * Shows a list of checkable AR effects in a RecyclerView and diffs each new list with the shared
 * callback from EffectDiffHolder. onCreateViewHolder inflates the layout id given at construction
 * and hands each holder the current callbacks. onBindViewHolder resolves a preview Uri, loads it
 * through the optional imageLoader, scales the preview by checked and download state, and toggles
 * the download button and spinner. callbacks and imageLoader are plain fields, so set them before
 * rows are created or bound; holders made earlier keep the callbacks they were given.
 */
package app.effects.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ImageLoader;
import views.ViewFinder;
import com.fenriro.sdk.core.effects.CheckableArEffect;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.core.ui.widget.CheckableArEffectView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import animation2.UiHelpersKt;
import androidx.recyclerview.widget.ListAdapter;
import app.editor4.EffectUtils;

import java.io.File;
import java.util.Iterator;

public final class EffectsAdapter extends ListAdapter {

    /**
     * Layout resource inflated for every row; viewType is ignored, so one layout serves all rows.
     */
    public final int itemLayoutId;

    /**
     * Passed to each holder when it is created, so replacing it later does not reach rows that
     * already exist.
     */
    public ActionCallback callbacks;
    /**
     * Read on every bind. When it is null, network and file previews are not loaded and the image
     * view keeps whatever it showed before.
     */
    public ImageLoader imageLoader;

    public EffectsAdapter(int layoutItemId) {
        super(EffectDiffHolder.diffCallback);
        itemLayoutId = layoutItemId;
        // Stable ids come from getItemId, which uses each effect's hashCode, so RecyclerView keeps
        // row identity across list updates.
        setHasStableIds(true);
    }

    /**
     * Submits the shared empty list, so the diff removes every row.
     */
    public void clearEffects() {
        submitList(kotlin.collections.EmptyList.INSTANCE);
    }

    /**
     * Scans the current list in order and returns the first checked effect, or null when none is
     * checked or the list is empty.
     */
    public CheckableArEffect getCheckedEffect() {
        Iterable currentList = getCurrentList();
        EffectUtils.requireNonNullMsg(currentList, "currentList");
        Iterator i = currentList.iterator();
        while (i.hasNext()) {
            Object next = i.next();
            if (((CheckableArEffect) next).getChecked()) {
                return (CheckableArEffect) next;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Widens the effect's int hashCode to long; equal effects yield the same id, which stable
        // ids rely on.
        return ((CheckableArEffect) getItem(position)).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        Context context = parent.getContext();
        EffectUtils.requireNonNullMsg(context, "parent.context");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View view = UiHelpersKt.inflaterOf(context).inflate(itemLayoutId, parent, false);
        EffectUtils.requireNonNullMsg(view, "parent.context.layoutInf\u2026tLayoutId, parent, false)");
        return new EffectItemHolder(this, view, callbacks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectItemHolder itemHolder = (EffectItemHolder) holder;
        Object item = getItem(position);
        EffectUtils.requireNonNullMsg(item, "getItem(position)");
        CheckableArEffect model = (CheckableArEffect) item;
        View itemView = itemHolder.itemView;
        EffectUtils.requireNonNullMsg(itemView, "itemView");
        // The model is stored as the row's tag, so code that holds only the view can reach the
        // effect it shows.
        itemView.setTag(model);
        Uri previewUri;
        // Preview resolution: a network URL is parsed as it is. Otherwise type id 1000 parses the
        // string as a Uri and 1001 treats it as a local file path, so a path /data/p.png becomes a
        // file-scheme Uri. A null preview or any other type gives Uri.EMPTY.
        if (URLUtil.isNetworkUrl(model.getArEffect().getPreview())) {
            String previewUriStr = model.getArEffect().getPreview();
            if (previewUriStr != null) {
                previewUri = Uri.parse(previewUriStr);
                EffectUtils.requireNonNullMsg(previewUri, "parse(this)");
            } else {
                previewUri = Uri.EMPTY;
            }
        } else {
            String previewStr = model.getArEffect().getPreview();
            if (previewStr != null) {
                switch (model.getArEffect().getTypeId()) {
                    case 1000:
                        previewUri = Uri.parse(previewStr);
                        EffectUtils.requireNonNullMsg(previewUri, "parse(this)");
                        break;
                    case 1001:
                        previewUri = Uri.fromFile(new File(previewStr));
                        EffectUtils.requireNonNullMsg(previewUri, "fromFile(this)");
                        break;
                    default:
                        previewUri = Uri.EMPTY;
                        break;
                }
                if (previewUri == null) {
                    previewUri = Uri.EMPTY;
                }
            } else {
                previewUri = Uri.EMPTY;
            }
        }
        EffectUtils.requireNonNullMsg(itemView, "itemView");
        AppCompatImageView effectImage = (BorderedImageView) itemView.findViewById(R.id.effectImageView);
        EffectUtils.requireNonNullMsg(itemView, "itemView");
        View bottomProgress = (CircularProgressIndicator) itemView.findViewById(R.id.downloadingAnimationView);
        EffectUtils.requireNonNullMsg(itemView, "itemView");
        View btnDownload = (ImageView) itemView.findViewById(R.id.effectDownloadBtn);
        // Uri.EMPTY means there is no usable preview, so the fixed default drawable is shown
        // instead of calling the loader.
        if (EffectUtils.areEqual(previewUri, Uri.EMPTY)) {
            effectImage.setImageResource(R.drawable.bg_effect_normal_new);
        } else {
            ImageLoader imageLoader = itemHolder.owner.imageLoader;
            if (imageLoader != null) {
                EffectUtils.requireNonNullMsg(effectImage, "effectImageView");
                EffectUtils.requireNonNullMsg(previewUri, "previewUri");
                // Loads the preview with the placeholder drawable shown while loading and the
                // error drawable shown on failure.
                ViewFinder.loadImage(imageLoader, effectImage, previewUri,
                        R.drawable.bg_effect_placeholder, R.drawable.bg_effect_error,
                        null, null, 496);
            }
        }
        CheckableArEffectView arEffectView = itemHolder.effectView;

        arEffectView.setEffect(model);

        // Animates the effect view's bordered image child, whose scale marks the selected state.
        ViewPropertyAnimator animator = ((BorderedImageView) arEffectView.binding.thirdChildView).animate();
        CheckableArEffect checkableArEffect = arEffectView.getEffect();

        if (checkableArEffect == null) {
            EffectUtils.throwUninitializedProperty("checkableArEffect");
            throw null;
        }
        float scale;
        // Only a checked effect that is not downloading gets activeScale; checked effects that are
        // downloading and unchecked effects both use the normal scale.
        if (checkableArEffect.getChecked()) {
            checkableArEffect = arEffectView.getEffect();
            if (checkableArEffect == null) {
                EffectUtils.throwUninitializedProperty("checkableArEffect");
                throw null;
            }
            if (!checkableArEffect.isDownloading()) {
                scale = arEffectView.activeScale;
            } else {
                scale = arEffectView.scale;
            }
        } else {
            scale = arEffectView.scale;
        }
        // Every bind animates to the chosen scale over 200 ms, so a recycled row eases from its
        // previous size.
        animator.scaleX(scale).scaleY(scale).setDuration(200L).start();
        // Download controls apply only to effects whose uri is a network URL. While downloading,
        // the spinner shows and the button hides; otherwise the button shows and the spinner
        // hides. Local effects hide both.
        if (URLUtil.isNetworkUrl(model.getArEffect().getUri())) {
            EffectUtils.requireNonNullMsg(bottomProgress, "downloadingAnimationView");
            bottomProgress.setVisibility(model.isDownloading() ? View.VISIBLE : View.GONE);
            if (model.isDownloading()) {
                EffectUtils.requireNonNullMsg(btnDownload, "effectDownloadBtn");
                btnDownload.setVisibility(View.GONE);
            } else {
                EffectUtils.requireNonNullMsg(btnDownload, "effectDownloadBtn");
                btnDownload.setVisibility(View.VISIBLE);
            }
        } else {
            EffectUtils.requireNonNullMsg(btnDownload, "effectDownloadBtn");
            btnDownload.setVisibility(View.GONE);
            EffectUtils.requireNonNullMsg(bottomProgress, "downloadingAnimationView");
            bottomProgress.setVisibility(View.GONE);
        }
    }
}
