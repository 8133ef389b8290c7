/*
 * Holds the Function1 bodies used by the caption editing sheet. Id 0 handles a caption picked in
 * the editing list: it disables the captions scroller, makes the caption current, stops playback,
 * seeks to the caption's start and selects it in the view model. Any other id takes a new caption
 * list and gives it to the editing adapter. If the sheet's isExpanded flag is set, that id also
 * clears the flag and scrolls the list to the playable segment's position.
 */
package app.captions;

import android.util.Log;

import app.captions2.CaptionsEditingAdapter;

import app.editor.binding.CaptionsEditingBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import app.files.Logger2;

import app.captions4.CaptionsData;


import app.captions3.CaptionsEditingState;
import app.captions3.PlayableCaptionSegment;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import valdevio.CaptionsEditorViewModel;

// One class for several lambdas of the caption editing sheet; $r8$classId picks the body.
public final class CaptionsEditLambda extends Lambda implements Function1 {
    public final int $r8$classId;
    public final CaptionsEditingBottomSheet this$0;

    public CaptionsEditLambda(CaptionsEditingBottomSheet captionsEditingBottomSheet, int i) {
        super(1);
        this.$r8$classId = i;
        this.this$0 = captionsEditingBottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                CaptionsEditingState captionsEditingState = (CaptionsEditingState) obj;
                // The picked item carries its CaptionsData, and only that data is used below.
                EffectUtils.checkParameterNotNull(captionsEditingState, "selected");
                CaptionsEditingBottomSheet captionsEditingBottomSheet = this.this$0;
                CaptionsEditorViewModel viewModel = captionsEditingBottomSheet.getViewModel();
                viewModel.getClass();
                CaptionsData captionsData = captionsEditingState.captionsData;
                EffectUtils.checkParameterNotNull(captionsData, "caption");
                String message = "Seek to editing caption = " + captionsData;
                EffectUtils.checkParameterNotNull(message, "message");
                Log.d("CaptionsProcessor", message);
                // The steps run in a fixed order. The scroller is turned off and the caption is
                // made current first, then playback is stopped with playCaptions(false), and only
                // then does the seek happen.
                viewModel.setCaptionsScrollerEnabled(false);
                viewModel.setCurrentCaption(captionsData);
                viewModel.playCaptions(false);
                // startTime is a long and is narrowed to int for the seek, so only values within
                // int range keep their meaning.
                viewModel.seekToCaption((int) captionsData.startTime);
                captionsEditingBottomSheet.getViewModel().selectCaption(captionsData);
                break;
            default:
                List list = (List) obj;
                CaptionsEditingBottomSheet captionsEditingBottomSheet2 = this.this$0;
                ((CaptionsEditingAdapter) captionsEditingBottomSheet2.adapter.getValue()).submitList(list);
                // The flag is cleared before the scroll. Later list updates skip the scroll until
                // the sheet sets isExpanded again.
                if (captionsEditingBottomSheet2.isExpanded) {
                    captionsEditingBottomSheet2.isExpanded = false;
                    PlayableCaptionSegment playableCaptionSegment = (PlayableCaptionSegment) captionsEditingBottomSheet2.getViewModel().getPlayableSegmentLiveData().getValue();
                    // With no segment value yet, nothing scrolls, but the flag has already been
                    // cleared.
                    if (playableCaptionSegment != null) {
                        captionsEditingBottomSheet2.getBinding().listOfCaptions.scrollToPosition(playableCaptionSegment.position);
                    }
                }
                break;
        }
        // Both ids return Unit, so callers get no value back.
        return Unit.INSTANCE;
    }
}
