/*
 * Runs a coroutine step that shows one bitmap in the binding's originalImage view. e makes a fresh
 * copy tied to the given continuation, m builds that copy and runs its s with Unit, and s calls
 * yi.n_2.T on its argument before setting the image. The body never suspends and always returns
 * Unit.
 */
package app.editor2;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.graphics.Bitmap;

import editor.ui.TextEditorBinding;

public final class SetBitmapJob extends sf.i_2 implements Function2<Object, Object, Object> {
    /**
     * The bitmap and binding are set at construction and passed on to every copy that e makes.
     */
    public final Bitmap bitmap;
    public final TextEditorBinding binding;

    public SetBitmapJob(TextEditorBinding textEditorBinding, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.binding = textEditorBinding;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation e(Object p1, Continuation p2) {
        return new SetBitmapJob(this.binding, this.bitmap, p2);
    }

    @Override
    public final Object m(Object object, Object object2) {
        SetBitmapJob job = (SetBitmapJob) this.e(object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        job.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object thisObject) {
        yi.n_2.T(thisObject);
        this.binding.originalImage.setImageBitmap(this.bitmap);
        return Unit.INSTANCE;
    }
}
