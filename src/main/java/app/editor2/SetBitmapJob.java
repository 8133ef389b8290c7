package app.editor2;

import android.graphics.Bitmap;

import editor.ui.TextEditorBinding;

/**
 * A coroutine body that puts bitmap on eraseIcon. Method m builds a fresh copy through e and runs
 * s on it, so every run uses this instance's binding and bitmap.
 */
public final class SetBitmapJob extends sf.i_2 implements yf.c_2 {
    public final Bitmap bitmap;
    public final TextEditorBinding binding;

    public SetBitmapJob(TextEditorBinding textEditorBinding, Bitmap bitmap, qf.d_2 continuation) {
        super(2, continuation);
        this.binding = textEditorBinding;
        this.bitmap = bitmap;
    }

    @Override
    public final qf.d_2 e(Object p1, qf.d_2 p2) {
        return new SetBitmapJob(this.binding, this.bitmap, p2);
    }

    @Override
    public final Object m(Object object, Object object2) {
        SetBitmapJob job = (SetBitmapJob) this.e(object, (qf.d_2) object2);
        mf.m_2 unit = mf.m_2.a;
        job.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object thisObject) {
        yi.n_2.T(thisObject);
        this.binding.eraseIcon.setImageBitmap(this.bitmap);
        return mf.m_2.a;
    }
}
