/*
 * Handles clicks on the text actions view of the video editor, with the kind picking one of three
 * actions for the clicked View. Kind 0 calls the view's j and k depending on its S flag, kind 1
 * cycles the text alignment, and any other kind flips the fill background. Those last two also
 * forward the new value into the fragment's EditorViewModel text style when an action callback is
 * set, then call m on the view.
 */
package app.editor3;

import android.view.View;

import app.camera.ui.PipFragmentFactory;
import app.captions5.CaptionStyler;
import app.effects.ui.Alignment;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.editor4.EffectUtils;

public final class TextActionsClickListener extends Lambda implements Function1 {
    /**
     * 0 selects the j/k branch, 1 the alignment branch, and any other value the fill-background
     * branch.
     */
    public final int kind;
    public final VideoEditorV2TextActionsView view;

    public TextActionsClickListener(VideoEditorV2TextActionsView videoEditorV2TextActionsView, int i) {
        super(1);
        this.kind = i;
        this.view = videoEditorV2TextActionsView;
    }

    @Override // functions.Function1
    public final Object invoke(Object p0) {
        // Every branch casts the argument to View and returns Unit, so the click result carries no
        // value.
        switch (this.kind) {
            case 0:
                handleClick((View) p0);
                return Unit.INSTANCE;
            case 1:
                handleClick((View) p0);
                return Unit.INSTANCE;
            default:
                handleClick((View) p0);
                return Unit.INSTANCE;
        }
    }

    public final void handleClick(View it) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(it, "it");
                // j is called with false only while S is false; k then receives the negation of S
                // as read after that call.
                if (!this.view.S) {
                    VideoEditorV2TextActionsView.j(this.view, false);
                }
                VideoEditorV2TextActionsView.k(this.view, !this.view.S);
                return;
            case 1:
                EffectUtils.checkParameterNotNull(it, "it");
                // The view is updated before the callback runs, so the callback reads the new
                // alignment back from the view.
                this.view.setCurrentTextAlignment(this.view.getCurrentTextAlignment().next());
                TextActionCallback actionCallback = this.view.getActionCallback();
                if (actionCallback != null) {
                    Alignment currentTextAlignment = this.view.getCurrentTextAlignment();
                    EffectUtils.checkParameterNotNull(currentTextAlignment, "currentTextAlignment");
                    // This branch needs the callback to be a TimelineActionHandler; any other
                    // implementation makes the cast throw ClassCastException.
                    VideoEditorFragment videoEditorFragment = ((TimelineActionHandler) actionCallback).fragment;
                    EditorViewModel viewModel = videoEditorFragment.getViewModel();
                    // getClass() on the view model, and below on the style, throws
                    // NullPointerException if either is null, before any field is written.
                    viewModel.getClass();
                    CaptionStyler textStyle = viewModel.textStyle;
                    textStyle.getClass();
                    // The alignment is written into the shared CaptionStyler, and refreshTypeface
                    // follows each write to the style in this listener.
                    textStyle.alignment = currentTextAlignment;
                    textStyle.refreshTypeface();
                }
                // m runs whether or not a callback is set.
                this.view.m();
                return;
            default:
                EffectUtils.checkParameterNotNull(it, "it");
                VideoEditorV2TextActionsView videoEditorV2TextActionsView = this.view;
                // The setter receives the negation of R; the value then sent to the callback is R
                // read again afterwards, so it is whatever the setter left there.
                videoEditorV2TextActionsView.setTextFillBackground(!videoEditorV2TextActionsView.R);
                TextActionCallback actionCallback2 = this.view.getActionCallback();
                if (actionCallback2 != null) {
                    boolean z = this.view.R;
                    VideoEditorFragment videoEditorFragment2 = ((TimelineActionHandler) actionCallback2).fragment;
                    CaptionStyler textStyle2 = videoEditorFragment2.getViewModel().textStyle;
                    // The fill flag is stored in the style's isReady field before refreshTypeface
                    // is called.
                    textStyle2.isReady = z;
                    textStyle2.refreshTypeface();
                }
                this.view.m();
                return;
        }
    }
}
