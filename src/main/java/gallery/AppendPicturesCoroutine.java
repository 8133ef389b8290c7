package gallery;

import androidx.lifecycle.a1_2;

import app.gallery.Album;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import app.editor4.EditorUtils;

/**
 * Puts the given albums into allPictures and makes sure an album is selected.
 */
public final class AppendPicturesCoroutine extends sf.i_2 implements yf.c_2 {
    public final GalleryViewModel viewModel;
    public final List pictures;

    public AppendPicturesCoroutine(GalleryViewModel viewModel, List pictures, qf.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pictures = pictures;
    }

    @Override
    public final qf.d_2 e(Object value, qf.d_2 completion) {
        return new AppendPicturesCoroutine(this.viewModel, this.pictures, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        AppendPicturesCoroutine coroutine = (AppendPicturesCoroutine)this.e((CoroutineScope) p1, (qf.d_2) p2);
        mf.m_2 unit = mf.m_2.a;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        GalleryViewModel model = this.viewModel;
        ArrayList allPictures = model.allPictures;
        List list = this.pictures;
        // Fills allPictures from the list passed in.
        EditorUtils.replaceAll(allPictures, list);
        a1_2 selectedAlbum = model.selectedAlbum;
        Album current = (Album) selectedAlbum.d();
        // An existing selection is kept. Only when none is set does it fall back to
        // nf.p_2.X0(list).
        selectedAlbum.l(current == null ? (Album) nf.p_2.X0(list) : current);
        return mf.m_2.a;
    }
}
