/*
 * Coroutine body that passes a stored background colour string to the camera's frame capturer,
 * reached through the shared handler's camera provider. e builds a copy bound to a new
 * continuation. m builds that copy, runs its body s at once and returns Unit regardless of what s
 * yields.
 */
package app.camera.ui;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SetBackgroundColorAction extends sf.i_2 implements Function2<Object, Object, Object> {

    public final CameraAREffectHandler handler;

    public final String backgroundColor;

    public SetBackgroundColorAction(CameraAREffectHandler cameraAREffectHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.handler = cameraAREffectHandler;
        this.backgroundColor = str;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new SetBackgroundColorAction(this.handler, this.backgroundColor, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        SetBackgroundColorAction action = (SetBackgroundColorAction) e((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // Fetches the camera each time the body runs, so the colour goes to whatever camera the
        // provider returns at that moment.
        com.fenriro.android.sdk.camera.CameraSdkManager sdkManager = this.handler.cameraProvider.getCamera();
        sdkManager.frameCapturer.setBackgroundColor(this.backgroundColor);
        return Unit.INSTANCE;
    }
}
