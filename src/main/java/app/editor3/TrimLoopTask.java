/*
 * Two zero-argument actions for the captions editing bottom sheet, picked by kind. Kind 0 plays
 * the selected caption: if the playback position lies outside its start-inclusive, end-exclusive
 * window, playback seeks to the start and plays; otherwise the playing state follows whether
 * sourceLiveData holds FALSE. Any other kind builds a CaptionsEditingAdapter wired with a kind-0
 * TrimLoopTask and a CaptionSelectionHandler for the same owner.
 */
package app.editor3;

import app.camera.ui.PipFragmentFactory;
import app.captions2.CaptionsEditingAdapter;
import app.captions4.CaptionsData;
import app.captions5.CaptionsProcessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.editor4.EffectUtils;

public final class TrimLoopTask extends Lambda implements Function0 {
    public final int kind;
    public final CaptionsEditingBottomSheet owner;

    public TrimLoopTask(CaptionsEditingBottomSheet captionsEditingBottomSheet, int i) {
        super(0);
        this.kind = i;
        this.owner = captionsEditingBottomSheet;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CaptionsProcessor viewModel = this.owner.getViewModel();
                long longValue = ((Number) viewModel.playbackController.positionFlow.getValue()).longValue();
                CaptionsData captionsData = viewModel.selectedCaption;
                // Without a selected caption nothing happens, and Unit is still returned.
                if (captionsData != null) {
                    long startTime = captionsData.startTime;
                    // For a caption spanning 1000 to 3000 ms, positions 500 or 3000 seek to 1000
                    // and start playback, while 2000 leaves the position and only sets the playing
                    // state.
                    if (longValue < startTime || longValue >= captionsData.endTime) {
                        viewModel.seekToCaption((int) startTime);
                        viewModel.setPlaying(true);
                    } else {
                        viewModel.setPlaying(EffectUtils.areEqual(viewModel.sourceLiveData.getValue(), Boolean.FALSE));
                    }
                }
                return Unit.INSTANCE;
            default:
                return new CaptionsEditingAdapter(new TrimLoopTask(this.owner, 0), new CaptionSelectionHandler(this.owner, 0));
        }
    }
}
