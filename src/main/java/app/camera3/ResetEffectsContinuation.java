package app.camera3;

import android.os.Handler;
import android.util.Log;

import recording.ThreadHost;
import app.camera.ui.CameraAREffectHandler;
import app.files.Logger2;
import continuations.Continuation;
import continuations.internal.SuspendLambda;
import functions.Function2;
import lang.Unit;
import results.ResultUtils;
import app.editor4.AppLogs;

import kotlinx.coroutines.CoroutineScope;

public final class ResetEffectsContinuation extends SuspendLambda implements Function2 {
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
        cameraAREffectHandler.getClass();
        String TAG = "CameraAREffectHandler";
        Log.d(TAG, "Reset effects");
        Logger2 logger = AppLogs.logger;
        // The default and empty effects are taken from the current ones before the camera fields
        // are cleared below.
        cameraAREffectHandler.defaultLutEffect = cameraAREffectHandler.lutEffect;
        cameraAREffectHandler.emptyEffect = cameraAREffectHandler.currentEffect2;
        com.fenriro.android.sdk.camera.b_2 camera  = cameraAREffectHandler.cameraProvider.getCamera();
        // e is moved to z before it is nulled, so its value stays reachable.
        camera.z = camera.e;
        camera.e = null;
        camera = cameraAREffectHandler.cameraProvider.getCamera();
        // The camera is fetched again. Message 20 is sent, and e and f are cleared, only when c
        // returns a target, which must be an o_2 handler.
        ThreadHost renderTarget = camera.c();
        if (renderTarget != null) {
            Handler handler = (com.fenriro.android.sdk.camera.o_2) renderTarget;
            handler.sendMessage(handler.obtainMessage(20));
            camera.e = null;
            camera.f = null;
        }

        // Both are reapplied after the clearing above, from the values saved at the start.
        cameraAREffectHandler.applyLutEffect(cameraAREffectHandler.getDefaultEffect());
        cameraAREffectHandler.applyEffect(cameraAREffectHandler.getEmptyEffect());
        return Unit.INSTANCE;
    }
}
