/*
 * Sets the LUT effect intensity on the camera as a coroutine body. It logs the value, stores it on
 * the camera object and, when a render target exists, posts it to that render handler as a
 * message. create binds a copy holding the view model and intensity to the scope, and invoke runs
 * it at once and returns Unit.
 */
package app.camera3;

import android.os.Handler;
import android.util.Log;

import com.fenriro.android.sdk.camera.CameraSdkManager;
import com.fenriro.android.sdk.camera.RenderHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.camera.ui.CameraAREffectHandler;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.files.Logger2;
import recording.ThreadHost;
import results.ResultUtils;
import app.editor4.AppLogs;

public final class LutIntensityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final CameraViewModel viewModel;
    public final float intensity;

    public LutIntensityCoroutine(Continuation continuation, CameraViewModel cameraViewModel, float f) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.intensity = f;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        LutIntensityCoroutine lutIntensityCoroutine = (LutIntensityCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lutIntensityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LutIntensityCoroutine lutIntensityCoroutine = new LutIntensityCoroutine(continuation, this.viewModel, this.intensity);
        lutIntensityCoroutine.scope = obj;
        return lutIntensityCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CameraAREffectHandler effectHandler = this.viewModel.effectHandler;
        float f = this.intensity;
        String message = "Apply lut intensity = " + f;
        Log.d("CameraAREffectHandler", message);
        Logger2 logger = AppLogs.logger;
        CameraSdkManager sdkCamera = effectHandler.cameraProvider.getCamera();
        // The value is stored before the render target check, so the camera keeps it even when no
        // render target exists yet and nothing is sent.
        sdkCamera.effectIntensity = f;
        ThreadHost threadHost = sdkCamera.getRenderTarget();
        // A null render target means only the stored field changes. With a target present, an
        // intensity of 0.5, for example, is sent as the message object Float 0.5.
        if (threadHost != null) {
            // The message carries the value read back from effectIntensity, not the local f.
            float value = sdkCamera.effectIntensity;
            // the render thread handler takes the intensity as message 24
            Handler handler = (RenderHandler) threadHost;
            handler.sendMessage(handler.obtainMessage(24, Float.valueOf(value)));
        }
        return Unit.INSTANCE;
    }
}
