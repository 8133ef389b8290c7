/*
 * No-argument callback that applies an edit menu type when it runs. Kind 0 hands the type to the
 * view model, hides the captions preview, and opens stickers when the type is STICKERS. Any other
 * kind hands the type over and hides the effect panel. It then shows a two-entry popup under the
 * effect types list, or switches the editor to RecordVoiceState.
 */
package app.editor3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import app.camera.ui.PipFragmentFactory;
import app.captions5.EditMenuType;
import app.effects.ui.EmptyCallbacks;
import com.fenriro.sdk.ve.demo.R;
import com.bumptech.glide.c_2;
import app.editor4.EffectUtils;

public final class EffectTypeSelector extends Lambda implements Function0 {

    public final int kind;

    public final VideoEditorFragment fragment;

    public final EditMenuType type;

    public EffectTypeSelector(VideoEditorFragment videoEditorFragment, EditMenuType editMenuType, int i) {
        super(0);
        this.kind = i;
        this.fragment = videoEditorFragment;
        this.type = editMenuType;
    }

    public final void applyEffectType() {
        switch (kind) {

            case 0:
                fragment.getViewModel().handleEffectType(type);
                fragment.setCaptionsPreviewVisible(false);
                // Only STICKERS opens the sticker screen. Any other type stops after the preview
                // is hidden.
                if (type == EditMenuType.STICKERS) {
                    fragment.openStickers();
                }
                return;
            default:
                fragment.getViewModel().handleEffectType(type);
                fragment.getViewModel().hideEffectPanel();
                // The popup is offered only when trackProvider is not an EmptyCallbacks. With
                // EmptyCallbacks, the editor state goes straight to RecordVoiceState.
                if (!(fragment.getViewModel().trackProvider instanceof EmptyCallbacks)) {
                    Resources resources = fragment.getResources();
                    EffectUtils.checkExpressionValueIsNotNull(resources, "resources");
                    VideoEditorFragment videoEditorFragment = fragment;
                    LayoutInflater layoutInflater = videoEditorFragment.requireActivity().getLayoutInflater();
                    EffectUtils.checkExpressionValueIsNotNull(layoutInflater, "requireActivity().layoutInflater");
                    (videoEditorFragment.popupWindow = c_2.k(resources, layoutInflater, R.string.music_add_audio, R.drawable.ic_v2_add_audio, R.string.voiceover, R.drawable.ic_voiceover_v2, new EditorActionLambda(videoEditorFragment, 7), new EditorActionLambda(videoEditorFragment, 8))).showAsDropDown(fragment.getBinding().effectTypesRecyclerView);
                    // Kept in fragment.popupWindow, so the menu click handler sees it as showing
                    // and opens nothing else. Dismiss listener kind 2 is attached after the popup
                    // is shown.
                    PopupWindow popupWindow2 = fragment.popupWindow;
                    if (popupWindow2 != null) {
                        popupWindow2.setOnDismissListener(new EditorDismissListener(fragment, 2));
                    }
                } else {
                    fragment.getViewModel().editorState.setValue(RecordVoiceState.INSTANCE);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Always returns Unit, whichever branch ran.
        this.applyEffectType();
        return Unit.INSTANCE;
    }

}
