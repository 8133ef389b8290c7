/*
 * Adapts one timeline container to TimelineScrollTarget for two layouts. Variant 0 works with
 * TimelineContainerV2View and its TimelineContainerV2Binding, and every other variant value works
 * with TimelineContainerView and TimelineContainerBinding. Each method switches on the variant,
 * casts the stored container or binding to the matching type, and then reads or drives it directly
 * or through the view's action callback. The constructor's variant must match the actual layout
 * and binding types, or the casts throw ClassCastException.
 */
package app.editor3;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.binding.TimelineContainerBinding;
import app.editor.binding.TimelineContainerV2Binding;
import app.editor7.EffectsManager;
import app.effects4.TimelineEffect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;
import androidx.viewbinding.ViewBinding;
import app.editor4.p0_2;
import timeline.TimelineActionCallback;
import timeline.TimelineScrollTarget;

/// Effects binding container adapter.
public final class TimelineContainerBridge implements TimelineScrollTarget {
    /**
     * Picks the branch in every method: 0 for the V2 view and binding, any other value for the
     * older view and binding.
     */
    public final int variant;
    public final ConstraintLayout container;
    /**
     * Holds the indicator views; only updateIndicatorVisibility reads it.
     */
    public final ViewBinding source;

    public TimelineContainerBridge(ConstraintLayout layout, ViewBinding binding, int variant) {
        this.variant = variant;
        this.container = layout;
        this.source = binding;
    }

    @Override
    public final void updateIndicatorVisibility(boolean topVisible, boolean bottomVisible) {
        int variant = this.variant;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a hidden indicator keeps its layout space.
        // hidden starts invisible and is switched to visible only for the bottom indicator.
        int hidden = 4;
        ViewBinding source = this.source;
        switch (variant) {
            case 0:
                TimelineContainerV2Binding binding = (TimelineContainerV2Binding) source;
                View topIncrementIndicatorView = binding.topIncrementIndicatorView;
                p0_2.w(
                    topIncrementIndicatorView, "timelineEffectContainerTopIncrementIndicatorView");
                // With topVisible true and bottomVisible false, the top indicator gets 0 (visible)
                // and the bottom one keeps 4 (invisible).
                topIncrementIndicatorView.setVisibility(topVisible ? 0 : 4);
                View bottomIncrementIndicatorView = binding.bottomIncrementIndicatorView;
                p0_2.w(bottomIncrementIndicatorView, "timelineEffectContainerB…tomIncrementIndicatorView");
                if (bottomVisible) {
                    hidden = 0;
                }
                bottomIncrementIndicatorView.setVisibility(hidden);
                return;
            // Any variant other than 0 lands here and treats the binding as the older
            // TimelineContainerBinding, with the same steps as the V2 branch.
            default:
                TimelineContainerBinding binding2 = (TimelineContainerBinding) source;
                View topIncrementIndicatorView2 = binding2.topIncrementIndicatorView;
                p0_2.w(
                    topIncrementIndicatorView2, "timelineEffectContainerTopIncrementIndicatorView");
                topIncrementIndicatorView2.setVisibility(topVisible ? 0 : 4);
                View bottomIncrementIndicatorView2 = binding2.bottomIncrementIndicatorView;
                p0_2.w(bottomIncrementIndicatorView2, "timelineEffectContainerB…tomIncrementIndicatorView");
                if (bottomVisible) {
                    hidden = 0;
                }
                bottomIncrementIndicatorView2.setVisibility(hidden);
                return;
        }
    }

