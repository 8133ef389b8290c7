/*
 * Handles one-argument events of the GarneRexFragment screen, with kind choosing the handling.
 * Kinds 0 and 1 and unknown kinds wrap the received category in a CategoryActionTask and hand it
 * to the fragment's emojiCompat callback. Kinds 2 to 4 submit a received track list to one of
 * three adapters. Kind 5 switches the list, progress and empty views according to load state, and
 * kind 6 resets the view model's paging and playback.
 */
package app.garnerex;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.p1_2;

import app.audio2.AudioContentCategory;
import app.files.Logger2;
import collections.CollectionUtils;
import companions.CameraCompanion;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import ui.musiclibrary.TrackPagingAdapter;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

/**
 Обработчик событий экрана аудиобиблиотеки.
 */
public final class CategoryLoadHandler extends Lambda implements Function1 {
	public final GarneRexFragment fragment;
	public final int kind;

	public CategoryLoadHandler(final GarneRexFragment fragment, int kind) {
		super(1);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(final Object o) {
		final Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 0:
				openCategory((AudioContentCategory)o);
				return unit;
			case 1:
				openCategory((AudioContentCategory)o);
				return unit;
			case 2:
				handleTracks((List)o);
				return unit;
			case 3:
				handleTracks((List)o);
				return unit;
			case 4:
				handleTracks((List)o);
				return unit;
			case 5:
				LoadState loadingState = (LoadState)o;
				// Every received state is logged at debug level under the ABV2Main tag before the
				// views are updated.
				String message = "Received loading status = " + loadingState;
				EffectUtils.checkParameterNotNull(message, "message");
				Log.d("ABV2Main", message);
				Logger2 logger = AppLogs.logger;
				// An empty state shows only the empty view. Any other state shows the list and
				// hides the empty view, and it shows progress only for FirstState.
				if (EffectUtils.areEqual(loadingState, EmptyState2.INSTANCE)) {
					CameraCompanion companion = GarneRexFragment.Companion;
					View nonNull = fragment.getBinding5().mainRecycler;
					EffectUtils.requireNonNullMsg(nonNull, "binding.mainRecycler");
					nonNull.setVisibility(8);
					Group nonNull2 = fragment.getBinding5().progress;
					EffectUtils.requireNonNullMsg(nonNull2, "binding.progress");
					nonNull2.setVisibility(8);
					View nonNull3 = fragment.getBinding5().emptyView;
					EffectUtils.requireNonNullMsg(nonNull3, "binding.emptyView");
					nonNull3.setVisibility(0);
				} else {
					CameraCompanion companion = GarneRexFragment.Companion;
					View nonNull4 = fragment.getBinding5().mainRecycler;
					EffectUtils.requireNonNullMsg(nonNull4, "binding.mainRecycler");
					nonNull4.setVisibility(0);
					Group nonNull5 = fragment.getBinding5().progress;
					EffectUtils.requireNonNullMsg(nonNull5, "binding.progress");
					nonNull5.setVisibility(loadingState instanceof FirstState ? 0 : 8);
					fragment.getBinding5().emptyView.setVisibility(8);
				}
				return unit;
			case 6:
				final View view = (View)o;
				EffectUtils.checkParameterNotNull(view, "it");
				final CameraCompanion companion6 = GarneRexFragment.Companion;
				fragment.getViewModel().stopPlayback();
				fragment.getViewModel().updateTracks();
				GarneRexViewModel this_viewModel = fragment.getViewModel();
				List list = (List)this_viewModel.tracks.getValue();
				// When tracks has a value, the page counter goes back to config.pagination and
				// that list is kept as trackList. A null value leaves both unchanged.
				if (list != null) {
					this_viewModel.currentPage = this_viewModel.config.pagination;
					this_viewModel.trackList = list;
				}
				// The open event then returns to idle, loading is cancelled and a NoArgsObject
				// result is posted, whether or not a list was present.
				this_viewModel.setOpenEvent(IdleState.INSTANCE, false);
				this_viewModel.cancelLoading();
				this_viewModel.postResult(NoArgsObject.INSTANCE);
				return unit;

			default:
				openCategory((AudioContentCategory)o);
				return unit;
		}
	}

	/**
	 Передаёт действие над выбранной категорией в виде CategoryActionTask.
	 */
	public final void openCategory(final AudioContentCategory category) {
		// Kind 0 becomes task kind 0, kind 1 becomes task kind 1, and any other kind becomes task
		// kind 2. Tasks 0 and 2 both call onCategorySelected, and task 1 posts OpenCategoryParcel.
		switch (kind) {
			case 0:
				EffectUtils.checkParameterNotNull(category, "category");
				fragment.emojiCompat.invoke(new CategoryActionTask(fragment, 0, category));
				return;

			case 1:
				EffectUtils.checkParameterNotNull(category, "category");
				fragment.emojiCompat.invoke(new CategoryActionTask(fragment, 1, category));
				return;

			default:
				EffectUtils.checkParameterNotNull(category, "category");
				fragment.emojiCompat.invoke(new CategoryActionTask(fragment, 2, category));
				return;
		}
	}

	/**
	 Обработчик полученного списка треков.
	 */
	public final void handleTracks(final List result) {
		switch (kind) {
			case 2:
				((PlaylistAdapter)fragment.playlistAdapterLazy.getValue()).submitList(result);
				return;

			case 3:
				((PlaylistAdapter)fragment.secondaryAdapterLazy.getValue()).submitList(result);
				return;

			default:
				// Kind 4 and others build a summary string of the count and items, which is only
				// checked for null, before handing the list to the paging adapter.
				final int count = result.size();
				final String joined = CollectionUtils.joinToString(result, "\n", null, null, null, 30);
				final StringBuilder sb = new StringBuilder();
				sb.append("Received tracks count = ");
				sb.append(count);
				sb.append(", items = ");
				sb.append(joined);
				String message = sb.toString();
				EffectUtils.checkParameterNotNull(message, "message");
				((TrackPagingAdapter)fragment.pagingAdapterLazy.getValue()).submitList(result);
				return;
		}
	}
}
