/*
 * Sizes cells in the sticker grid. Each call asks the fragment's adapter for the item's view type:
 * type 3 takes the full span count and every other type takes one span, so in a 4-span grid a type
 * 3 item has width 4.
 */
package editor.stickers;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final EditorStickersFragment fragment;
	public final GridLayoutManager layoutManager;

	public StickerSpanSizeLookup(
	    final EditorStickersFragment fragment,
	    final GridLayoutManager layoutManager
	) {
		super();
		this.fragment = fragment;
		this.layoutManager = layoutManager;
	}

	@Override
	public final int getSpanSize(final int position) {
		// Items of view type 3 span the whole row.
		return ((StickerAdapter) this.fragment.statusProvider.getValue()).getItemViewType(position) == 3 ? layoutManager.getSpanCount() : 1;
	}
}
