/*
 * Row holder for MusicAdapter that applies play and download state to the bound views.
 * updateBackground sets the row background and the adjust button visibility. updateState calls it,
 * then swaps between the progress indicator and the play/stop icon.
 */
package app.autocut3;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.bumptech.glide.e_2;

import editor.ui.EffectItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MusicTrackViewHolder extends RecyclerView.ViewHolder {
    public final app.autocut3.MusicAdapter adapter;
    public final EffectItemBinding binding;

    public MusicTrackViewHolder(app.autocut3.MusicAdapter adapter, EffectItemBinding effectItemBinding) {
        super(effectItemBinding.root);
        this.adapter = adapter;
        this.binding = effectItemBinding;
    }

    /**
     * Shows the progress indicator and hides the play/stop icon while the download state is an
     * AutoCutBlankTransform, and does the reverse otherwise.
     */
    public final void updateState(e_2 downloadState, boolean isPlaying) {
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        updateBackground(downloadState, isPlaying);
        boolean isDownloading = downloadState instanceof AutoCutBlankTransform;

        EffectItemBinding effectItemBinding = this.binding;
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) effectItemBinding.progress;
        Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "trackProgress");
        // 0 is View.VISIBLE and 8 is View.GONE.
        circularProgressIndicator.setVisibility(isDownloading ? 0 : 8);
        AppCompatImageView appCompatImageView = (AppCompatImageView) effectItemBinding.icon;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "playStopView");
        appCompatImageView.setVisibility(isDownloading ? 8 : 0);
    }

    public final void updateBackground(e_2 downloadState, boolean isPlaying) {
        EffectItemBinding effectItemBinding = this.binding;
        // Dark background when the state equals AutoCutBlankTransform.INSTANCE or the track is
        // playing; transparent otherwise.
        effectItemBinding.getRoot().setBackgroundResource((Intrinsics.areEqual(downloadState, AutoCutBlankTransform.INSTANCE) || isPlaying) ? R.color.backgroundDark : R.color.transparent);
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) effectItemBinding.closeButton;
        Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "binding.adjustSoundBtn");
        // 4 is View.INVISIBLE, so the hidden button still takes space and the row layout does not
        // shift.
        appCompatImageButton.setVisibility(isPlaying ? 0 : 4);
    }
}
