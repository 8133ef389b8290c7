/*
 * Holds the 13 views of the music track panel exactly as the constructor receives them; nothing is
 * looked up or checked here. No root view is stored. getRoot derives the root from the duration
 * text's parent, so that view must stay a direct child of the layout's root for getRoot to return
 * the right view.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;

/**
 * The music track's edit panel: duration, fades, position, volume and the trimmer (ViewBindingFactory kind 6).
 * Its views are children of the layout's root, which getRoot returns.
 */
public final class AudioTrackBinding implements ViewBinding {
    @NonNull
    public final TextView audioDurationTextView;
    @NonNull
    public final SeekBar audioFadeInSeekBar;
    @NonNull
    public final TextView audioFadeInValueView;
    @NonNull
    public final SeekBar audioFadeOutSeekBar;
    @NonNull
    public final TextView audioFadeOutValueView;
    @NonNull
    public final TextView audioPositionTextView;
    @NonNull
    public final SeekBar audioVolumeSeekBar;
    @NonNull
    public final ImageView editTrackCloseBtn;
    @NonNull
    public final ImageView editTrackDoneBtn;
    @NonNull
    public final TextView editTrackName;
    @NonNull
    public final TextView editTrackVolumePercentView;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, all together.
     */
    @NonNull
    public final Group groupOfFades;
    @NonNull
    public final MediaTrimmerContainerView trimmerView;

    /**
     * Arguments are stored in the order given. Callers passing views by position must keep this
     * order, since neighbours share types (six TextViews, three SeekBars, two ImageViews) and a
     * swap would still compile.
     */
    public AudioTrackBinding(@NonNull TextView audioDurationTextView, @NonNull SeekBar audioFadeInSeekBar, @NonNull TextView audioFadeInValueView, @NonNull SeekBar audioFadeOutSeekBar, @NonNull TextView audioFadeOutValueView, @NonNull TextView audioPositionTextView, @NonNull SeekBar audioVolumeSeekBar, @NonNull ImageView editTrackCloseBtn, @NonNull ImageView editTrackDoneBtn, @NonNull TextView editTrackName, @NonNull TextView editTrackVolumePercentView, @NonNull Group groupOfFades, @NonNull MediaTrimmerContainerView trimmerView) {
        this.audioDurationTextView = audioDurationTextView;
        this.audioFadeInSeekBar = audioFadeInSeekBar;
        this.audioFadeInValueView = audioFadeInValueView;
        this.audioFadeOutSeekBar = audioFadeOutSeekBar;
        this.audioFadeOutValueView = audioFadeOutValueView;
        this.audioPositionTextView = audioPositionTextView;
        this.audioVolumeSeekBar = audioVolumeSeekBar;
        this.editTrackCloseBtn = editTrackCloseBtn;
        this.editTrackDoneBtn = editTrackDoneBtn;
        this.editTrackName = editTrackName;
        this.editTrackVolumePercentView = editTrackVolumePercentView;
        this.groupOfFades = groupOfFades;
        this.trimmerView = trimmerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The parent of the duration text, cast to View; while that text has no parent, this gives
        // null.
        return (View) audioDurationTextView.getParent();
    }
}
