/*
 * Routes two kinds of caption-editing updates into the bottom sheet, chosen by the kind passed at
 * construction. Kind 0 takes a chosen caption editing state, stops playback and preview, and seeks
 * the player to that caption. Any other kind takes a new caption list, hands it to the sheet's
 * adapter and, once after the sheet goes full height, scrolls to the segment now playing.
 */
package app.editor3;

import android.util.Log;

import java.util.List;

import app.captions2.CaptionsEditingAdapter;
import app.captions3.CaptionsEditingState;
import app.captions3.PlayableCaptionSegment;
import app.captions4.CaptionsData;
import app.captions5.CaptionsProcessor;
import app.editor.binding.CaptionsEditingBinding;
import app.files.Logger2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import app.editor4.AppLogs;

/**
 * Handles a caption picked for editing and updates of the caption list in {@link CaptionsEditingBottomSheet}.
 */
public final class CaptionSelectionHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 handles a selected caption, and every other value handles a
     * list update.
     */
    public final int kind;
    public final CaptionsEditingBottomSheet sheet;

    public CaptionSelectionHandler(CaptionsEditingBottomSheet sheet, int kind) {
        super(1);
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CaptionsEditingState selected = (CaptionsEditingState) obj;
                CaptionsProcessor viewModel = sheet.getViewModel();
                CaptionsData caption = selected.captionsData;
                String message = "Seek to editing caption = " + caption;
                Log.d("CaptionsProcessor", message);
                Logger2 logger = AppLogs.logger;
                // Playback stops, the caption is stored as selected and preview is turned off
                // before the seek, so the seek runs with the player paused.
                viewModel.setPlaying(false);
                viewModel.selectedCaption = caption;
                viewModel.setPreviewEnabled(false);
                viewModel.seekToCaption((int) caption.startTime);
                sheet.getViewModel().selectCaption(caption);
                return unit;
            default:
                List list = (List) obj;
                ((CaptionsEditingAdapter) sheet.adapter.getValue()).submitList(list);
                // fullHeight works as a one-shot flag. It is cleared here, so only the first list
                // update after it is set scrolls, and later updates leave the scroll position
                // alone.
                if (sheet.fullHeight) {
                    sheet.fullHeight = false;
                    PlayableCaptionSegment segment = (PlayableCaptionSegment) sheet.getViewModel().playableSegment.getValue();
                    // playableSegment may hold null, and then no scroll happens.
                    if (segment != null) {
                        sheet.getBinding().listOfCaptions.scrollToPosition(segment.position);
                    }
                }
                return unit;
        }
    }
}
