/*
 * Coroutine body that returns the images from the view model's media repository. e builds a fresh
 * copy on a new completion, and m runs that copy at once with Unit and returns what s returns.
 */
package gallery;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.gallery2.MediaStoreRepository;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the videos from the view model's media repository.
 * */
public final class ReloadAlbumsCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final GalleryViewModel viewModel;

    public ReloadAlbumsCoroutine(GalleryViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new ReloadAlbumsCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        return ((ReloadAlbumsCoroutine)this.e((CoroutineScope) p1, (Continuation) p2)).s(Unit.INSTANCE);
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        // The repository is cast to MediaStoreRepository, so a view model holding another
        // MediaRepository type makes this throw ClassCastException.
        return ((MediaStoreRepository) viewModel.mediaRepository).getImages();
    }
}
