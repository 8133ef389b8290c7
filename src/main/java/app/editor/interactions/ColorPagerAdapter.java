package app.editor.interactions;

import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.editor7.ViewBindingFactory;

import app.editor4.p0_2;

import ui.animation.ItemClickHandler;

import viewpager.PageAdapter;

public final class ColorPagerAdapter extends PageAdapter {
    public final ItemClickHandler itemClickHandler;
    public final List items;
    public final int itemsPerPage;
    public Function1 onAppearanceChanged;
    public int selectedPosition;

    public ColorPagerAdapter(int itemsPerPage, List appearanceParams) {
        p0_2.x(appearanceParams, "appearanceParams");
        this.items = appearanceParams;
        this.itemsPerPage = itemsPerPage;
        this.onAppearanceChanged = ViewBindingFactory.FILE_NAME_FILTER;
        this.itemClickHandler = new ItemClickHandler(8, this);
        // Starts at -1, which is not a valid position in items.
        this.selectedPosition = -1;
    }

    @Override
    public final void bindPage(ViewGroup container, ConstraintLayout objView) {
        p0_2.x(container, "container");
        p0_2.x(objView, "objView");
        container.removeView(objView);
    }

    @Override
    public final int getCount() {
        // Rounds up so a partial last page counts: 10 items at 4 per page give 3 pages.
        // itemsPerPage must be positive, because a zero divisor turns the double into infinity or
        // NaN.
        return (int) Math.ceil((double) this.items.size() / this.itemsPerPage);
    }
}
