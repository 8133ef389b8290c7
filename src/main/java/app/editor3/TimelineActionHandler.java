/*
 * Bridges timeline and text-action callbacks to VideoEditorFragment's view model and bindings.
 * Starting a timeline drag hides the effect panel and selects the dragged effect, if there is one.
 * The align button cycles the text alignment in both the actions bar and the caption styler.
 */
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

    public void onTimelineActionStarted(DragMode dragMode, TimelineEffect effect) {
        EditorViewModel viewModel = this.fragment.getViewModel();
        Log.d("VEV2VM", "onTimelineActionStarted");
        Logger2 logger = AppLogs.logger;
        viewModel.hideEffectPanel();
        // A drag with no effect only hides the panel.
        if (effect != null) {
            viewModel.effectsManager.selectEffect(effect, true);
        }
    }

    /**
     * The text takes the next alignment (START, CENTER, END, then START again): the bar shows it
     * and the text preview is rebuilt with it.
     */
    @Override
    public void onAlignClick() {
        com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView actionsView = this.fragment.getBinding().editorTextActionsView;
        // The current alignment is read from the actions view, not the styler, so the view decides
        // which value comes next.
        app.effects.ui.Alignment alignment = actionsView.getCurrentTextAlignment().next();
        actionsView.setCurrentTextAlignment(alignment);
        app.captions5.CaptionStyler styler = this.fragment.getViewModel().captionStyler;
        styler.alignment = alignment;
        styler.refreshTypeface();
    }

}
