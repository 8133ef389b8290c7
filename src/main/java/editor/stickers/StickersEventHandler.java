/*
 * Routes sticker screen events to the fragment, with the behaviour chosen by kind. Kind 0 starts a
 * new search for a query string, 1 shows a list of loaded items, 2 shows an error state, and any
 * other kind delivers a picked sticker. Every branch returns Unit.
 */
package editor.stickers;

import android.view.View;
import android.widget.LinearLayout;

import app.sticker.api.GifPickerConfigurations;

import kotlin.collections.EmptyList;

import com.fenriro.sdk.ve.demo.R;

import app.editor.OnStickerEffectChangeHandler;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.editor.model.EditorException;
import app.editor.model.EditorTimeoutException;
import app.editor.model.MissingEditorDataException;
import app.editor.model.RecoverableEditorException;
import app.editor.model.UnsupportedEffectException;

import kotlin.jvm.internal.Intrinsics;

import app.editor7.StickerEffectCreationParams;

import animation2.UiHelpersKt;

public final class StickersEventHandler extends Lambda implements Function1 {
	public final int kind;
	public final EditorStickersFragment fragment;

	public StickersEventHandler(
	    final EditorStickersFragment fragment,
	    final int kind
	) {
		super(1);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(final Object p1) {
		final Unit unit = Unit.INSTANCE;
		final int kind = this.kind;
		final EditorStickersFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				final String query = (String) p1;
				((StickerAdapter) fragment.statusProvider.getValue()).submitItems(EmptyList.INSTANCE);
				fragment.hideStatusViews();
				((StickersViewModel) fragment.viewModel.getValue()).loadStickers(0, query);
				return unit;
			}
			case 1: {
				final List list = (List) p1;
				((StickerAdapter) fragment.statusProvider.getValue()).submitItems(list);
				fragment.hideStatusViews();
				return unit;
			}
			case 2: {
				final EditorException exception = (EditorException) p1;
				// Only the first reported state is shown.
				if (!fragment.emptyStateVisible) {
					// The flag is set before the type is checked, so an exception of any other
					// type shows nothing yet still blocks later states.
					fragment.emptyStateVisible = true;
					if (exception instanceof RecoverableEditorException) {
						// This case and the next both show the no-connection view; 0 is
						// View.VISIBLE.
						final View root = fragment.getBinding().editorStickersNoConnection.getRoot();
						root.setVisibility(0);
					} else if (exception instanceof MissingEditorDataException) {
						final View root = fragment.getBinding().editorStickersNoConnection.getRoot();
						root.setVisibility(0);
					} else if (exception instanceof UnsupportedEffectException) {
						final LinearLayout linearLayout = fragment.getBinding().stickersParentView;
						UiHelpersKt.showSnackbar(linearLayout, R.string.err_editor_network_connection_failure);
					} else if (exception instanceof EditorTimeoutException) {
						final View noStickersView = fragment.getBinding().editorStickersNoStickers;
						noStickersView.setVisibility(0);
						if (Intrinsics.areEqual(((GifPickerConfigurations) fragment.loadingViewModel.getValue()).giphyApiKey, "<-- Paste Giphy key here to load gif images -->")) {
							fragment.getBinding().editorStickersNoStickers.setText(fragment.getString(R.string.stickers_no_key));
						}
					}
				}
				return unit;
			}
			default: {
				final StickerEffectCreationParams params = (StickerEffectCreationParams) p1;
				if (params != null) {
					final OnStickerEffectChangeHandler handler = fragment.getEffectChangeHandler();
					if (handler != null) {
						handler.onStickerSelected(params);
					}
					// The handler is dropped after its first delivery; a null params value skips
					// it, but the fragment still closes.
					fragment.setEffectChangeHandler(null);
				}
				fragment.close();
				return unit;
			}
		}
	}
}
