/*
 * Binds an Effect into a recycled ActionableEffectView. It sets the effect, loads the preview
 * image through the adapter's image loader when both exist, and attaches the adapter's action
 * callback. For mask items (viewType 1) it also shows or hides the download button and the
 * downloading animation, based on whether the effect is local and whether it is downloading. The
 * adapter supplies the viewType and callback when the holder is created, and the image loader is
 * read from the adapter at each bind.
 */
package app.editor;

import android.net.Uri;
import android.view.View;

import app.compat.EffectActionListener;
import app.effects.ui.ItemViewHolder;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.ActionableEffectView;
import views.ViewFinder;

import app.editor4.EffectUtils;

public final class ActionableEffectViewHolder extends ItemViewHolder {
    public final EffectsAdapter adapter;
    public final EffectActionListener callback;
    public final ActionableEffectView effectView;
    // 1 for mask items, which also show the download state; 0 for the other effect items.
    public final int viewType;

    /**
     * The view must be an ActionableEffectView, or the cast throws ClassCastException.
     * EffectsAdapter passes 1 for mask layouts and 0 for visual and time layouts.
     */
    public ActionableEffectViewHolder(EffectsAdapter effectsAdapter, View view, EffectActionListener effectActionListener, int i) {
        super(view);
        this.viewType = i;
        this.adapter = effectsAdapter;
        this.callback = effectActionListener;
        this.effectView = (ActionableEffectView) view;
    }

    @Override
    public final void bind(Object obj) {
        switch (this.viewType) {
            case 0:
                bindEffect((Effect) obj);
                return;
            default:
                bindEffect((Effect) obj);
                return;
        }
    }

    public final void bindEffect(Effect effect) {
        Integer num = R.drawable.bg_effect_placeholder;
        Integer num2 = R.drawable.bg_effect_error;
        switch (this.viewType) {
            case 0:
                effectView.setEffect(effect);
                Uri previewUri = effect.getPreviewUri();
                // No image request is made when the effect has no preview URI or the adapter has
                // no image loader yet.
                if (previewUri != null && this.adapter.imageLoader != null) {
                    BorderedImageView borderedImageView = effectView.getBinding().effectImageView;
                    EffectUtils.requireNonNullMsg(borderedImageView, "binding.effectImageView");
                    // Loads the preview into the bound image view with the placeholder and error
                    // drawables. The remaining arguments are passed through unchanged.
                    ViewFinder.loadImage(this.adapter.imageLoader, borderedImageView, previewUri, num, num2, null, null, 496);
                }
                effectView.setCallback(this.callback);
                return;
            default:
                effectView.setEffect(effect);
                Uri previewUri2 = effect.getPreviewUri();
                if (previewUri2 != null && this.adapter.imageLoader != null) {
                    BorderedImageView borderedImageView2 = effectView.getBinding().effectImageView;
                    EffectUtils.requireNonNullMsg(borderedImageView2, "binding.effectImageView");
                    ViewFinder.loadImage(this.adapter.imageLoader, borderedImageView2, previewUri2, num, num2, null, null, 496);
                }
                effectView.setCallback(this.callback);
                // For a remote effect, the downloading animation is VISIBLE (0) only while
                // downloading. The download button is the reverse: GONE (8) while downloading and
                // VISIBLE otherwise. Both are set on every bind because holders are reused across
                // items.
                if (!effect.isLocal()) {
                    View view = effectView.getBinding().downloadingAnimationView;
                    EffectUtils.requireNonNullMsg(view, "effectView.binding.downloadingAnimationView");
                    view.setVisibility(effect.isDownloading() ? 0 : 8);
                    if (effect.isDownloading()) {
                        View downloadButton = effectView.getBinding().effectDownloadBtn;
                        EffectUtils.requireNonNullMsg(downloadButton, "effectView.binding.effectDownloadBtn");
                        downloadButton.setVisibility(8);
                        return;
                    }
                    View downloadButton2 = effectView.getBinding().effectDownloadBtn;
                    EffectUtils.requireNonNullMsg(downloadButton2, "effectView.binding.effectDownloadBtn");
                    downloadButton2.setVisibility(0);
                    return;
                }
                // A local effect gets no download controls, so both are hidden. Without this, a
                // recycled view could still show a previous remote item's button or animation.
                View downloadButton3 = effectView.getBinding().effectDownloadBtn;
                EffectUtils.requireNonNullMsg(downloadButton3, "effectView.binding.effectDownloadBtn");
                downloadButton3.setVisibility(8);
                View view2 = effectView.getBinding().downloadingAnimationView;
                EffectUtils.requireNonNullMsg(view2, "effectView.binding.downloadingAnimationView");
                view2.setVisibility(8);
                return;
        }
    }
}
