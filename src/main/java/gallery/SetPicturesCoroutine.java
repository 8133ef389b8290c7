/*
 * Coroutine body that publishes a given picture list to the view model's picturesLiveData. e
 * copies the coroutine onto a new completion, and m creates that copy and runs s with Unit. s sets
 * the value in one step without suspending and returns Unit.
 */
package gallery;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class SetPicturesCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final GalleryViewModel viewModel;
    public final List pictures;

    public SetPicturesCoroutine(GalleryViewModel viewModel, List pictures, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pictures = pictures;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new SetPicturesCoroutine(this.viewModel, this.pictures, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        SetPicturesCoroutine coroutine = (SetPicturesCoroutine)this.e((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        // setValue needs the main thread and notifies active observers right away.
        this.viewModel.picturesLiveData.setValue(this.pictures);
        return Unit.INSTANCE;
    }
}
