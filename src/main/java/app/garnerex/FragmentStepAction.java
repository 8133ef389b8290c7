/*
 * A no-argument callback tied to a SearchFragment, where the step fixed at construction picks what
 * invoke does. Step 0 returns a value built from the base context obtained through the fragment.
 * Every other step runs runStep and returns Unit: steps 1 to 3 drive playback, track refresh and
 * search, and any higher step starts a delayed coroutine.
 */
package app.garnerex;

import app.effects.ui.OneTimeEvent;
import companions.CameraCompanion;
import kotlin.Unit;
import coroutines.CoroutineBuilders;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.views.ViewFinder;
import app.editor4.EditorUtils;

public final class FragmentStepAction extends Lambda implements Function0 {

    public final int step;
    public final SearchFragment fragment;

    public FragmentStepAction(SearchFragment searchFragment, int i) {
        super(0);
        this.step = i;
        this.fragment = searchFragment;
    }

    /**
     * invoke sends only non-zero steps here, so the default branch covers step 4 and above.
     */
    public final void runStep() {
        int step = this.step;
        SearchFragment searchFragment = this.fragment;
        switch (step) {
            case 1: {
                CameraCompanion companion = SearchFragment.companion;
                // Step 1 clears the root padding and stops playback before refreshing tracks and
                // posting a true OneTimeEvent to selectedTrack.
                searchFragment.getBinding().root.setPadding(0, 0, 0, 0);
                searchFragment.getViewModel().stopPlayback();
                searchFragment.getViewModel().updateTracks();
                searchFragment.getViewModel().selectedTrack.setValue(new OneTimeEvent(Boolean.TRUE));
                break;
            }
            case 2: {
                CameraCompanion companion = SearchFragment.companion;
                searchFragment.getViewModel().updateTracks();
                break;
            }
            case 3: {
                CameraCompanion companion = SearchFragment.companion;
                searchFragment.getViewModel().search(searchFragment.query, false);
                break;
            }
            default: {
                CameraCompanion companion = SearchFragment.companion;
                GarneRexViewModel viewModel = searchFragment.getViewModel();
                // With no search data configured this step does nothing; otherwise the coroutine
                // runs in the view model's scope.
                if (viewModel.config.searchData != null) {
                    CoroutineBuilders.launch(ViewFinder.getViewModelScope(viewModel), null, 0, new DelayedStateCoroutine(viewModel, null), 3);
                }
                break;
            }
        }
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (step) {
            case 0:
                return EditorUtils.toImmutableList(fragment.m0().getBaseContext());
            case 1:
                runStep();
                return unit;
            case 2:
                runStep();
                return unit;
            case 3:
                runStep();
                return unit;
            default:
                runStep();
                return unit;
        }
    }
}