    @Override
    public final void smoothScrollBy(int distance) {
        int variant = this.variant;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                TimelineContainerV2View view = (TimelineContainerV2View) container;
                // Any running scroll is stopped first. A horizontal scroll by distance then starts
                // from the offset reported by getScrollOffset, with no vertical movement; a
                // negative distance runs the other way.
                view.scroller.forceFinished(true);
                view.scroller.startScroll(getScrollOffset(), 0, distance, 0);
                // Clears the V2 view's scrollIdle flag for the newly started scroll, and
                // invalidate() then schedules a redraw.
                view.scrollIdle = false;
                view.invalidate();
                return;
            default:
                TimelineContainerView view2 = (TimelineContainerView) container;
                view2.scroller.forceFinished(true);
                view2.scroller.startScroll(getScrollOffset(), 0, distance, 0);
                // Same sequence for the older view, whose flag is named scrollSettled.
                view2.scrollSettled = false;
                view2.invalidate();
                return;
        }
    }

    @Override
    public final int getScrollOffset() {
        int variant = this.variant;
        ConstraintLayout container = this.container;
        switch (variant) {
            // The two views keep the offset in differently named fields: scrollX on V2 and
            // scrollPosition on the older view. smoothScrollBy starts its scrolls from this value.
            case 0:
                return ((TimelineContainerV2View) container).scrollX;
            default:
                return ((TimelineContainerView) container).scrollPosition;
        }
    }

    /**
     * Without an action callback both variants report 0. With one, variant 0 always reports 500
     * and the older view reports the callback's duration (the V1 hosts' currentPositionMs is the videos' total).
     */
    @Override
    public final long getScrollDuration() {
        int variant = this.variant;
        long duration = 0;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                return ((TimelineContainerV2View) container).getActionCallback() != null ? 500L : duration;
            default:
                TimelineActionCallback actionCallback2 = ((TimelineContainerView) container).getActionCallback();
                return actionCallback2 != null ? actionCallback2.getDuration() : duration;
        }
    }

    @Override
    public final int getScrollRange() {
        int variant = this.variant;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                // The range value comes from the V2 view's halfWidth field or the older view's
                // centerX field.
                return ((TimelineContainerV2View) container).halfWidth;
            default:
                return ((TimelineContainerView) container).centerX;
        }
    }

    @Override
    public final boolean isPlaying() {
        int variant = this.variant;
        boolean playing = false;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                TimelineContainerV2View container2 = (TimelineContainerV2View) container;
                // Variant 0 fetches the action callback without using it and always reports false.
                container2.getActionCallback();
                return false;
            default:
                // The older view reports the callback's hasSelection() result, or false when no
                // callback is set.
                TimelineActionCallback actionCallback2 = ((TimelineContainerView) container).getActionCallback();
                if (actionCallback2 != null) {
                    playing = actionCallback2.hasSelection();
                }
                return playing;
        }
    }

    @Override
    public final void setPlaying(boolean playing) {
        int variant = this.variant;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                TimelineContainerV2View container2 = (TimelineContainerV2View) container;
                // Variant 0 ignores the requested state; only the callback is fetched.
                container2.getActionCallback();
                return;
            default:
                TimelineActionCallback actionCallback2 = ((TimelineContainerView) container).getActionCallback();
                if (actionCallback2 != null) {
                    // The older view forwards the state to setPlaybackEnabled. Without a callback,
                    // the call does nothing.
                    actionCallback2.setPlaybackEnabled(playing);
                    return;
                }
                return;
        }
    }

    @Override
    public final void changeEffectSelection(TimelineEffect effect) {
        int variant = this.variant;
        ConstraintLayout container = this.container;
        switch (variant) {
            case 0:
                TimelineContainerV2View container2 = (TimelineContainerV2View) container;
                TimelineActionCallbackV2 actionCallback = container2.getActionCallback();
                if (actionCallback != null) {
                    // The V2 callback must be a TimelineActionHandler or this cast throws. The
                    // work then goes through its fragment's view model.
                    TimelineActionHandler handler = (TimelineActionHandler) actionCallback;
                    VideoEditorFragment screen = handler.fragment;
                    // While the fragment is locked, the request is dropped entirely, including the
                    // music-state update below.
                    if (!screen.isLocked()) {
                        EditorViewModel viewModel = screen.getViewModel();
                        EffectsManager effectSelection = viewModel.effectsManager;
                        // Records which of the two branches ran, so the follow-up step matches it.
                        // A null effect skips the comparison and always takes the clearing branch.
                        boolean selected;
                        // Selecting the already selected effect (or none) clears the selection
                        if (effect != null && !p0_2.e(effectSelection.getSelectedEffect(), effect)) {
                            effectSelection.selectEffect(effect, true);
                            selected = true;
                        } else {
                            effectSelection.selectEffect(null, true);
                            selected = false;
                        }
                        if (selected) {
                            Log.d("VEV2VM", "changeEffectSelection selected = " + effect);
                            // Selecting an effect clears the video selection and seeks to the
                            // effect's position, as found by findEffectPosition.
                            viewModel.selectVideo(null);
                            viewModel.seekToPosition(viewModel.findEffectPosition(effect), true);
                        } else {
                            Log.d("VEV2VM", "changeEffectSelection unselect");
                            viewModel.onEffectUnselected();
                        }
                        // A music effect also updates the editor state, whether it was just
                        // selected or unselected; a null effect never matches here.
                        if (effect instanceof EditorMusicEffect) {
                            viewModel.setEditorState(viewModel.resolveEditorState(effect), true);
                        }
                    }
                }
                return;
            default:
                TimelineActionCallback actionCallback2 = ((TimelineContainerView) container).getActionCallback();
                if (actionCallback2 != null) {
                    // The older view hands the effect, null included, to the callback's addEffect
                    // instead of changing the selection.
                    actionCallback2.addEffect(effect);
                    return;
                }
                return;
        }
    }
}
