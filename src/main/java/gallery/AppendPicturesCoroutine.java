/*
 * Coroutine body that copies a list of loaded items into a GalleryViewModel: the items go into the
 * view model's allPictures, and when no album is selected yet, one is picked from the list. e
 * builds a fresh copy bound to a new completion, m builds that copy and runs s on it with Unit,
 * and s does all the work in one step without suspending.
 */
package gallery;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

import app.gallery.Album;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import app.editor4.EditorUtils;

public final class AppendPicturesCoroutine extends sf.i_2 implements Function2<Object, Object, Object> {
    public final GalleryViewModel viewModel;
    public final List pictures;

    public AppendPicturesCoroutine(GalleryViewModel viewModel, List pictures, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.pictures = pictures;
    }

    @Override
    public final Continuation e(Object value, Continuation completion) {
        return new AppendPicturesCoroutine(this.viewModel, this.pictures, completion);
    }

    @Override
    public final Object m(Object p1, Object p2) {
        AppendPicturesCoroutine coroutine = (AppendPicturesCoroutine)this.e((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.s(unit);
        return unit;
    }

    @Override
    public final Object s(Object result) {
        yi.n_2.T(result);
        GalleryViewModel model = this.viewModel;
        ArrayList allPictures = model.allPictures;
        List list = this.pictures;
        // allPictures is updated before selectedAlbum so that code reacting to the album change
        // already finds the new list.
        EditorUtils.replaceAll(allPictures, list);
        MutableLiveData selectedAlbum = model.selectedAlbum;
        Album current = (Album) selectedAlbum.getValue();
        // An album chosen earlier is kept; only a null selection is replaced, by what nf.p_2.X0
        // yields from the list, cast to Album. LiveData.setValue must run on the main thread.
        selectedAlbum.setValue(current == null ? (Album) nf.p_2.X0(list) : current);
        return Unit.INSTANCE;
    }
}
