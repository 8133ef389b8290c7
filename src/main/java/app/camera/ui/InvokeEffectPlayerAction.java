/*
 * Coroutine body that sends each string in a list, in list order, as an action to the camera's
 * frame capturer through the shared handler, logging each one first. e makes a copy bound to a new
 * continuation. m makes that copy and runs its body s at once, and s returns the same list it was
 * given.
 */
package app.camera.ui;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.util.Log;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeEffectPlayerAction extends sf.i_2 implements Function2<Object, Object, Object> {

    public final List actions;
    public final CameraAREffectHandler handler;

    public InvokeEffectPlayerAction(List list, CameraAREffectHandler cameraAREffectHandler, Continuation continuation) {
        super(2, continuation);
        this.actions = list;
        this.handler = cameraAREffectHandler;
    }

    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new InvokeEffectPlayerAction(this.actions, this.handler, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        return ((InvokeEffectPlayerAction) e((CoroutineScope) obj, (Continuation) obj2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // The cast expects every element to be a String; an empty list sends nothing and is still
        // returned.
        for (String str : (List<String>) this.actions) {
            String message = "invokeEffectPlayer = " + str;
            Log.d("CameraAREffectHandler", message);
            this.handler.cameraProvider.getCamera().frameCapturer.invokeAction(str);
        }
        return this.actions;
    }
}
