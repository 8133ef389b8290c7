/*
 * Binds one TrackItem to a track-list row, showing its title, duration, seek bar and download
 * controls. The constructor wires the use button, the whole row and the cancel button to
 * TrackItemClickListener with indexes 0, 1 and 2, and the seek bar to TrackSeekBarListener, all
 * sharing one adapter. bind restarts a coroutine scope on the main dispatcher for rows that are
 * neither downloading nor selected. setAvailable switches the row between its usable look and its
 * error look.
 */
package app.garnerex;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.effects.ui.ItemViewHolder;
import app.util.AppUtils;
import audio.browser.TrackItem;
import coroutines.CoroutineBuilders;
import ui.bindings.PlayerOverlayBinding;
import app.editor4.EffectUtils;

public final class TrackViewHolder extends ItemViewHolder {

    public static final int TRACK_VIEW_TYPE;
    /**
     * Null until bind first meets an item that is neither downloading nor selected; each later
     * such bind cancels the old scope before creating its replacement, while other binds leave it
     * running.
     */
    public ContextScope downloadJob;
    public final TrackListAdapter viewModel;
    public final PlayerOverlayBinding binding;

    static {
        TRACK_VIEW_TYPE = 0;
    }

    public TrackViewHolder(TrackListAdapter trackAdapter, PlayerOverlayBinding trackViewHolderBinding) {
        super(rootOf(trackViewHolderBinding));
        this.viewModel = trackAdapter;
        this.binding = trackViewHolderBinding;
        TextView useButton = trackViewHolderBinding.labelExtra;
        EffectUtils.requireNonNullMsg(useButton, "binding.trackUseBtn");
        AppUtils.setThrottledClickListener(useButton, 3, new TrackItemClickListener(this, trackAdapter, 0));
        AppUtils.setThrottledClickListener(getItemView(), 3, new TrackItemClickListener(this, trackAdapter, 1));
        ((AppCompatSeekBar) trackViewHolderBinding.seekBar).setOnSeekBarChangeListener(new TrackSeekBarListener(trackAdapter));
        ImageView cancelButton = trackViewHolderBinding.iconStart;
        EffectUtils.requireNonNullMsg(cancelButton, "binding.trackDownloadingCancelButton");
        AppUtils.setThrottledClickListener(cancelButton, 3, new TrackItemClickListener(this, trackAdapter, 2));
    }

    // The root view is checked before it is handed to the superclass constructor.
    private static ConstraintLayout rootOf(PlayerOverlayBinding binding) {
        ConstraintLayout root = binding.root;
        EffectUtils.requireNonNullMsg(root, "binding.root");
        return root;
    }

    @Override
    public final void bind(Object obj) {
        TrackItem item = (TrackItem) obj;
        getItemView().setActivated(item.isSelected);
        View seekBarView = (AppCompatSeekBar) this.binding.seekBar;
        EffectUtils.requireNonNullMsg(seekBarView, "binding.trackSeekBar");
        seekBarView.setVisibility(item.isSelected ? 0 : 8);
        ((AppCompatSeekBar) this.binding.seekBar).setMax((int) item.track.durationMs);
        getItemView().setTag(item);
        this.binding.labelExtra.setTag(item.track);
        this.binding.labelEnd.setText(item.track.title);
        this.binding.labelStart.setText(com.bumptech.glide.c_2.q(this.viewModel.durationFormatter, item.track.durationMs));
        // setAvailable(true) also makes the use button visible, so the downloading check below
        // must come after it in order to hide the button while a download runs.
        setAvailable(true);
        getItemView().setActivated(item.isSelected);
        this.binding.seekBar.setVisibility(item.isSelected ? 0 : 8);
        this.binding.labelExtra.setVisibility(item.isDownloading ? 8 : 0);
        View cancelButton = this.binding.iconStart;
        EffectUtils.requireNonNullMsg(cancelButton, "trackDownloadingCancelButton");
        cancelButton.setVisibility(item.isDownloading ? 0 : 8);
        View progressView = (CircularProgressIndicator) this.binding.progress;
        EffectUtils.requireNonNullMsg(progressView, "trackDownloadingAnimationView");
        progressView.setVisibility(item.isDownloading ? 0 : 8);
        if (!item.isDownloading && !item.isSelected) {
            ContextScope previousJob = this.downloadJob;
            if (previousJob != null) {
                EffectUtils.cancelScope(previousJob);
            }
            DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
            this.downloadJob = (ContextScope) EffectUtils.withJobContext(kotlinx.coroutines.Dispatchers.getMain());
            CoroutineBuilders.launch(this.downloadJob, null, 0, new UpdateFlagCoroutine(this, item.track, this.viewModel, null), 3);
        }
    }

    public final void setAvailable(boolean z) {
        View durationView = this.binding.labelStart;
        EffectUtils.requireNonNullMsg(durationView, "trackDuration");
        durationView.setVisibility(z ? 0 : 8);
        View errorImage = this.binding.iconEnd;
        EffectUtils.requireNonNullMsg(errorImage, "trackErrorImage");
        errorImage.setVisibility(!z ? 0 : 8);
        this.binding.labelExtra.setVisibility(z ? 0 : 8);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.panel;
        // An unavailable row dims the panel to 40% opacity and swaps the duration and use button
        // for the error image.
        constraintLayout.setAlpha(z ? 1.0F : 0.4F);
    }
}
