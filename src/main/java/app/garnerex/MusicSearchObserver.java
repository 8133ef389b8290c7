/*
 * Single-argument callback bound to a SearchFragment, with three behaviours chosen by switchId.
 * Case 0 takes a LoadState and updates the progress and no-matches views. Case 1 takes a Boolean
 * and may show a no-connection warning. Any other value takes the query text and restarts the
 * search through the fragment's view model. Every branch returns Unit.
 */
package app.garnerex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.fenriro.sdk.garnerex.ui.musiclibrary.widget.MusicLibrarySearchView;
import app.editor4.EffectUtils;
import viewutil.ViewFinder;

/**
 * Reacts to search state, connection and query changes; switchId selects which one.
 */
public final class MusicSearchObserver extends Lambda implements Function1 {
    public final int switchId;
    public final SearchFragment fragment;

    public MusicSearchObserver(SearchFragment fragment, int switchId) {
        // Arity one, matching Function1.
        super(1);
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        SearchFragment fragment = this.fragment;
        switch (this.switchId) {
            case 0:
                LoadState state = (LoadState) value;

                View searchProgress = fragment.getBinding().searchProgress;
                EffectUtils.requireNonNullMsg(searchProgress, "binding.searchProgress");
                // The spinner shows only for FirstState; every other state hides it.
                searchProgress.setVisibility(EffectUtils.areEqual(state, FirstState.INSTANCE) ? View.VISIBLE : View.GONE);
                // Any state except IdleState hides the no-matches group; this branch never shows
                // it.
                if (!EffectUtils.areEqual(state, IdleState.INSTANCE)) {
                    Group noMatchesView = fragment.getBinding().noMatchesView;
                    EffectUtils.requireNonNullMsg(noMatchesView, "binding.noMatchesView");
                    noMatchesView.setVisibility(View.GONE);
                }

                return unit;
            case 1:
                Boolean b = (Boolean) value;
                EffectUtils.requireNonNullMsg(b, "noConnection");
                if (b == true) {
                    Context context = fragment.getContext();
                    // A fragment without a context, such as one not attached, skips the warning.
                    if (context != null) {
                        MusicLibrarySearchView musicLibrarySearchView = fragment.getBinding().searchView;
                        EffectUtils.requireNonNullMsg(musicLibrarySearchView, "binding.searchView");
                        ViewFinder.showNoConnectionWarning(context, musicLibrarySearchView);
                    }
                }

                return unit;
            default:
                String newText = (String) value;
                EffectUtils.checkParameterNotNull(newText, "it");

                // Cancel and reset come before the query is stored and the new search starts, so
                // the fragment's query already holds newText when search runs.
                fragment.getViewModel().cancelSearch();
                fragment.getViewModel().resetResults();
                fragment.query = newText;
                fragment.getViewModel().search(newText, true);

                return unit;
        }

    }
}
