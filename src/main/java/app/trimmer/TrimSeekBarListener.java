/*
 * Serves both volume seek bars of the advanced audio volume sheet, and handle picks which bar it
 * serves. Handle 0 is the recorded video volume, and any other value is the external volume. On a
 * change it stores the progress in the sheet's view model, updates that bar's percent label and
 * forwards the value to the sheet's callback, in that order. The view model is updated even when
 * no callback is set.
 */
package app.trimmer;

import android.widget.SeekBar;
import android.widget.TextView;

import app.databinding.FragmentAdvancedAudioVolumeBottomSheetBinding;

public final class TrimSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int handle;
    public final AdvancedAudioVolumeBottomSheet fragment;

    public TrimSeekBarListener(AdvancedAudioVolumeBottomSheet fragment, int i) {
        this.handle = i;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        TrimEventListener callback;
        int i2 = this.handle;
        AdvancedAudioVolumeBottomSheet fragment = this.fragment;
        switch (i2) {
            case 0:
                // binding may be null, for example when the sheet's view is gone. setPercentText
                // then receives null, while the volume is still stored and forwarded.
                FragmentAdvancedAudioVolumeBottomSheetBinding effectItemBinding = fragment.binding;
                fragment.getViewModel().originalVolume = i;
                fragment.setPercentText(effectItemBinding != null ? effectItemBinding.recordedVideoVolumeValue : null, i);
                callback = fragment.callback;
                if (callback != null) {
                    callback.onLeftProgress(i);
                    return;
                }
                return;
            default:
                FragmentAdvancedAudioVolumeBottomSheetBinding effectItemBinding2 = fragment.binding;
                fragment.getViewModel().additionalVolume = i;
                fragment.setPercentText(effectItemBinding2 != null ? effectItemBinding2.externalVideoVolumeValue : null, i);
                callback = fragment.callback;
                if (callback != null) {
                    callback.onRightProgress(i);
                    return;
                }
                return;
        }
    }

    /**
     * Both handles report the same onTrackingChanged(true), so the listener learns that a drag
     * started but not which bar started it.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.handle;
        AdvancedAudioVolumeBottomSheet fragment = this.fragment;
        switch (i) {
            case 0:
                TrimEventListener callback = fragment.callback;
                if (callback != null) {
                    callback.onTrackingChanged(true);
                    return;
                }
                return;
            default:
                TrimEventListener callback2 = fragment.callback;
                if (callback2 != null) {
                    callback2.onTrackingChanged(true);
                    return;
                }
                return;
        }
    }

    /**
     * This pairs with onStartTrackingTouch and sends false when the finger lifts, whichever bar it
     * was.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.handle;
        AdvancedAudioVolumeBottomSheet fragment = this.fragment;
        switch (i) {
            case 0:
                TrimEventListener callback = fragment.callback;
                if (callback != null) {
                    callback.onTrackingChanged(false);
                    return;
                }
                return;
            default:
                TrimEventListener callback2 = fragment.callback;
                if (callback2 != null) {
                    callback2.onTrackingChanged(false);
                    return;
                }
                return;
        }
    }
}
