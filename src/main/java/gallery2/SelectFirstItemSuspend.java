/*
 * A coroutine body that refills the view model's selectedResources with the loaded albums. It then
 * keeps the current selected album or, when none is set, picks the first loaded one, or null if
 * the list is empty. invoke creates a fresh instance bound to the given continuation and runs
 * invokeSuspend on it directly.
 */
package gallery2;

import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.MutableLiveData;

import app.gallery.Album;
import collections.ListUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.ResultUtils;
import app.editor4.EditorUtils;

import java.util.List;

public final class SelectFirstItemSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
	public final GalleryViewModel $viewModel;

	public final List $allItems;

	public SelectFirstItemSuspend(
			GalleryViewModel galleryViewModel, List list, Continuation continuation) {
		super(2, continuation);
		this.$viewModel = galleryViewModel;
		this.$allItems = list;
	}

	@Override public final Continuation create(Object obj, Continuation continuation) {
		return new SelectFirstItemSuspend(this.$viewModel, this.$allItems, continuation);
	}

	@Override public final Object invoke(Object obj, Object obj2) {
		return ((SelectFirstItemSuspend) create((CoroutineScope) obj,
				(Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override public final Object invokeSuspend(Object obj) {
		// Rethrows if the coroutine was resumed with a failure.
		ResultUtils.throwOnFailure(obj);
		EditorUtils.replaceAll(this.$viewModel.selectedResources, this.$allItems);
		MutableLiveData selectedItemsLive = this.$viewModel.selectedAlbum;
		Album album = (Album) selectedItemsLive.getValue();
		if (album == null) {
			album = (Album) ListUtils.firstOrNull(this.$allItems);
		}
		// LiveData.setValue must be called on the main thread, so this body must run there.
		selectedItemsLive.setValue(album);
		return Unit.INSTANCE;
	}
}
