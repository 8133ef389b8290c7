/*
 * Holds the Function0 bodies used by the caption editing sheet. Id 0 is a playback action: it
 * compares the playback position with the current caption's time range, then either toggles
 * playback or restarts from the caption's start. Any other id builds the CaptionsEditingAdapter
 * and passes a new id-0 supplier and a new id-0 CaptionsEditLambda to its constructor, so the
 * adapter's callbacks lead back into these bodies.
 */
package app.captions;

import app.captions2.CaptionsEditingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.captions4.CaptionsData;


import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;

// One class for several lambdas of the caption editing sheet; $r8$classId picks the body.
public final class CaptionsEditSupplier extends Lambda implements Function0 {
    public final int $r8$classId;
    public final CaptionsEditingBottomSheet fragment;

    public CaptionsEditSupplier(CaptionsEditingBottomSheet captionsEditingBottomSheet, int i) {
        super(0);
        this.$r8$classId = i;
        this.fragment = captionsEditingBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                CaptionsEditorViewModel viewModel = this.fragment.getViewModel();
                Number number = (Integer) viewModel.getPlaybackPosition().getValue();
                // A missing position becomes -1. That lies before any caption that starts at 0 or
                // later, so the restart branch runs.
                int intValue = (number == null ? Integer.valueOf(-1) : number).intValue();
                CaptionsData currentCaption = viewModel.getCurrentCaption();
                // With no current caption, nothing happens.
                if (currentCaption != null) {
                    long position = intValue;
                    long startTime = currentCaption.startTime;
                    // Inside the current caption the button toggles playback, otherwise it restarts from the caption start.
                    if (position >= startTime && position < currentCaption.endTime) {
                        // Playback starts only when playingLiveData holds exactly FALSE. A null
                        // value is treated like playing, so the call passes false.
                        viewModel.playCaptions(EffectUtils.areEqual(viewModel.playingLiveData.getValue(), Boolean.FALSE));
                    } else {
                        viewModel.seekToCaption((int) startTime);
                        viewModel.playCaptions(true);
                    }
                }
                return Unit.INSTANCE;
            default:
                CaptionsEditLambda captionsEditLambda = new CaptionsEditLambda(this.fragment, 0);
                CaptionsEditSupplier captionsEditSupplier = new CaptionsEditSupplier(this.fragment, 0);
                return new CaptionsEditingAdapter(captionsEditSupplier, captionsEditLambda);
        }
    }
}
