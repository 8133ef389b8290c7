package bindings;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;

/**
 * The player part of a base editor screen (app.editor3.BaseEditorFragment): the video surface with
 * the effects board over it, the play button, the position and total duration labels and the
 * timeline, found inside the screen's root by the fragment.
 */
public final class PlayerEditorBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final BoardView boardView;
    @NonNull
    public final AppCompatImageButton playButton;
    @NonNull
    public final TextView playingPositionView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TimeLineEditorView timelineVideoView;
    @NonNull
    public final TextView totalDurationView;

    public PlayerEditorBinding(@NonNull View rootView, @NonNull BoardView boardView, @NonNull AppCompatImageButton playButton,
            @NonNull TextView playingPositionView, @NonNull SurfaceView surfaceView, @NonNull TimeLineEditorView timelineVideoView,
            @NonNull TextView totalDurationView) {
        this.rootView = rootView;
        this.boardView = boardView;
        this.playButton = playButton;
        this.playingPositionView = playingPositionView;
        this.surfaceView = surfaceView;
        this.timelineVideoView = timelineVideoView;
        this.totalDurationView = totalDurationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
