package app.camera.ui;

import kotlinx.coroutines.CoroutineScope;

public final class SetBackgroundColorAction extends sf.i_2 implements yf.c_2 {

    public final CameraAREffectHandler handler;

    public final String backgroundColor;

    public SetBackgroundColorAction(CameraAREffectHandler cameraAREffectHandler, String str, qf.d_2 continuation) {
        super(2, continuation);
        this.handler = cameraAREffectHandler;
        this.backgroundColor = str;
    }

    @Override
    public final qf.d_2 e(Object obj, qf.d_2 continuation) {
        return new SetBackgroundColorAction(this.handler, this.backgroundColor, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // m always runs a fresh copy and returns Unit, whatever s returns.
        SetBackgroundColorAction action = (SetBackgroundColorAction) e((CoroutineScope) obj, (qf.d_2) obj2);
        mf.m_2 unit = mf.m_2.a;
        action.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        yi.n_2.T(obj);
        // The provider is looked up on every run instead of being kept from construction.
        com.fenriro.android.sdk.camera.b_2 sdkManager = this.handler.cameraProvider.a();
        sdkManager.g.setBackgroundColor(this.backgroundColor);
        return mf.m_2.a;
    }
}
