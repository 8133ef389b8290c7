package gallery;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Posts the given pictures to picturesLiveData.
 */
public final class SetPicturesCoroutine extends sf.i_2 implements yf.c_2 {
    public final GalleryViewModel viewModel;
    public final List pictures;

    public SetPicturesCoroutine(GalleryViewModel viewModel, List pictures, qf.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pictures = pictures;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 completion) {
        // Each start gets a fresh instance with the same view model and pictures.
        return new SetPicturesCoroutine(this.viewModel, this.pictures, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        SetPicturesCoroutine coroutine = (SetPicturesCoroutine)this.e((CoroutineScope) p1, (qf.d_2) p2);
        mf.m_2 unit = mf.m_2.a;
        // Runs s directly and returns unit, whatever s returns.
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        this.viewModel.picturesLiveData.l(this.pictures);
        return mf.m_2.a;
    }
}
