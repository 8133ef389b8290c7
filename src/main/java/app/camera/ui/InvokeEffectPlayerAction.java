package app.camera.ui;

import android.util.Log;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeEffectPlayerAction extends sf.i_2 implements yf.c_2 {

    public final List actions;
    public final CameraAREffectHandler handler;

    public InvokeEffectPlayerAction(List list, CameraAREffectHandler cameraAREffectHandler, qf.d_2 continuation) {
        super(2, continuation);
        this.actions = list;
        this.handler = cameraAREffectHandler;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        return new InvokeEffectPlayerAction(this.actions, this.handler, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Each run builds a fresh instance bound to the new continuation, with the same action
        // list and handler.
        return ((InvokeEffectPlayerAction) e((CoroutineScope) obj, (qf.d_2) obj2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // Actions go out one by one in list order. An empty list invokes nothing and still returns
        // the list.
        for (String str : (List<String>) this.actions) {
            String message = "invokeEffectPlayer = " + str;
            Log.d("CameraAREffectHandler", message);
            this.handler.cameraProvider.a().g.invokeAction(str);
        }
        return this.actions;
    }
}
