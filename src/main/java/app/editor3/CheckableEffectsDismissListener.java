/*
 * Runs when the checkable effects dialog closes. It hides the editor controls, dismisses and
 * undims the dialog, clears the effects menu and stops the mask effects observer. It then settles
 * the editor state from the current one and clears the player's play range.
 */
package app.editor3;

import android.content.DialogInterface;
import android.util.Log;

import app.camera.ui.PipFragmentFactory;
import app.captions5.PlayerStateHelper;
import app.editor7.EffectsManager;
import app.effects4.CheckableEffectsBundle;
import app.files.Logger2;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class CheckableEffectsDismissListener implements DialogInterface.OnDismissListener {
    public final VideoEditorFragment fragment;
    public final CheckableEffectsBundle bundle;

    public CheckableEffectsDismissListener(VideoEditorFragment videoEditorFragment, CheckableEffectsBundle checkableEffectsBundle) {
        this.fragment = videoEditorFragment;
        this.bundle = checkableEffectsBundle;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        VideoEditorFragment videoEditorFragment = this.fragment;
        EffectUtils.checkParameterNotNull(videoEditorFragment, "this$0");
        CheckableEffectsBundle checkableEffectsBundle = this.bundle;
        EffectUtils.checkParameterNotNull(checkableEffectsBundle, "$bundle");
        videoEditorFragment.setEditorControlsVisible(false);
        dialogInterface.dismiss();
        videoEditorFragment.setDimmedArea(false);
        EditorViewModel viewModel = videoEditorFragment.getViewModel();
        // replace is true when the bundle carried an effect; here it is only used in the log line.
        boolean z = checkableEffectsBundle.effect != null;
        // postValue hands null to menu observers later on the main thread, not at once.
        viewModel.effectsManager.menuLiveData.postValue(null);
        EditAction editorState = viewModel.getEditorState();
        String message = "onCloseCheckableEffects state = " + editorState + ", replace = " + z;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("VEV2VM", message);
        Logger2 logger = AppLogs.INSTANCE;
        EffectsManager effectsManager = viewModel.effectsManager;
        // Detaches the URI holder from the mask effects data, so it stops receiving mask effect
        // updates after the dialog closes.
        app.editor7.ArEffectListsKt.getMaskEffects(effectsManager.getRepository()).removeObserver(effectsManager.getUriHolder());
        // Effect-adding states fall back to the default state; editing states are kept as they are
        if (((editorState instanceof AddFilterState ? true : editorState instanceof AddVisualEffectState) ? true : editorState instanceof AddMaskState) ? true : editorState instanceof AddTransition) {
            editorState = DefaultState.instance;
        } else if (!((editorState instanceof EditMask) ? true : editorState instanceof EditVisualAction) && !(editorState instanceof EditColorState)) {
            // States that are neither adding nor editing become null, and only a non-null state is
            // passed to setEditorState, so the editor keeps its current state in that case;
            // AddTransition counts as an adding state.
            editorState = null;
        }
        if (editorState != null) {
            viewModel.setEditorState(editorState, true);
        }
        PlayerStateHelper playerStateHelper = viewModel.playerStateHelper;
        playerStateHelper.getClass();
        Log.d("VEV2PlayerStateHelper", "resetRange");
        // Clears the range kept by the player state helper, as the resetRange log records.
        playerStateHelper.playRange = null;
    }
}
