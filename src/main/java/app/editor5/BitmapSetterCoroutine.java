package app.editor5;

import android.graphics.Bitmap;

import ui.bindings.PlayerOverlayBinding;

import kotlinx.coroutines.z_2;

import mf.m_2;

import qf.d_2;

import sf.i_2;

import yf.c_2;

import yi.n_2;

public final class BitmapSetterCoroutine extends i_2 implements c_2 {
    public final PlayerOverlayBinding binding;
    public final Bitmap bitmap;

    public BitmapSetterCoroutine(PlayerOverlayBinding playerOverlayBinding, Bitmap bitmap, d_2 continuation) {
        super(2, continuation);
        this.binding = playerOverlayBinding;
        this.bitmap = bitmap;
    }

    /**
     * Builds a copy bound to the new continuation, reusing the captured binding and bitmap.
     */
    @Override
    public final d_2 e(Object obj, d_2 continuation) {
        return new BitmapSetterCoroutine(this.binding, this.bitmap, continuation);
    }

    @Override
    public final Object m(Object obj, Object continuation) {
        // Each invocation runs on a fresh instance, so the captured state is never shared between
        // runs.
        BitmapSetterCoroutine coroutine = (BitmapSetterCoroutine) e((z_2) obj, (d_2) continuation);
        m_2 unit = m_2.a;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object obj) {
        n_2.T(obj);
        // Sets the captured bitmap on the overlay's image view and completes with the unit value.
        this.binding.imageView.setImageBitmap(this.bitmap);
        return m_2.a;
    }
}
