/*
 * Kotlin callback that forwards a list to the camera overlay's y method together with a flag, true
 * when the overlay's current camera view state differs from state. kind picks only the null check
 * and its label, luts for 0 and arEffects otherwise; the overlay call is the same for both.
 */
package app.camera3;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;

import app.ui.binding.CameraBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

import java.util.List;

public final class OverlayListConsumer extends Lambda implements Function1 {
    public final int kind;
    public final CameraBinding owner;
    public final UndoAction state;

    public OverlayListConsumer(CameraBinding owner, UndoAction state, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object list) {
        switch (kind){
            case 0:
                // Both branches call applyLists, so every kind reaches the same code and the
                // result is always Unit.
                applyLists((List) list);
                break;
            default:
                applyLists((List) list);
        }
        return Unit.INSTANCE;
    }

    public final void applyLists(List list) {
        switch (kind){
            case 0:
                EffectUtils.requireNonNullMsg(list, "luts");
                owner.overlay.y(list, !EffectUtils.areEqual(owner.overlay.getCameraViewState(), this.state));
                break;
            default:
                EffectUtils.checkParameterNotNull(list, "arEffects");
                CameraOverlayView cameraOverlayView = owner.overlay;
                cameraOverlayView.y(list, !EffectUtils.areEqual(cameraOverlayView.getCameraViewState(), state));
        }
    }
}
