/*
 * Touch listener that picks a branch by the mode number fixed at construction. Because onTouch
 * reports the event as handled, Android does not pass it on to the view's own onTouchEvent.
 */
package app.ui.support;

import android.view.MotionEvent;
import android.view.View;

import app.camera.ui.PipFragmentFactory;
import app.captions.CaptionsBottomSheet;
import app.draft.FragmentCompanion;
import app.editor3.EditVolumeBottomSheet;
import app.ui2.TextStyleBottomSheetFragment;

public final class ActionTouchListener implements View.OnTouchListener {
    public final int mode;

    public ActionTouchListener(int i) {
        this.mode = i;
    }

    // Every mode consumes the touch.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 0 and 1 break to the final return, while 2, 3 and any other value return from
        // inside their case.
        switch (this.mode) {
            case 0:
                break;
            case 1:
                Object pipFragmentFactory = CaptionsBottomSheet.Companion;
                break;
            case 2:
                Object pipFragmentFactory2 = EditVolumeBottomSheet.Companion;
                return true;
            case 3:
                Object pipFragmentFactory3 = app.editor3.CaptionsBottomSheet.Companion;
                return true;
            default:
                FragmentCompanion fragmentCompanion = TextStyleBottomSheetFragment.Companion;
                return true;
        }
        return true;
    }
}
