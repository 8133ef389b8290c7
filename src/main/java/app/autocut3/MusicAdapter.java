/*
 * RecyclerView list adapter that shows AutoCutTrackState rows with a cover, two text lines, a
 * play/stop icon and a download indicator. onCreateViewHolder inflates the row and builds an
 * EffectItemBinding. onBindViewHolder fills the row and wires TrackClickListener instances to the
 * play and adjust callbacks. The payload overload redraws only the play and download parts when it
 * gets two Boolean flags. Covers load only after imageLoader has been assigned from outside.
 */
package app.autocut3;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.garnerex.ItemDiffCallback2;
import app.autocut2.AutoCutTrack;
import app.media.ImageLoader;
import androidx.recyclerview.widget.ListAdapter;

import views.ViewFinder;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.bumptech.glide.e_2;

import editor.ui.EffectItemBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MusicAdapter extends ListAdapter {
    /**
     * Mutable and nullable. While it is null, binding skips cover loading and leaves the cover
     * view as it was.
     */
    public ImageLoader imageLoader;
    /**
     * Invoked with the row's AutoCutTrackState when the adjust button is clicked
     * (TrackClickListener kind 1).
     */
    public final Function1 onAdjustClick;
    /**
     * Invoked with the row's AutoCutTrackState when the click area is clicked (TrackClickListener
     * kind 0).
     */
    public final Function1 onPlayClick;

    public MusicAdapter(Function1 editorOverlayHandler, Function1 editorOverlayHandler2) {
        // ItemDiffCallback2(18) is the DiffUtil item callback ListAdapter uses to compare items
        // and produce change payloads.
        super(new ItemDiffCallback2(18));
        this.onPlayClick = editorOverlayHandler;
        this.onAdjustClick = editorOverlayHandler2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MusicTrackViewHolder musicTrackViewHolder = (MusicTrackViewHolder) viewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        AutoCutTrackState autoCutTrackState = (AutoCutTrackState) item;
        EffectItemBinding effectItemBinding = musicTrackViewHolder.binding;
        View clickArea = effectItemBinding.divider;
        MusicAdapter musicAdapter = musicTrackViewHolder.adapter;
        // A new listener is made on each bind and captures the current item, so a recycled holder
        // reports the track it now shows.
        clickArea.setOnClickListener(new TrackClickListener(musicAdapter, autoCutTrackState, 0));
        ImageLoader imageLoader = musicAdapter.imageLoader;
        AutoCutTrack autoCutTrack = autoCutTrackState.autoCutTrack;
        if (imageLoader != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) effectItemBinding.badge;
            Uri parse = Uri.parse(autoCutTrack.imageUrl);
            int dimensionPixelSize = effectItemBinding.root.getResources().getDimensionPixelSize(R.dimen.auto_cut_music_collection_image_rounding);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "trackCover");
            Intrinsics.checkNotNullExpressionValue(parse, "parse(autoCutMusicTrack.autoCutTrack.imageUrl)");
            // Passes the placeholder drawable and the rounding dimension in pixels; the remaining
            // arguments are passed as given.
            ViewFinder.loadImage(imageLoader, appCompatImageView, parse, null, R.drawable.ic_recommended_sound_cover, dimensionPixelSize, false, 0, 212);
        }
        effectItemBinding.subtitle.setText(autoCutTrack.trackName);
        effectItemBinding.title.setText(autoCutTrack.artist);
        e_2 downloadState = autoCutTrackState.downloadingState;
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) effectItemBinding.icon;
        boolean isPlaying = autoCutTrackState.isPlaying;
        // Stop icon while playing, play icon otherwise.
        appCompatImageView2.setImageResource(isPlaying ? R.drawable.ic_music_library_stop : R.drawable.ic_music_library_play);
        musicTrackViewHolder.updateBackground(downloadState, isPlaying);
        // updateState toggles between the progress indicator and the play/stop icon depending on
        // whether the download state is an AutoCutBlankTransform.
        musicTrackViewHolder.updateState(downloadState, isPlaying);
        ((AppCompatImageButton) effectItemBinding.closeButton).setOnClickListener(new TrackClickListener(musicAdapter, autoCutTrackState, 1));
    }

    /**
     * Partial rebind. With fewer than two payloads it does a full bind. Otherwise payload 0 equal
     * to TRUE refreshes the icon and background, and payload 1 equal to TRUE refreshes download
     * visibility; other values are ignored.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        MusicTrackViewHolder musicTrackViewHolder = (MusicTrackViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(list, "payloads");
        // A single payload also takes the full-bind path, because both flags must be present for a
        // partial update. For example, payloads [TRUE, FALSE] refresh only the icon and
        // background.
        if (list.size() < 2) {
            onBindViewHolder(musicTrackViewHolder, i);
        } else {
            Boolean bool = Boolean.TRUE;
            if (Intrinsics.areEqual(list.get(0), bool)) {
                e_2 downloadState = ((AutoCutTrackState) getItem(i)).downloadingState;
                boolean isPlaying = ((AutoCutTrackState) getItem(i)).isPlaying;
                Intrinsics.checkNotNullParameter(downloadState, "downloadState");
                ((AppCompatImageView) musicTrackViewHolder.binding.icon).setImageResource(isPlaying ? R.drawable.ic_music_library_stop : R.drawable.ic_music_library_play);
                musicTrackViewHolder.updateBackground(downloadState, isPlaying);
            }
            if (Intrinsics.areEqual(list.get(1), bool)) {
                musicTrackViewHolder.updateState(((AutoCutTrackState) getItem(i)).downloadingState, ((AutoCutTrackState) getItem(i)).isPlaying);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflates with attachToRoot false because RecyclerView attaches row views itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_autocut_music, recyclerView, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.adjustSoundBtn;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findView(inflate, id);
        if (appCompatImageButton != null) {
            id = R.id.artistName;
            TextView textView = (TextView) ViewFinder.findView(inflate, id);
            if (textView != null) {
                // The inflated root is the ConstraintLayout and is passed to the binding twice.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                id = R.id.clickArea;
                View clickArea = ViewFinder.findView(inflate, id);
                if (clickArea != null) {
                    id = R.id.playStopView;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(inflate, id);
                    if (appCompatImageView != null) {
                        id = R.id.trackCover;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(inflate, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.trackName;
                            TextView textView2 = (TextView) ViewFinder.findView(inflate, id);
                            if (textView2 != null) {
                                id = R.id.trackProgress;
                                CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewFinder.findView(inflate, id);
                                if (circularProgressIndicator != null) {
                                    return new MusicTrackViewHolder(this, new EffectItemBinding(constraintLayout, appCompatImageButton, textView, constraintLayout, clickArea, appCompatImageView, appCompatImageView2, textView2, circularProgressIndicator));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from the layout; the message names the
        // resource of the id last looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
