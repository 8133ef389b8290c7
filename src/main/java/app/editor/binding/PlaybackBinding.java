/*
 * Holds nine views of the preview player as public final fields set by the public constructor: its
 * buttons, seek bar, time text, surface, timelineValdeVioBoardView and the root. Nothing is looked
 * up here; the caller finds each view and passes it in the constructor's order. The root is kept
 * as a field rather than derived from a child.
 */
package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fenriro.sdk.veui.ui.widget.BoardView;

/**
 * The V2 preview screen's player controls (ViewBindingFactory kind 0).
 */
public final class PlaybackBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatButton editButton;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final AppCompatImageButton playButton;
    @NonNull
    public final AppCompatSeekBar playbackSeekbar;
    @NonNull
    public final AppCompatTextView playbackTextView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final BoardView timelineValdeVioBoardView;
    @NonNull
    public final ConstraintLayout rootView;

    public PlaybackBinding(@NonNull AppCompatImageButton backButton, @NonNull AppCompatButton editButton, @NonNull AppCompatButton nextButton, @NonNull AppCompatImageButton playButton, @NonNull AppCompatSeekBar playbackSeekbar, @NonNull AppCompatTextView playbackTextView, @NonNull SurfaceView surfaceView, @NonNull BoardView timelineValdeVioBoardView, @NonNull ConstraintLayout rootView) {
        this.backButton = backButton;
        this.editButton = editButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.playbackSeekbar = playbackSeekbar;
        this.playbackTextView = playbackTextView;
        this.surfaceView = surfaceView;
        this.timelineValdeVioBoardView = timelineValdeVioBoardView;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored field, so the result does not depend on where any child sits.
        return rootView;
    }
}
