/*
 * Base dialog fragment for editor screens that share a player preview. Subclasses supply a root
 * layout, and onViewCreated looks up six views in it to build the player binding. It then wires
 * the play button and the timeline, and observes the player state, position and duration of a
 * PreviewViewModel that Koin resolves lazily. The binding lives only between a successful
 * onViewCreated and onDestroyView. If any of the six views is missing, onViewCreated throws
 * instead of running with a partial binding.
 */
package app.editor3;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.effects.ui.BaseDialogFragment;
import app.gesture.CallbackDispatcher;
import app.util.AppUtils;
import bindings.PlayerEditorBinding;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.ThumbnailsView;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;
import com.fenriro.sdk.veui.ui.widget.TimelineEffectsView;
import views.ViewFinder;
import observers.ObserverAdapter;
import kotlin.Lazy;
import app.editor4.EffectUtils;
import com.fenriro.sdk.veui.databinding.ViewTimelineEditorBinding;

public abstract class BaseEditorFragment extends BaseDialogFragment {
    /**
     * Created with this fragment and passed to the timeline view in onViewCreated, so timeline
     * actions are routed back through it.
     */
    public final CallbackDispatcher actionCallback;
    /**
     * Non-null only after onViewCreated has found all six views, and set back to null in
     * onDestroyView.
     */
    public PlayerEditorBinding binding;
    public final Lazy viewModel;

    public BaseEditorFragment(int layoutId) {
        super(layoutId);
        // The view model is not created here; Koin resolves it on the first getValue call, which
        // getPlayerViewModel makes.
        this.viewModel = org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt.viewModelForClass(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreviewViewModel.class), null, () -> this, null, null, null);
        this.actionCallback = new CallbackDispatcher(0, this);
    }

    public final void exitEditor() {
        // Pops the activity's fragment manager back stack, not this fragment's child manager.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    public final PreviewViewModel getPlayerViewModel() {
        return (PreviewViewModel) this.viewModel.getValue();
    }

    /**
     * Must hold the board view, play button, position and duration text views, surface view and
     * timeline view under the ids looked up in onViewCreated.
     */
    public abstract ConstraintLayout getRootLayout();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed views from being held by this fragment until
        // the next onViewCreated.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        EffectUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        View rootLayout = getRootLayout();
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.boardView;
        BoardView boardView = (BoardView) ViewFinder.findChildViewById(rootLayout, R.id.boardView);
        if (boardView != null) {
            missingId = R.id.playButton;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewFinder.findChildViewById(rootLayout, R.id.playButton);
            if (appCompatImageButton != null) {
                missingId = R.id.playingPositionView;
                TextView textView = (TextView) ViewFinder.findChildViewById(rootLayout, R.id.playingPositionView);
                if (textView != null) {
                    missingId = R.id.surfaceView;
                    SurfaceView surfaceView = (SurfaceView) ViewFinder.findChildViewById(rootLayout, R.id.surfaceView);
                    if (surfaceView != null) {
                        missingId = R.id.timelineVideoView;
                        TimeLineEditorView timeLineEditorView = (TimeLineEditorView) ViewFinder.findChildViewById(rootLayout, R.id.timelineVideoView);
                        if (timeLineEditorView != null) {
                            missingId = R.id.totalDurationView;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(rootLayout, R.id.totalDurationView);
                            if (textView2 != null) {
                                this.binding = new PlayerEditorBinding(rootLayout, boardView, appCompatImageButton, textView, surfaceView, timeLineEditorView, textView2);
                                // Play button clicks go through a throttled listener to
                                // EditorViewCallback with index 0.
                                AppUtils.setThrottledClickListener(appCompatImageButton, 3, new EditorViewCallback(this, 0));
                                PlayerEditorBinding currentBinding = this.binding;
                                EffectUtils.requireNonNullOrThrow(currentBinding);
                                TimeLineEditorView timelineView = (TimeLineEditorView) currentBinding.timelineVideoView;
                                ViewTimelineEditorBinding timelineBinding = timelineView.getBinding();
                                ((ThumbnailsView) timelineBinding.timelineThumbNailsView).setClipToOutline(true);
                                ((ThumbnailsView) timelineBinding.timelineThumbNailsView).setBackgroundResource(R.drawable.bg_border_rectangle_white_radius_4);
                                ((TimelineEffectsView) timelineBinding.timelineEffectsView).setBackgroundResource(R.drawable.bg_border_rectangle_white_radius_4);
                                PlayerEditorBinding currentBinding2 = this.binding;
                                EffectUtils.requireNonNullOrThrow(currentBinding2);
                                ((TimeLineEditorView) currentBinding2.timelineVideoView).setActionCallback(this.actionCallback);
                                // Observers are tied to the view lifecycle owner, so they stop
                                // when the view is destroyed. Each one is registered again on the
                                // next onViewCreated. Callback indices 1, 2 and 3 select the
                                // handlers for player state, position and duration.
                                androidx.lifecycle.LiveData stateData = getPlayerViewModel().playerState;
                                androidx.lifecycle.LifecycleOwner viewOwner = getViewLifecycleOwner();
                                EditorViewCallback stateCallback = new EditorViewCallback(this, 1);
                                stateData.observe(viewOwner, new ObserverAdapter(18, stateCallback));
                                androidx.lifecycle.LiveData stateData2 = getPlayerViewModel().positionState;
                                androidx.lifecycle.LifecycleOwner viewOwner2 = getViewLifecycleOwner();
                                EditorViewCallback stateCallback2 = new EditorViewCallback(this, 2);
                                stateData2.observe(viewOwner2, new ObserverAdapter(18, stateCallback2));
                                androidx.lifecycle.LiveData stateData3 = getPlayerViewModel().durationState;
                                androidx.lifecycle.LifecycleOwner viewOwner3 = getViewLifecycleOwner();
                                EditorViewCallback stateCallback3 = new EditorViewCallback(this, 3);
                                stateData3.observe(viewOwner3, new ObserverAdapter(18, stateCallback3));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootLayout.getResources().getResourceName(missingId)));
    }
}
