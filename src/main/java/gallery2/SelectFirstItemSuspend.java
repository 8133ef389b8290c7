package gallery2;

import androidx.lifecycle.a1_2;

import app.gallery.Album;
import collections.ListUtils;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import kotlinrt.Unit;
import results.ResultUtils;
import app.editor4.EditorUtils;

import java.util.List;

/**
 * Coroutine body that replaces the selected resources with allItems and then settles the selected
 * album.
 */
public final class SelectFirstItemSuspend extends SuspendLambda implements Function2 {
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
		return ((SelectFirstItemSuspend) create((kotlinx.coroutines.z_2) obj,
				(Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override public final Object invokeSuspend(Object obj) {
		ResultUtils.throwOnFailure(obj);
		EditorUtils.replaceAll(this.$viewModel.selectedResources, this.$allItems);
		a1_2 selectedItemsLive = this.$viewModel.selectedItems;
		Album album = (Album) selectedItemsLive.d();
		// An album already held in selectedItems wins; otherwise the first of allItems is used,
		// and an empty list leaves it null.
		if (album == null) {
			album = (Album) ListUtils.firstOrNull(this.$allItems);
		}
		selectedItemsLive.l(album);
		return Unit.INSTANCE;
	}
}
