/*
 * Defers a category or screen action as a no-argument Kotlin callback; every invoke branch calls
 * dispatch, which switches on kind again. Kinds 0 and 2 pass the category to the fragment view
 * model's onCategorySelected, and kind 1 posts an OpenCategoryParcel. Other kinds reset the error
 * views, track footer and search field of a GarneRexFragment2 screen.
 */
package app.garnerex;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;

import app.audio2.AudioContentCategory;
import app.util.AppUtils;
import companions.CameraCompanion;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import ui.bindings.GarneRexBinding;
import app.editor4.EffectUtils;

/**
 Обработчик выбранной категории или плейлиста.
 */
public final class CategoryActionTask extends Lambda implements Function0 {
	public final Object argument;
	public final Object target;
	public final int kind;

	/**
	 * The first parameter is stored in target and the third in argument. Callers pass the owner
	 * first and the payload last, as in new CategoryActionTask(fragment, 0, category).
	 */
	public CategoryActionTask(Object argument, int kind, Object target) {
		super(0);
		this.kind = kind;
		this.target = argument;
		this.argument = target;
	}

	@Override
	public Object invoke() {
		switch (kind) {
			case 0:
				dispatch();
				return Unit.INSTANCE;

			case 1:
				dispatch();
				return Unit.INSTANCE;

			case 2:
				dispatch();
				return Unit.INSTANCE;

			default:
				dispatch();
				return Unit.INSTANCE;
		}
	}

	/**
	 Выполнение ранее выбранного действия.
	 */
	public final void dispatch() {
		switch (kind) {
			case 0:
				final GarneRexFragment soundListFragment2 = (GarneRexFragment)target;
				final CameraCompanion companion = GarneRexFragment.Companion;
				soundListFragment2.getViewModel().onCategorySelected((AudioContentCategory)argument);
				return;

			case 1:
				final GarneRexFragment soundListFragment3 = (GarneRexFragment)target;
				final CameraCompanion companion2 = GarneRexFragment.Companion;
				final TracksViewModel viewModel = soundListFragment3.getViewModel();

				final AudioContentCategory category2 = (AudioContentCategory)argument;
				viewModel.getClass();
				EffectUtils.checkParameterNotNull(category2, "category");
				viewModel.postResult(new OpenCategoryParcel(category2));
				return;

			case 2:
				final GarneRexFragment soundListFragment = (GarneRexFragment)target;
				final CameraCompanion companion3 = GarneRexFragment.Companion;
				soundListFragment.getViewModel().onCategorySelected((AudioContentCategory)argument);
				return;

			default:
				// For any other kind, target is the binding and argument is an
				// GarneRexFragment2.
				GarneRexBinding binding = (GarneRexBinding)target;
				TextView errorView = binding.errorView;
				EffectUtils.requireNonNullMsg(errorView, "errorView");
				AppUtils.animateFadeVisibility(errorView, false);
				LinearLayout connectionErrorView = binding.garneRexConnectionErrorView;
				EffectUtils.requireNonNullMsg(connectionErrorView, "garneRexConnectionErrorView");
				AppUtils.animateFadeVisibility(connectionErrorView, false);
				// If the footer adapter was never set, the helper is called and throw null
				// follows, so execution never reaches setItem with a null adapter.
				final LoadMoreAdapter footerAdapter = ((GarneRexFragment2)argument).trackFooterAdapter;
				if (footerAdapter == null) {
					EffectUtils.throwUninitializedProperty("trackFooterAdapter");
					throw null;
				}
				// Putting the placeholder in the footer and showing the search field unactivated
				// completes the reset after both error views fade out.
				footerAdapter.setItem(PlaceholderItem.instance);
				final EditorSearchView trackSearch = binding.garneRexTrackSearch;
				EffectUtils.requireNonNullMsg(trackSearch, "garneRexTrackSearch");
				trackSearch.setVisibility(0);
				trackSearch.setActivated(false);
				return;
		}
	}
}
