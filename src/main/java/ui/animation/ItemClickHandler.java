package ui.animation;

import android.view.View;

import app.editor.interactions.ColorPagerAdapter;

/**
 * Click listeners of pager items under one class; kind picks the body. Kind 8: a swatch of the
 * interaction editor's background pager (ColorPagerAdapter): the tapped appearance (the view's tag
 * holds its index in the adapter's items) becomes the selected one and is handed to the adapter's
 * onAppearanceChanged.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ColorPagerAdapter adapter = (ColorPagerAdapter) this.target;
        int position = (Integer) view.getTag();
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.onAppearanceChanged.invoke(adapter.items.get(position));
    }
}
