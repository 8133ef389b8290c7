/*
 * Handles clicks on the two actions of the advanced volume bottom sheet, choosing the action by
 * id. Id 0 sends the sheet's current volumes to the sheet's callback through onRangeChanged. Any
 * other id sends onSplitClicked instead. Both paths dismiss the sheet, and they do so even when no
 * callback is set.
 */
package app.trimmer;

import android.view.View;

import app.editor4.EffectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionClickHandler extends Lambda implements Function1 {
    public final int id;
    public final AdvancedAudioVolumeBottomSheet receiver;

    public ActionClickHandler(AdvancedAudioVolumeBottomSheet advancedAudioVolumeBottomSheet, int i) {
        super(1);
        this.id = i;
        this.receiver = advancedAudioVolumeBottomSheet;
    }

    /**
     * Both cases route to onClick, which makes its own choice on id, and both return Unit as the
     * Kotlin Function1 contract requires.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                onClick((View) obj);
                return unit;
            default:
                onClick((View) obj);
                return unit;
        }
    }

    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                EffectUtils.checkParameterNotNull(view, "it");
                TrimEventListener callback = this.receiver.callback;
                if (callback != null) {
                    // A volume is sent only when its track is available, and null stands for an
                    // unavailable track. For example, originalAvailable with volume 80 and
                    // additionalAvailable false give onRangeChanged(80, null).
                    callback.onRangeChanged(this.receiver.getViewModel().originalAvailable ? Integer.valueOf(this.receiver.getViewModel().originalVolume) : null, this.receiver.getViewModel().additionalAvailable ? Integer.valueOf(this.receiver.getViewModel().additionalVolume) : null);
                }
                this.receiver.dismiss();
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(view, "it");
                TrimEventListener callback = this.receiver.callback;
                if (callback != null) {
                    callback.onSplitClicked();
                }
                this.receiver.dismiss();
                return;
            }
        }
    }
}
