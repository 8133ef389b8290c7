/*
 * Defers a stored callback, with variant choosing what happens first. Variant 1 makes a new
 * EglCore current with EGL_NO_SURFACE on the thread that runs it, then invokes the work. Every
 * other variant only checks the callback for null and invokes it.
 */
package animation2;

import android.opengl.EGL14;

import com.fenriro.sdk.veui.ui.widget.QuizView;


import app.editor4.EffectUtils;

import app.effects2.WatchdogThread;

import gl.EglCore;

import gallery2.GalleryFragment;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {

    public final int variant;

    public final Function0 callback;

    public CallbackRunnable(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        Function0 callback = this.callback;
        switch (variant) {
            case 0:
                EffectUtils.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
            case 1:
                int mode = WatchdogThread.MODE_NONE;
                EffectUtils.checkNotNullParameter(callback, "$work");
                // Created inside run() because an EGL context is made current per thread, so the
                // context belongs to the same thread that then invokes the work.
                EglCore eglCore = new EglCore(null, 2, 0);
                eglCore.makeCurrent(EGL14.EGL_NO_SURFACE);
                callback.invoke();
                return;
            case 2:
                EffectUtils.checkNotNullParameter(callback, "$doOnEnd");
                callback.invoke();
                return;
            default:
                int flag = QuizView.DEFAULT_FLAG;
                EffectUtils.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                return;
        }
    }
}
