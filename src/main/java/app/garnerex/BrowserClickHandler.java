/*
 * Serves as one Kotlin one-argument callback for many list and screen events, with the int kind
 * choosing what happens. invoke casts the argument according to kind and routes it. Kinds 0, 1, 7,
 * 8, 9 and unknown kinds send a View to handleClick, kinds 2 and 3 send a DurationTrackData to
 * handleSelection, and kinds 4 and 6 send a List to handleList. Kinds 5 and -1 are handled inline.
 * The helpers switch on kind again, so context and target must hold the exact types each kind
 * casts them to, or a ClassCastException follows.
 */
package app.garnerex;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.audio2.AudioCategory;
import app.audio2.AudioContentCategory;
import app.audio2.DurationTrackData;
import app.draft.FragmentCompanion;
import app.draft.TrackData;
import app.effects.ui.SelectionListener;
import audio.browser.BrowserCategory;
import audio.browser.BrowserTrack;
import kotlin.jvm.functions.Function1;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

/**
 Обработчик событий (нажатия, выбор трека, списки) для разных элементов.
 */
public final class BrowserClickHandler extends Lambda implements Function1, EffectsAction {
	/**
	 * Owner of the callback, which is a view holder, adapter or fragment depending on kind.
	 */
	public final Object context;
	/**
	 * Value captured per kind: an adapter, a category, a track or a fragment. It is null for kind
	 * -1.
	 */
	public final Object target;
	public final int kind;

	public BrowserClickHandler(final Object context, int kind, final Object target) {
		super(1);
		this.kind = kind;
		this.context = context;
		this.target = target;
	}

	/**
	 * The row clicks of GarneRexFragment2's track list (kind -1): a category row opens that category.
	 */
	public BrowserClickHandler(final GarneRexFragment2 fragment) {
		// Kind -1 needs only the fragment, so target is left null.
		this(fragment, -1, null);
	}

