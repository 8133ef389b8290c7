/*
 * Runs a coroutine block that puts one bitmap into the end icon of a player overlay. Method e
 * makes a fresh copy of the block with the same binding and bitmap, tied to the given
 * continuation. Method m builds that copy and runs its body s with Unit. The body has no
 * suspension point, so it sets the image and finishes in one step.
 */
package app.editor5;

import android.graphics.Bitmap;

import ui.bindings.PlayerOverlayBinding;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import sf.i_2;

import kotlin.jvm.functions.Function2;

import yi.n_2;

public final class BitmapSetterCoroutine extends i_2 implements Function2<Object, Object, Object> {
    public final PlayerOverlayBinding binding;
    public final Bitmap bitmap;

    public BitmapSetterCoroutine(PlayerOverlayBinding playerOverlayBinding, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.binding = playerOverlayBinding;
        this.bitmap = bitmap;
    }

    /**
     * Copies binding and bitmap into a new instance bound to the given continuation, so each run
     * of the block gets its own object.
     */
    @Override
    public final Continuation e(Object obj, Continuation continuation) {
        return new BitmapSetterCoroutine(this.binding, this.bitmap, continuation);
    }

    /**
     * Casts the first argument to a CoroutineScope and the second to a Continuation, so a caller
     * passing other types gets a ClassCastException; the result is always Unit.
     */
    @Override
    public final Object m(Object obj, Object continuation) {
        BitmapSetterCoroutine coroutine = (BitmapSetterCoroutine) e((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        n_2.T(obj);
        // The same bitmap object is handed to the view; nothing here copies or scales it.
        this.binding.iconEnd.setImageBitmap(this.bitmap);
        return Unit.INSTANCE;
    }
}
