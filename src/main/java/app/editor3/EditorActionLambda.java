/*
 * A zero-argument function whose behaviour depends on the id given with its video editor fragment.
 * Ids 0, 3 and 15 return values: the editor args from the fragment's arguments, an immutable list
 * built from the context, and a text padding dimension. Every other id runs dispatchAction for its
 * side effect on the fragment or its view model, and then returns Unit.
 */
package app.editor3;

import android.content.Context;
import android.os.Parcelable;

import androidx.constraintlayout.widget.ConstraintLayout;

import animation2.UiHelpersKt;
import app.captions5.EditMenuType;
import app.editor7.EditorArgs2;
import app.effects6.OvalShapeType;
import app.effects6.RectangleShapeType;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

public final class EditorActionLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in both invoke and dispatchAction. Ids that dispatchAction does not list,
     * such as 0, 3, 15 or unknown values, fall to its default, which calls
     * createTrackRequest(false) the same way ids 1 and 7 do.
     */
    public final int id;
    public final VideoEditorFragment owner;

    public EditorActionLambda(VideoEditorFragment videoEditorFragment, int id) {
        super(0);
        this.id = id;
        this.owner = videoEditorFragment;
    }

    public final void dispatchAction() {
        switch (this.id) {
            case 1:
                VideoEditorFragment fragment = this.owner;
                fragment.createTrackRequest(false);
                break;
            case 2:
                EditorViewModel viewModel = this.owner.getViewModel();
                viewModel.getClass();
                // The menu type is set to TEXT before the text is added. Ids 2 and 11 run the same
                // steps.
                viewModel.handleEffectType(EditMenuType.TEXT);
                viewModel.onAddText();
                break;
            case 4:
                this.owner.getViewModel().onActionRequested();
                break;
            case 5:
                VideoEditorFragment fragment2 = this.owner;
                // The split error message from the trimmer strings is shown as a snackbar inside
                // the editing parent view.
                ConstraintLayout layout = fragment2.getBinding().videoEditingParentView;
                EffectUtils.requireNonNullMsg(layout, "binding.videoEditingParentView");
                String message = fragment2.getString(R.string.trimmer_error_split);
                EffectUtils.requireNonNullMsg(message, "getString(R.string.trimmer_error_split)");
                UiHelpersKt.showSnackbarInGroup(layout, message);
                break;
            case 6:
                VideoEditorFragment fragment3 = this.owner;
                fragment3.requestCaptions(true);
                break;
            case 7:
                this.owner.createTrackRequest(false);
                break;
            case 8:
                this.owner.getViewModel().editorState.setValue(RecordVoiceState.INSTANCE);
                break;
            case 9:
                this.owner.getViewModel().addPixelationEffect(RectangleShapeType.INSTANCE);
                break;
            case 10:
                this.owner.getViewModel().addPixelationEffect(OvalShapeType.INSTANCE);
                break;
            case 11:
                EditorViewModel viewModel2 = this.owner.getViewModel();
                viewModel2.getClass();
                viewModel2.handleEffectType(EditMenuType.TEXT);
                viewModel2.onAddText();
                break;
            case 12:
                // Text adding is not done directly here. checkPositionAvailable receives a new
                // lambda with id 11, which runs the id 11 text adding steps when it is invoked.
                VideoEditorFragment.checkPositionAvailable(this.owner, EditMenuType.TEXT, new EditorActionLambda(this.owner, 11));
                break;
            case 13:
                VideoEditorFragment videoEditorFragment = this.owner;
                videoEditorFragment.getViewModel().handleEffectType(EditMenuType.TEXT);
                VideoEditorFragment.showCreateCaptionsSheet(videoEditorFragment);
                break;
            case 14:
                VideoEditorFragment videoEditorFragment2 = this.owner;
                videoEditorFragment2.setCaptionsPreviewVisible(false);
                break;
            default:
                this.owner.createTrackRequest(false);
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Returned by every id that only acts through dispatchAction.
        Unit unit = Unit.INSTANCE;
        androidx.fragment.app.Fragment fragment = this.owner;
        switch (this.id) {
            case 0:
                // Fails with IllegalArgumentException when the fragment was started without the
                // "EXTRA_EDITOR_ARGS" parcelable.
                Parcelable parcelable = fragment.requireArguments().getParcelable("EXTRA_EDITOR_ARGS");
                if (parcelable == null) {
                    throw new IllegalArgumentException("'parcelable' data must be set!");
                }
                return (EditorArgs2) parcelable;
            case 1:
                dispatchAction();
                return unit;
            case 2:
                dispatchAction();
                return unit;
            case 3:
                return EditorUtils.toImmutableList(fragment.requireContext());
            case 4:
                dispatchAction();
                return unit;
            case 5:
                dispatchAction();
                return unit;
            case 6:
                dispatchAction();
                return unit;
            case 7:
                dispatchAction();
                return unit;
            case 8:
                dispatchAction();
                return unit;
            case 9:
                dispatchAction();
                return unit;
            case 10:
                dispatchAction();
                return unit;
            case 11:
                dispatchAction();
                return unit;
            case 12:
                dispatchAction();
                return unit;
            case 13:
                dispatchAction();
                return unit;
            case 14:
                dispatchAction();
                return unit;
            case 15:
                Context context = fragment.getContext();
                // getDimension returns a pixel value as a float. When the fragment has no context,
                // the padding falls back to 0.
                return Float.valueOf(context != null ? context.getResources().getDimension(R.dimen.editor_text_background_padding) : 0.0f);
            default:
                dispatchAction();
                return unit;
        }
    }
}