	@Override
	public Object invoke(final Object o) {
		final Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 0:
				handleClick((View)o);
				return unit;
			case 1:
				handleClick((View)o);
				return unit;
			case 2:
				handleSelection((DurationTrackData)o);
				return unit;
			case 3:
				handleSelection((DurationTrackData)o);
				return unit;
			case 4:
				handleList((List)o);
				return unit;
			case 5:
				// The argument is the tapped category, and target is the tag category captured at
				// construction. Both go into OpenTracksByCategory on the categories fragment's
				// view model.
				final AudioContentCategory category = (AudioContentCategory)o;
				EffectUtils.checkParameterNotNull(category, "it");
				final GarneRexCategoriesFragment categoriesFragment = (GarneRexCategoriesFragment)context;
				final FragmentCompanion companion = GarneRexCategoriesFragment.Companion;
				final GarneRexViewModel viewModel = categoriesFragment.getViewModel();
				final AudioContentCategory zalvazaTag = (AudioContentCategory)target;
				viewModel.getClass();
				EffectUtils.checkParameterNotNull(zalvazaTag, "zalvazaTag");
				viewModel.postResult(new OpenTracksByCategory(category, zalvazaTag));
				return unit;
			case 6:
				handleList((List)o);
				return unit;
			case 7:
				handleClick((View)o);
				return unit;
			case 8:
				handleClick((View)o);
				return unit;
			case 9:
				handleClick((View)o);
				return unit;
			// Any argument that is not a BrowserCategory, including null, is ignored and nothing
			// is emitted.
			case -1:
				// A category row of GarneRexFragment2's list: the browser opens it on a new page.
				if (o instanceof BrowserCategory) {
					((GarneRexFragment2)context).getViewModel().trackEvents.tryEmit(new OpenCategoryWithReplace((BrowserCategory)o, false));
				}
				return unit;
			default:
				handleClick((View)o);
				return unit;
		}
	}


	/**
	 Обработчик нажатия на выбранный элемент.
	 */
	public final void handleClick(final View view) {
		BrowserCategory categoryData = null;
		switch (kind) {
			case 0:
				EffectUtils.checkParameterNotNull(view, "it");
				// The category is read from the item view's tag when the click happens, not
				// captured at construction. A tag that is null or not a BrowserCategory leaves
				// categoryData null, and the click does nothing.
				final Object tag = ((MultiTypeViewHolder)context).getItemView().getTag();
				if (tag instanceof BrowserCategory) {
					categoryData = (BrowserCategory)tag;
				}
				if (categoryData != null) {
					((TrackListAdapter)target).actionCallback.invoke(categoryData);
				}
				return;

			case 1:
				EffectUtils.checkParameterNotNull(view, "it");
				final Object tag2 = ((MultiTypeViewHolder)context).getItemView().getTag();
				if (tag2 instanceof BrowserCategory) {
					categoryData = (BrowserCategory)tag2;
				}
				if (categoryData != null) {
					((TrackListAdapter)target).actionCallback.invoke(categoryData);
				}
				return;

			case 7:
				EffectUtils.checkParameterNotNull(view, "it");
				((CategoryAdapter)context).onCategoryClick.invoke((AudioContentCategory)target);
				return;

			// Kinds 8 and 9 and any other kind pass the data of the AudioCategory in target to
			// their adapter's callback, not the category itself.
			case 8:
				EffectUtils.checkParameterNotNull(view, "it");
				((Function1)((EditorItemAdapter)context).callback).invoke(((AudioCategory)target).data);
				return;

			case 9:
				EffectUtils.checkParameterNotNull(view, "it");
				((CategoryGridAdapter)context).clickListener.invoke(((AudioCategory)target).data);
				return;

			default:
				EffectUtils.checkParameterNotNull(view, "it");
				((PlaylistAdapter)context).onItemClick.invoke(((AudioCategory)target).data);
				return;
		}
	}

	/**
	 Обработчик выбора трека.
	 */
	public final void handleSelection(final DurationTrackData track) {
		switch (kind) {
			case 2:
				EffectUtils.checkParameterNotNull(track, "it");

				GarneRexFragment2 fragment = (GarneRexFragment2)context;

				final SelectionListener trackHandler = fragment.trackHandler;
				if (trackHandler != null) {

					// Поля DurationTrackData, из которых собирается TrackData:
					// 1. trackId
					// 2. title
					// 3. subtitle
					// 4. uri
					// 5. fromMs
					// 6. toMs
					DurationTrackData target = (DurationTrackData)this.target;
					// The TrackData is built from the DurationTrackData captured in target, not
					// from the argument, which is only checked for null.
					EffectUtils.checkParameterNotNull(target, "<this>");
					UUID trackId = target.id;
					String title = target.title;
					String subtitle = target.subtitle;
					Uri uri = target.uri;
					long fromMs = target.fromMs;
					long toMs = target.toMs;
					TrackData trackData = new TrackData(trackId, title, uri, subtitle, fromMs, toMs, 448);
					trackHandler.onSelected(trackData);
				}

				// Runs even when no trackHandler is set, so in this branch the selection is
				// dismissed after every pick.
				fragment.dismissSelection();
				return;

			default:
				// Kind 3: target is a BrowserTrack, and its data is sent as a TogglePlayback event
				// on the library view model.
				EffectUtils.checkParameterNotNull(track, "it");
				GarneRexFragment2 fragment3 = (GarneRexFragment2)context;
				FragmentCompanion companion3 = GarneRexFragment2.Companion;
				MusicLibraryViewModel viewModel3 = fragment3.getViewModel();
				BrowserTrack track2 = (BrowserTrack)target;
				viewModel3.getClass();
				EffectUtils.checkParameterNotNull(track2, "data");
				viewModel3.trackEvents.tryEmit(new TogglePlayback(track2.data));
				return;
		}
	}

	/**
	 Обработчик полученного списка.
	 */
	public final void handleList(final List list) {
		// Kind 4 feeds an EditorItemAdapter, and kind 6 and others feed a CategoryGridAdapter.
		// Both then set the categories fragment's progress group.
		switch (kind) {
			case 4:
				((EditorItemAdapter)context).submitList(list);
				// Показываем крутилку, пока список пуст
				final GarneRexCategoriesFragment listFragment2 = (GarneRexCategoriesFragment)target;
				final FragmentCompanion companion4 = GarneRexCategoriesFragment.Companion;
				final Group progress4 = listFragment2.getBinding11().progress;
				EffectUtils.requireNonNullMsg(progress4, "binding.progress");
				boolean b3;
				// A null list counts as empty. Null or an empty list shows the group (0 is
				// VISIBLE), while a list of three items hides it (8 is GONE).
				if (list != null && !list.isEmpty()) {
					b3 = false;
				} else {
					b3 = true;
				}
				progress4.setVisibility(b3 ? 0 : 8);
				return;

			default:
				((CategoryGridAdapter)context).submitList(list);
				final GarneRexCategoriesFragment listFragment3 = (GarneRexCategoriesFragment)target;
				final FragmentCompanion companion6 = GarneRexCategoriesFragment.Companion;
				final Group progress6 = listFragment3.getBinding11().progress;
				EffectUtils.requireNonNullMsg(progress6, "binding.progress");
				boolean isEmpty;
				if (list != null && !list.isEmpty()) {
					isEmpty = false;
				} else {
					isEmpty = true;
				}
				progress6.setVisibility(isEmpty ? 0 : 8);
				return;
		}
	}
}
