package androidx.activity;

import ui.animation.x_2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.ui.PlayerView;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineVideoContainerV2View;
import com.fenriro.sdk.veui.ui.widget.ActionableEffectView;
import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

import animation2.AnimationsKt;

import app.enumnames.ExportRequest;

import app.editor.binding.InteractionCancelBinding;

import app.export.VideoDecoderWorker;

import app.editor3.EditorArgsProvider;
import app.editor3.EffectsBottomSheetFragment;

import format.StringFormat;

import playback.g0_2;

import i1.w_2;

import app.editor.interactions.InteractionOnVideoFragment;
import app.editor.interactions.InteractionUpdateAction;

import j1.v0_2;
import j1.y0_2;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.camera.ui.PipFragmentFactory;

import app.editor4.p0_2;

import app.camera3.CameraViewModel;

import app.files.DebouncedTextWatcher;

import viewfinder.ViewFinder;

/**
 * One Runnable serves many targets: w picks the action and x is cast to that case's type, so a
 * mismatched pair fails with ClassCastException when run. A w of 3 or above 28 falls to the
 * default case.
 */
public final class b_2 implements Runnable {
    public final int w;
    public final Object x;

    public b_2(int w, Object x) {
        this.w = w;
        this.x = x;
    }

    @Override
    public final void run() {
        switch (w) {
            case 0:
             ((ComponentActivity) x).invalidateOptionsMenu();
                break;
            case 1: {
                var fragment = ((j_2) x);
                Runnable runnable = fragment.x;
                // The stored runnable runs at most once because it is cleared afterwards; if it
                // throws, the field stays set.
                if (runnable != null) {
                    runnable.run();
                    fragment.x = null;
                }
            }
                break;
            case 2: {
                m_2.b((m_2) x);
            }
                break;
            case 4: {
                Activity activity = (Activity) x;
                Object sNoImagePlaceholder = z.e_2.a;
                // A finishing activity is left alone and is never recreated.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdkInt >= 28) {
                        Class cls = z.g_2.a;
                        activity.recreate();
                        recreated = true;
                    } else {
                        Class cls2 = z.g_2.a;
                        boolean isApi26Or27 = sdkInt == 26 || sdkInt == 27;
                        Method method = z.g_2.f;
                        // The reflective path is tried only when, on API 26 or 27, the method
                        // exists, and z.g_2.e or z.g_2.d is non-null. Every other case ends in a
                        // plain recreate.
                        if ((!isApi26Or27 || method != null) && (z.g_2.e != null || z.g_2.d != null)) {
                            // Any failure on the reflective path falls back to a plain recreate below.
                            try {
                                Object obj = z.g_2.c.get(activity);
                                if (obj != null) {
                                    Object obj2 = z.g_2.b.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        z.f_2 callbacks = new z.f_2(activity);
                                        // The callbacks are registered before the recreate, and
                                        // the finally block posts a second runnable with them
                                        // whether or not the call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = z.g_2.g;
                                        handler.post(new androidx.appcompat.widget.j_2(callbacks, obj, 1));
                                        try {
                                            if (isApi26Or27) {
                                                // On API 26 and 27 the reflective method is invoked
                                                // on obj2 with nine arguments instead of calling
                                                // recreate.
                                                method.invoke(obj2, new Object[]{obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 2));
                                        }
                                        // Set only after the attempt returns, so any throw leaves
                                        // it false and the plain recreate below runs.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
            }
            break;
            case 5: {
                ArrayList transitioningViews = (ArrayList) x;
                p0_2.x(transitioningViews, "$transitioningViews");
                FragmentTransition.setViewVisibility(transitioningViews, 4);
            }
            break;
            case 6: {
                Fragment fragment = (Fragment) x;
                LifecycleOwner viewOwner = fragment.k0;
                Bundle bundle = fragment.z_3;
                viewOwner.A.b(bundle);
                // The saved bundle is handed over once, then cleared.
                fragment.z_3 = null;
            }
            break;
            case 7: {
                ProcessLifecycleOwner owner = ((ProcessLifecycleOwner) x);
                ProcessLifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.E;
                p0_2.x(owner, "this$0");
                // ON_PAUSE is sent only when owner.x is 0. ON_STOP then also needs owner.w to be 0
                // and the pause flag set here or on an earlier run.
                if (owner.x == 0) {
                    owner.y = true;
                    owner.B.e(Event.ON_PAUSE);
                }
                if (owner.w == 0 && owner.y) {
                    owner.B.e(Event.ON_STOP);
                    owner.z = true;
                }
            }
            break;
            case 8: {
                StringFormat.fail(x);
                int i = ExportRequest.CODE;
                // throw null raises NullPointerException, so this case never returns normally.
                throw null;
            }
            case 9: {
                w_2 effectsAction = ((w_2) x);
                i1.b_2 eventTime = effectsAction.Q();
                effectsAction.V(eventTime, 1028, new i1.h_2(eventTime, 1));
                effectsAction.B.k();
            }
            break;
            case 10: {
                v0_2 monitor = (v0_2) x;
                // At or above the threshold a flag is set and the count restarts from 0.
                if (monitor.k0 >= 300000) {
                    ((y0_2) monitor.s.x).m1_3 = true;
                    monitor.k0 = 0L;
                }
            }
            break;
            case 11: {
                k1.h_2 handle = (k1.h_2) x;
                // The y flag makes the listener call and the removal happen only once.
                if (!handle.y) {
                    k1.l_2 listener = handle.x;
                    if (listener != null) {
                        listener.c(handle.w);
                    }
                    handle.z.I.remove(handle);
                    handle.y = true;
                }
            }
            break;
            case 12:
                ((k1.e_2) x).c(null);
                break;
            case 13: {
                m1.f_2 task = (m1.f_2) x;
                // The decrement happens under task.a's lock and is skipped entirely when m is set.
                // From l = 1 one run gives 0 and calls a(); another run gives -1 and calls b().
                synchronized (task.a) {
                    if (!task.m) {
                        long remaining = task.l - 1;
                        task.l = remaining;
                        if (remaining <= 0) {
                            if (remaining >= 0) {
                                task.a();
                            } else {
                                task.b(new IllegalStateException());
                            }
                        }
                    }
                }
            }
            break;
            case 14: {
                s1.f_2 counter = (s1.f_2) x;
                // Unlike case 13 there is no lock. Going below zero throws with the new count, for
                // example "-1".
                int remaining = counter.k - 1;
                counter.k = remaining;
                if (remaining <= 0) {
                    if (remaining >= 0) {
                        counter.c.a();
                    } else {
                        throw new IllegalStateException(String.valueOf(counter.k));
                    }
                }
            }
            break;
            case 15: {
                t1.k_2 renderView = (t1.k_2) x;
                Surface surface = renderView.D;
                if (surface != null) {
                    // Listeners are told only when a surface existed, and before it is released.
                    for (g0_2 listener : (CopyOnWriteArrayList<g0_2>) renderView.w) {
                        listener.w.a0(null);
                    }
                }
                SurfaceTexture surfaceTexture = renderView.C;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run do nothing.
                renderView.C = null;
                renderView.D = null;
            }
            break;
            case 16:
                ((a3.f_2) x).d(false);
                break;
            case 17:
                ((x_2) x).o();
                break;
            case 18:
                ((PlayerView) x).invalidate();
                break;
            case 19: {
                d3.q_2 invalidationTracker = (d3.q_2) x;
                try {
                    // The flag update, the d() call and the close all happen under the same lock.
                    synchronized (invalidationTracker.m) {
                        invalidationTracker.g = false;
                        invalidationTracker.i.d();
                        Closeable closeable = invalidationTracker.h;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                } catch (IOException e) {
                    // The IOException from close escapes unchanged as an unchecked throw.
                    throw sneakyThrow(e);
                }
            }
                break;
            case 20:
                ((by.kirich1409.viewbindingdelegate.ViewBindingProperty) x).clear();
                break;
            case 21: {
                CameraViewModel cameraViewModel = (CameraViewModel) x;
                p0_2.x(cameraViewModel, "this$0");
                cameraViewModel.stopRecording();
                cameraViewModel.showDefaultState();
                // showDefaultState runs while isRecording is still true.
                cameraViewModel.isRecording().setValue(new app.effects.ui.OneTimeEvent<>(false));
            }
            break;
            case 22: {
                DebouncedTextWatcher debouncedTextWatcher = (DebouncedTextWatcher) x;
                p0_2.x(debouncedTextWatcher, "this$0");
                String text = debouncedTextWatcher.textView.getText().toString();
                debouncedTextWatcher.callback.invoke(text);
            }
            break;
            case 23: {
                AutoSizeEditText autoSizeEditText = (AutoSizeEditText) x;
                int i3 = AutoSizeEditText.J;
                p0_2.x(autoSizeEditText, "this$0");
                autoSizeEditText.f();
            }
            break;
            case 24:
                ((VideoDecoderWorker) x).finishDecoding();
                break;
            case 25: {
                EffectsBottomSheetFragment effectsBottomSheetFragment = (EffectsBottomSheetFragment) x;
                PipFragmentFactory companion = EffectsBottomSheetFragment.Companion;
                p0_2.x(effectsBottomSheetFragment, "this$0");
                ViewFinder.runWithView(effectsBottomSheetFragment, new EditorArgsProvider(effectsBottomSheetFragment, 1));
            }
            break;
            case 26: {
                TimelineVideoContainerV2View timelineVideoContainerV2View = (TimelineVideoContainerV2View) x;
                int i4 = TimelineVideoContainerV2View.i0;
                p0_2.x(timelineVideoContainerV2View, "this$0");
                timelineVideoContainerV2View.f();
            }
            break;
            case 27: {
                InteractionOnVideoFragment interactionOnVideoFragment = (InteractionOnVideoFragment) x;
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                InteractionCancelBinding binding19 = interactionOnVideoFragment.getBinding19();
                ImageView editorInteractionFadeView = binding19.editorInteractionFadeView;
                p0_2.w(editorInteractionFadeView, "editorInteractionFadeView");
                ObjectAnimator fadeAlphaTo = AnimationsKt.fadeAlphaTo(editorInteractionFadeView, 0.0f);
                FrameLayout editorInteractionViewContainer = binding19.editorInteractionViewContainer;
                p0_2.w(editorInteractionViewContainer, "editorInteractionViewContainer");
                // The fade and the translate are merged with createHideAnimators() into one array
                // and played together.
                AnimationsKt.playAnimatorsTogether((Animator[]) nf.l_2.n1(new ValueAnimator[]{fadeAlphaTo, AnimationsKt.translateViewBy(editorInteractionViewContainer, interactionOnVideoFragment.getSystemInsetTop())}, interactionOnVideoFragment.createHideAnimators()), 250L, null, new InteractionUpdateAction(interactionOnVideoFragment, binding19), null, null, 58);
            }
            break;
            case 28: {
                ActionableEffectView actionableEffectView = (ActionableEffectView) x;
                int i5 = ActionableEffectView.U;
                p0_2.x(actionableEffectView, "this$0");
                actionableEffectView.T.c.setDrawBorder(false);
            }
            break;
            default: {
                EditorOverlayView editorOverlayView = (EditorOverlayView) x;
                EditorOverlayView.a(editorOverlayView);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown, and the declared
        // return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
