package gallery;

import app.gallery2.MediaStoreRepository;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the videos from the view model's media repository.
 * */
public final class ReloadAlbumsCoroutine extends sf.i_2 implements yf.c_2 {
    public final GalleryViewModel viewModel;

    public ReloadAlbumsCoroutine(GalleryViewModel viewModel, qf.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 completion) {
        // Each start gets a fresh instance. The value argument is ignored.
        return new ReloadAlbumsCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((ReloadAlbumsCoroutine)this.e((CoroutineScope) p1, (qf.d_2) p2)).s(mf.m_2.a);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        // Casts to MediaStoreRepository, so any other MediaRepository throws ClassCastException.
        return ((MediaStoreRepository) viewModel.mediaRepository).getVideos();
    }
}
