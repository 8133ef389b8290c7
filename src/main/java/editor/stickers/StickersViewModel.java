/*
 * Loads stickers page by page into stickersLiveData and reports failures through statusLiveData.
 * loadStickers adds the Idle placeholder and launches a StickerLoadCoroutine on the IO dispatcher.
 * onStickersResult swaps the placeholder for the new stickers, and setState removes it and posts
 * an error. isLoading is set on launch and cleared by both, which keeps a second page request from
 * starting while one runs. The constructor starts the first load with an empty query.
 */
package editor.stickers;

import androidx.lifecycle.MutableLiveData;

import app.sticker.api.GifPickerConfigurations;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import collections.Lists;

import coroutines.Coroutines;

import player.ConfigHolder;
import player.DispatcherConfig;

import app.editor.EffectsViewModelBase;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

import app.editor.model.EditorException;
import app.editor.model.EditorTimeoutException;
import app.editor.model.GiphyLoader;
import app.editor.model.UnsupportedEffectException;

import app.editor7.Sticker;
import app.editor7.StickerBundle;
import app.editor7.StickerPaginationResult;

import views.ViewFinder;

public final class StickersViewModel extends EffectsViewModelBase {
	/**
	 * Pagination from the latest non-empty result.
	 */
	public StickerPaginationResult currentSource;
	public final GifPickerConfigurations apiConfig;
	public final long delayMillis;
	public boolean isLoading;
	public final GiphyLoader repository;
	public final MutableLiveData statusLiveData;
	public final MutableLiveData stickersLiveData;

	public StickersViewModel(
	    final GiphyLoader repository,
	    final long delayMillis,
	    final GifPickerConfigurations apiConfig
	) {
		this.repository = repository;
		this.delayMillis = delayMillis;
		this.apiConfig = apiConfig;
		this.statusLiveData = new MutableLiveData();
		this.stickersLiveData = new MutableLiveData();
		this.loadStickers(0, "");
	}

	public static final void onStickersResult(
	    final StickersViewModel stickersViewModel,
	    final StickerBundle stickerBundle
	) {
		if (stickerBundle.stickers.isEmpty()) {
			// An empty page counts as a timeout error, so currentSource is left as it was and
			// setState handles the list.
			stickersViewModel.setState(EditorTimeoutException.INSTANCE);
		} else {
			stickersViewModel.currentSource = stickerBundle.pagination;
			final MutableLiveData stickersLiveData = stickersViewModel.stickersLiveData;
			final List list = (List) stickersLiveData.getValue();
			// Current items without the loading placeholder.
			final ArrayList currentItems = Lists.minus(list == null ? EmptyList.INSTANCE : list, Idle.instance);
			final Iterable stickers = stickerBundle.stickers;
			final ArrayList newItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stickers, 10));
			for (final Sticker sticker : (Iterable<Sticker>) stickers) {
				newItems.add(new SuccessState(sticker));
			}

			// New stickers go after the existing ones and the placeholder is dropped. For
			// example, [A, B, Idle] plus result [C] gives [A, B, C].
			stickersLiveData.postValue(Lists.plus(currentItems, newItems));
			stickersViewModel.isLoading = false;
		}
	}

	public final void setState(final EditorException editorException) {
		final MutableLiveData stickersLiveData = this.stickersLiveData;
		final List list = (List) stickersLiveData.getValue();
		final ArrayList items = Lists.minus(list == null ? EmptyList.INSTANCE : list, Idle.instance);
		stickersLiveData.postValue(items);
		// For example, [A, B, Idle] becomes [A, B] and the status is UnsupportedEffectException,
		// so A and B stay on screen; from [Idle] the given error is posted.
		final EditorException state = !items.isEmpty() ? UnsupportedEffectException.INSTANCE : editorException;
		this.statusLiveData.postValue(state);
		this.isLoading = false;
	}

	public final void loadStickers(final int offset, final String query) {
		if (offset == 0) {
			// A new search replaces any running request.
			Coroutines.cancelChildren(ViewFinder.getViewModelScope(this).getCoroutineContext());
		} else if (this.isLoading) {
			return;
		}

		this.isLoading = true;
		// A search from offset 0 starts from an empty list, so earlier results are discarded.
		List items = EmptyList.INSTANCE;
		if (offset != 0) {
			final List list = (List) this.stickersLiveData.getValue();
			if (list != null) {
				items = list;
			}
		}

		final Idle loadingItem = Idle.instance;
		// setValue updates the list at once, unlike the postValue calls used for results, so the
		// placeholder shows before loading starts; LiveData requires this call on the main thread.
		if (!items.contains(loadingItem)) {
			this.stickersLiveData.setValue(Lists.plusElement(loadingItem, items));
		}

		final DispatcherConfig config = ConfigHolder.config;
		final CoroutineDispatcher ioDispatcher = ConfigHolder.config.ioDispatcher;
		Coroutines.launch(ViewFinder.getViewModelScope(this), ioDispatcher, 0, new StickerLoadCoroutine(this, query, offset), 2);
	}
}
