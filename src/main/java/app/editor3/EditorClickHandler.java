/*
 * Dispatches preview-screen events by kind. Kinds 0 to 2 are view clicks routed to onClick, and
 * kind 3 moves the effects timeline to a playback position. Kind 4 passes the player viewport to
 * the timeline, and kind 5 copies the progress text and bar value from the playback state. Any
 * other kind shows the play button only while playback is stopped. In onClick, kinds 0 and 1
 * toggle playback. Kind 2 checks the selection against the selection rule and either moves the
 * host activity on or, if the check fails, toggles playback.
 */
package app.editor3;

import android.view.View;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import java.util.ArrayList;

import app.captions5.PlayerViewPortParams;
import app.ui.VideoCreationViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EditorClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final VideoPreviewFragment fragment;

    public EditorClickHandler(VideoPreviewFragment fragment, int kind) {
        // Arity 1, matching the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                onClick((View) obj);
                return unit;
            case 1:
                onClick((View) obj);
                return unit;
            case 2:
                onClick((View) obj);
                return unit;
            case 3:
                // obj arrives as a boxed Number, and longValue accepts any numeric box.
                fragment.getBinding().timelineEffectsBoardView.setPosition(((Number) obj).longValue());
                return unit;
            case 4:
                PlayerViewPortParams params = (PlayerViewPortParams) obj;
                fragment.getBinding().timelineEffectsBoardView.setScreenViewport(params.viewPort);
                return unit;
            case 5:
                PlaybackUiState state = (PlaybackUiState) obj;
                fragment.getBinding().progressText.setText(state.playbackProgressText);
                fragment.getBinding().progressBar.setProgress(state.playbackProgress);
                return unit;
            default:
                Boolean isPlaying = (Boolean) obj;
                View view = fragment.getBinding().playButton;
                // 0 is View.VISIBLE and 8 is View.GONE, so the button is gone while playing.
                view.setVisibility(!isPlaying.booleanValue() ? 0 : 8);
                return unit;
        }
    }

    public final void onClick(View param) {
        switch (kind) {
            case 0:
                fragment.getPlayerController().togglePlay();
                return;
            case 1:
                fragment.getPlayerController().togglePlay();
                return;
            default:
                PreviewViewModel viewModel = fragment.getViewModel();
                ArrayList selectedItems = viewModel.selectedItems;
                if (viewModel.selectionRule.validate(selectedItems, false)) {
                    EditorCallback callback = fragment.callback;
                    if (callback != null) {
                        // The callback is cast to the concrete activity, so a host of any other
                        // type throws ClassCastException.
                        VideoCreationActivity activity = (VideoCreationActivity) callback;
                        VideoCreationViewModel viewModel1 = activity.viewModel;
                        // Ordinal 0 shows the cover screen, ordinal 1 asks for launch permissions,
                        // and any other ordinal does nothing.
                        int ordinal = viewModel1.draftsStorage.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                activity.requestLaunchPermissions();
                            }
                        } else {
                            activity.showCoverFragment();
                        }
                    }
                } else {
                    // A failed selection check falls back to the same toggle that kinds 0 and 1
                    // use.
                    fragment.getPlayerController().togglePlay();
                }
                return;
        }
    }
}
