/*
 * Bundles several small actions on one EditorOverlayView into a Kotlin no-argument function, and
 * the actionId fixed at construction picks the behaviour. invoke is the entry point. Ids 0 and 8
 * return a Set of the back view and the actions view. Id 9 returns a value built from thirteen
 * editor buttons. Every other id runs perform for its side effects and returns Unit. perform
 * toggles the overlay controls, board gestures, the color-effects panel and the LUT intensity
 * controls, and each numbered branch ends by calling EditorOverlayView.updatePanelState.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.core.effects.CheckableArEffect;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.veui.ui.widget.EditorActionsView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import java.util.Set;

import app.editor.binding.EditorScreenBinding;

/**
 * Arity 0 is passed to Lambda to match Function0; both fields are final, so one instance serves a
 * single actionId for its whole life.
 */
public final class EditorOverlayAction extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke, perform and createViews: ids 1 to 7 have their own branches in
     * perform, invoke handles 0, 8 and 9 itself, and any other value reaches the LUT-intensity
     * default of perform.
     */
    public final int actionId;
    public final EditorOverlayView overlayView;

    public EditorOverlayAction(EditorOverlayView overlayView, int actionId) {
        super(0);
        this.actionId = actionId;
        this.overlayView = overlayView;
    }

    /**
     * Runs the side-effect branch for actionId; invoke reaches it for every id except 0, 8 and 9,
     * so id 0 lands in the default branch only when perform is called directly.
     */
    public final void perform() {
        int actionId = this.actionId;
        EditorOverlayView editorOverlayView = this.overlayView;
        switch (actionId) {
            // Ids 1, 2, 3 and 5 share the same steps: the controls become visible, then the panel
            // state is updated with false.
            case 1: {
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.setControlsVisible(true);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            case 2: {
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.setControlsVisible(true);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            case 3: {
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.setControlsVisible(true);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            // Id 4 re-enables board gestures but leaves control visibility as it is, then updates
            // the panel state with true.
            case 4:
                editorOverlayView.setBoardGesturesEnabled(true);
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            case 5: {
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.setControlsVisible(true);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            // Id 6 opens the color-effects panel: its parent becomes VISIBLE (0), the controls are
            // hidden and board gestures are disabled, the reverse of id 4.
            case 6: {
                View view = editorOverlayView.getBinding().editorColorEffectsParentView;
                pe.p0_2.w(view, "binding.editorColorEffectsParentView");
                view.setVisibility(0);
                editorOverlayView.setControlsVisible(false);
                editorOverlayView.setBoardGesturesEnabled(false);
                EditorOverlayView.updatePanelState(editorOverlayView, false);
                return;
            }
            // Id 7 only updates the panel state with true and touches no visibility or gesture
            // flag.
            case 7:
                EditorOverlayView.updatePanelState(editorOverlayView, true);
                return;
            // Any other id syncs the LUT intensity controls with the checked color effect. It
            // scrolls to that effect, then reads the URI of its ArEffect, and it treats a missing
            // effect, a missing ArEffect and a null URI alike as no URI.
            default: {
                int state = EditorOverlayView.DEFAULT_STATE;
                editorOverlayView.scrollToCheckedColorEffect(false);
                CheckableArEffect checkedEffect = editorOverlayView.colorEffectsAdapter.getCheckedEffect();
                ArEffect arEffect;
                String uri;
                if (checkedEffect != null && (arEffect = checkedEffect.getArEffect()) != null) {
                    uri = arEffect.getUri();
                } else {
                    uri = null;
                }
                EditorScreenBinding binding = editorOverlayView.getBinding();
                // Both branches reset progress to the seek bar maximum, and only the enabled state
                // differs. Example: with no checked effect uri is null, so the slider sits at max
                // and both the slider and its label are disabled; with a non-empty URI both are
                // enabled.
                if (uri == null || uri.length() == 0) {
                    ProgressBar progressBar = binding.editorLutsIntensitySeekBar;
                    progressBar.setProgress(progressBar.getMax());
                    binding.editorLutsIntensityTextView.setEnabled(false);
                    binding.editorLutsIntensitySeekBar.setEnabled(false);
                } else {
                    binding.editorLutsIntensityTextView.setEnabled(true);
                    AppCompatSeekBar appCompatSeekBar = binding.editorLutsIntensitySeekBar;
                    appCompatSeekBar.setEnabled(true);
                    appCompatSeekBar.setProgress(appCompatSeekBar.getMax());
                }
                return;
            }
        }
    }

    /**
     * Returns the back view and the actions view from the binding as a Set. The branch for id 0
     * passes the actions view first and every other id passes the back view first, which is the
     * only difference.
     */
    public final Set createViews() {
        int actionId = this.actionId;
        EditorOverlayView editorOverlayView = this.overlayView;
        switch (actionId) {
            case 0: {
                View[] viewArr = new View[2];
                EditorActionsView editorActionsView = editorOverlayView.getBinding().editorActionsView;
                pe.p0_2.w(editorActionsView, "binding.editorActionsView");
                viewArr[0] = editorActionsView;
                AppCompatImageView appCompatImageView = editorOverlayView.getBinding().editorBackView;
                pe.p0_2.w(appCompatImageView, "binding.editorBackView");
                viewArr[1] = appCompatImageView;
                return pe.y0_2.y(viewArr);
            }
            default: {
                View[] viewArr2 = new View[2];
                AppCompatImageView appCompatImageView2 = editorOverlayView.getBinding().editorBackView;
                pe.p0_2.w(appCompatImageView2, "binding.editorBackView");
                viewArr2[0] = appCompatImageView2;
                EditorActionsView editorActionsView2 = editorOverlayView.getBinding().editorActionsView;
                pe.p0_2.w(editorActionsView2, "binding.editorActionsView");
                viewArr2[1] = editorActionsView2;
                return pe.y0_2.y(viewArr2);
            }
        }
    }

    /**
     * The result is a Set for ids 0 and 8, the value built from the button array for id 9, and
     * Unit for every other id.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                return createViews();
            // Id 8 reaches the default branch of createViews, so the back view comes first.
            case 8:
                return createViews();
            case 9: {
                // Thirteen slots, one per view below: eleven controls from the nested actions-view
                // binding, plus the back view and the trim button taken directly from the overlay
                // binding.
                View[] views = new View[13];
                EditorOverlayView editorOverlayView = this.overlayView;
                TitledImageView visualEffectsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorVisualEffectsBtn;
                pe.p0_2.w(visualEffectsBtn, "binding.editorActionsVie\u2026ng.editorVisualEffectsBtn");
                views[0] = visualEffectsBtn;
                TitledImageView maskEffectsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorMaskEffectsBtn;
                pe.p0_2.w(maskEffectsBtn, "binding.editorActionsVie\u2026ding.editorMaskEffectsBtn");
                views[1] = maskEffectsBtn;
                TitledImageView timeEffectsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorTimeEffectsBtn;
                pe.p0_2.w(timeEffectsBtn, "binding.editorActionsVie\u2026ding.editorTimeEffectsBtn");
                views[2] = timeEffectsBtn;
                TitledImageView lutsEffectsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorLutsEffectsBtn;
                pe.p0_2.w(lutsEffectsBtn, "binding.editorActionsVie\u2026ding.editorLutsEffectsBtn");
                views[3] = lutsEffectsBtn;
                TitledImageView musicBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorMusicBtn;
                pe.p0_2.w(musicBtn, "binding.editorActionsView.binding.editorMusicBtn");
                views[4] = musicBtn;
                TextView nextButton = editorOverlayView.getBinding().editorActionsView.getBinding().editorNextButton;
                pe.p0_2.w(nextButton, "binding.editorActionsView.binding.editorNextButton");
                views[5] = nextButton;
                TitledImageView stickersBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorStickersBtn;
                pe.p0_2.w(stickersBtn, "binding.editorActionsVie\u2026binding.editorStickersBtn");
                views[6] = stickersBtn;
                TitledImageView textBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorTextBtn;
                pe.p0_2.w(textBtn, "binding.editorActionsView.binding.editorTextBtn");
                views[7] = textBtn;
                TitledImageView captionsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorCaptionsBtn;
                pe.p0_2.w(captionsBtn, "binding.editorActionsVie\u2026binding.editorCaptionsBtn");
                views[8] = captionsBtn;
                AppCompatImageView backView = editorOverlayView.getBinding().editorBackView;
                pe.p0_2.w(backView, "binding.editorBackView");
                views[9] = backView;
                TitledImageView trimBtn = editorOverlayView.getBinding().editorTrimBtn;
                pe.p0_2.w(trimBtn, "binding.editorTrimBtn");
                views[10] = trimBtn;
                TitledImageView blurEffectsBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorBlurEffectsBtn;
                pe.p0_2.w(blurEffectsBtn, "binding.editorActionsVie\u2026ding.editorBlurEffectsBtn");
                views[11] = blurEffectsBtn;
                TitledImageView autoCutBtn = editorOverlayView.getBinding().editorActionsView.getBinding().editorAutoCutBtn;
                pe.p0_2.w(autoCutBtn, "binding.editorActionsView.binding.editorAutoCutBtn");
                views[12] = autoCutBtn;
                return qc.k_2.d0(views);
            }
            // Remaining ids run perform and hand Unit back as the result.
            default:
                perform();
                return unit;
        }
    }
}
