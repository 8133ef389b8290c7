package editor.stickers;

import android.view.View;

import app.effects.ui.ItemViewHolder;

/**
 * View holder for list rows that show no item data.
 */
public final class VoidStateAction extends ItemViewHolder {
	@Override
	public final void bind(final Object item) {
		// Nothing to bind; the item carries no data.
		final Void data = (Void) item;
	}

	public VoidStateAction(final View view) {
		super(view);
	}
}
