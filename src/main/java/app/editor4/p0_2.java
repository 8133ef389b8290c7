package app.editor4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.effects4.TimelineEffect;
import app.effects6.TextEffect;
import app.videoexport.CoreFileCache;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The short name under which Kotlin's Intrinsics and a few helpers of this package were gathered.
 * Each member hands on to the library function it stands for, or to the EffectUtils member of the
 * same meaning.
 */
public abstract class p0_2 {

    public static void x(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void w(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void u(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void J0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static float A(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // Cancels the scope's job; a scope without a job is refused with IllegalStateException.
    public static void r(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, (CancellationException) null);
    }

    // True for a text effect made from captions.
    public static boolean m0(Object effect) {
        return effect instanceof TextEffect && ((TextEffect) effect).isCaption;
    }

    public static int h0(boolean value) {
        return EffectUtils.booleanToInt(value);
    }

    public static String T(TimelineEffect effect) {
        return EffectUtils.toDebugString(effect);
    }

    public static List j(Collection effects, CoreFileCache objectToFileManager) {
        return EffectUtils.toSerializableObjectEffects(effects, objectToFileManager);
    }

    public static void d(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId, boolean addToBackStack) {
        EffectUtils.addFragment(fragmentManager, fragment, tag, containerId, addToBackStack);
    }

    // replaceFragment with default arguments: bit 3 of mask leaves addToBackStack false, bit 4
    // allowStateLoss.
    public static void z0(FragmentManager fragmentManager, Fragment fragment, String tag, int containerId, boolean addToBackStack, int mask) {
        EffectUtils.replaceFragment(fragmentManager, fragment, tag, containerId, (mask & 8) == 0 && addToBackStack, false);
    }
}
