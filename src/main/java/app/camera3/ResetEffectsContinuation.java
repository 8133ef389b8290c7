/*
 * Coroutine body that resets the camera's AR and LUT effects to the handler's defaults. invoke
 * builds a fresh copy through create and runs invokeSuspend at once, which has no suspension
 * point. The handler first records the selected LUT as default and the current effect as the empty
 * effect. Then the camera's pending effect is moved into effectName and cleared, and the render
 * target is messaged if present. Finally both recorded values are applied and beautification is
 * turned off.
 */
package app.camera3;

import android.os.Handler;
import android.util.Log;

import recording.ThreadHost;
import app.camera.ui.CameraAREffectHandler;
import app.files.Logger2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.ResultUtils;
import app.editor4.AppLogs;

import kotlinx.coroutines.CoroutineScope;

public final class ResetEffectsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final CameraViewModel model;

    public ResetEffectsContinuation(CameraViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResetEffectsContinuation continuation = new ResetEffectsContinuation(this.model, completion);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object functionInvokable, Object view) {
        return ((ResetEffectsContinuation) this.create((CoroutineScope)functionInvokable, (Continuation)view))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CameraAREffectHandler cameraAREffectHandler = model.effectHandler;
        // getClass here only makes a null effectHandler throw NullPointerException before any
        // state changes.
        cameraAREffectHandler.getClass();
        String TAG = "CameraAREffectHandler";
        Log.d(TAG, "Reset effects");
        Logger2 logger = AppLogs.logger;
        // Recorded before the apply calls at the end, which take their values from
        // getDefaultLutEffect and getEmptyEffect.
        cameraAREffectHandler.setDefaultLutEffect(cameraAREffectHandler.getSelectedLutEffect());
        cameraAREffectHandler.emptyEffect = cameraAREffectHandler.getCurrentEffect();
        com.fenriro.android.sdk.camera.CameraSdkManager camera = cameraAREffectHandler.cameraProvider.getCamera();
        // effectToLoad is moved to effectName before it is nulled, so its value stays reachable.
        camera.effectName = camera.effectToLoad;
        camera.effectToLoad = null;
        camera = cameraAREffectHandler.cameraProvider.getCamera();
        // The camera is fetched again. Message 20 is sent, and the effect and its listener are cleared, only when
        // there is a render target, which must be a RenderHandler.
        ThreadHost renderTarget = camera.getRenderTarget();
        if (renderTarget != null) {
            Handler handler = (com.fenriro.android.sdk.camera.RenderHandler) renderTarget;
            // Message 20 is obtained from and sent to the same handler, so it is queued on that
            // handler's thread and handled later, not during this call.
            handler.sendMessage(handler.obtainMessage(20));
            camera.effectToLoad = null;
            camera.effectLoadParams = null;
        }

        cameraAREffectHandler.applyLutEffect(cameraAREffectHandler.getDefaultLutEffect());
        cameraAREffectHandler.applyEffect(cameraAREffectHandler.getEmptyEffect());
        // Beauty, shown as an effect, went off with it: its state (and button) follows.
        cameraAREffectHandler.disableBeautification();
        return Unit.INSTANCE;
    }
}
