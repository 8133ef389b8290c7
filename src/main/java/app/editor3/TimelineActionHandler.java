package app.editor3;

import android.util.Log;

import app.camera.ui.PipFragmentFactory;
import app.effects4.TimelineEffect;
import app.files.Logger2;
import timeline.DragMode;
import app.editor4.AppLogs;

public final class TimelineActionHandler implements TextActionCallback, TimelineActionCallbackV2 {

    public final VideoEditorFragment fragment;

    public TimelineActionHandler(VideoEditorFragment videoEditorFragment) {
        this.fragment = videoEditorFragment;
    }

    /**
     * Hides the effect panel first, whether or not an effect is being dragged. A null effect only
     * hides the panel and selects nothing.
     */
    public void onTimelineActionStarted(DragMode dragMode, TimelineEffect effect) {
        EditorViewModel viewModel = this.fragment.getViewModel();
        Log.d("VEV2VM", "onTimelineActionStarted");
        Logger2 logger = AppLogs.logger;
        viewModel.hideEffectPanel();
        if (effect != null) {
            viewModel.effectsManager.selectEffect(effect, true);
        }
    }

}
