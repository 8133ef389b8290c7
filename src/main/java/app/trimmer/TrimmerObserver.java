/*
 * Observer of one-time events that updates the trimmer fragment, with kind choosing the payload.
 * Kind 0 shows an error snackbar for a TrimAction. Kind 1 hands TrimmerParams to
 * singleTrimmerView. Any other kind hands thumbnail metadata to timelineView. Each branch consumes
 * the event first, and a null event or a null consumed value does nothing.
 */
package app.trimmer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.ve.demo.R;

import app.draft.FragmentCompanion;
import app.editor7.TrimmerParams;
import app.effects.ui.OneTimeEvent;
import animation2.UiHelpersKt;

public final class TrimmerObserver implements Observer {
    public final int kind;
    public final VideoTrimmerFragment fragment;

    public TrimmerObserver(VideoTrimmerFragment videoTrimmerFragment, int i) {
        this.kind = i;
        this.fragment = videoTrimmerFragment;
    }

    /**
     * Runs the UI update for this observer's kind and is called from onChanged for each new value.
     */
    public final void handleEvent(OneTimeEvent oneTimeEvent) {
        int i = this.kind;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        switch (i) {
            case 0:
                if (oneTimeEvent != null) {
                    // The payload is taken through consume(). A null result means nothing is
                    // shown.
                    Object obj = oneTimeEvent.consume();
                    if (obj != null) {
                        int ordinal = ((TrimAction) obj).ordinal();
                        // The split message is the default. Ordinal 0 switches to the delete
                        // message, ordinal 1 keeps split, and any other ordinal throws
                        // NoWhenBranchMatchedException.
                        int i2 = R.string.trimmer_error_split;
                        if (ordinal == 0) {
                            i2 = R.string.trimmer_error_delete;
                        } else if (ordinal != 1) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        FragmentCompanion companion = VideoTrimmerFragment.Companion;
                        ConstraintLayout constraintLayout = videoTrimmerFragment.getBinding().trimmerParentView;
                        pe.p0_2.w(constraintLayout, "binding.trimmerParentView");
                        UiHelpersKt.showSnackbarWithResource(constraintLayout, i2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (oneTimeEvent != null) {
                    Object obj2 = oneTimeEvent.consume();
                    if (obj2 != null) {
                        // The value must be a TrimmerParams, or the cast throws.
                        TrimmerParams trimmerParams = (TrimmerParams) obj2;
                        FragmentCompanion companion2 = VideoTrimmerFragment.Companion;
                        videoTrimmerFragment.getBinding().singleTrimmerView.setParams(trimmerParams);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (oneTimeEvent != null) {
                    Object obj3 = oneTimeEvent.consume();
                    if (obj3 != null) {
                        com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta resultVideoThumbsMeta = (com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta) obj3;
                        FragmentCompanion companion3 = VideoTrimmerFragment.Companion;
                        videoTrimmerFragment.getBinding().timelineView.setThumbsMeta(resultVideoThumbsMeta);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Every incoming value is cast to OneTimeEvent before the kind switch. All three branches
        // call handleEvent, which makes its own switch on kind.
        OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
        switch (i) {
            case 0:
                handleEvent(oneTimeEvent);
                return;
            case 1:
                handleEvent(oneTimeEvent);
                return;
            default:
                handleEvent(oneTimeEvent);
                return;
        }
    }
}
