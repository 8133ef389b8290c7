/*
 * Supplies values the sticker fragment creates on demand, with the behaviour chosen by kind. Kind
 * 0 builds Koin parameters from the activity's base context, and 1 hides the soft keyboard and
 * returns true. Any other kind creates the StickerAdapter, whose events go to a kind 3
 * StickersEventHandler.
 */
package editor.stickers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.media.ImageLoader;

import org.koin.core.parameter.ParametersHolderKt;

import app.util.AppUtils;

public final class StickersFragmentLambda extends Lambda implements Function0 {
	public final int kind;
	public final EditorStickersFragment fragment;

	public StickersFragmentLambda(
	    final EditorStickersFragment fragment,
	    final int kind
	) {
		super(0);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		final int kind = this.kind;
		final EditorStickersFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				return ParametersHolderKt.parametersOf(fragment.requireActivity().getBaseContext());
			case 1: {
				final Context androidContext = fragment.getContext();
				if (androidContext != null) {
					final InputMethodManager inputMethodManager = AppUtils.getInputMethodManager(androidContext);
					final View focusedView = fragment.getView();
					// Without a fragment view the token is null; with no context the keyboard step
					// is skipped, but TRUE is still returned.
					inputMethodManager.hideSoftInputFromWindow((focusedView != null) ? focusedView.getWindowToken() : null, 0);
				}
				return Boolean.TRUE;
			}
			default:
				return new StickerAdapter((ImageLoader) fragment.imageLoader.getValue(), new StickersEventHandler(fragment, 3));
		}
	}
}
