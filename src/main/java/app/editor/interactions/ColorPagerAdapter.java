/*
 * Pages a list of interaction appearance options into rows of color swatches for a ViewPager.
 * getCount splits the list into pages of itemsPerPage, instantiateItem builds one row per page and
 * paints each swatch from the option's Gradient or Solid background, and destroyItem takes the
 * page out again. All swatches share one click handler and carry their absolute list index in
 * their tag, while selectedPosition decides which swatch is drawn activated.
 */
package app.editor.interactions;

import kotlin.jvm.functions.Function1;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.CheckableColorView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import app.editor7.ViewBindingFactory;

import app.editor4.p0_2;

import ui.animation.ItemClickHandler;

import androidx.viewpager.widget.PagerAdapter;

public final class ColorPagerAdapter extends PagerAdapter {
    public final ItemClickHandler itemClickHandler;
    /**
     * Each element is cast to InteractionOnVideoAppearanceParams when a page is built, so an
     * element of another type fails there.
     */
    public final List items;
    public final int itemsPerPage;
    public Function1 onAppearanceChanged;
    /**
     * Absolute index into items, not a slot within a page; the starting value of -1 activates no
     * swatch.
     */
    public int selectedPosition;

    public ColorPagerAdapter(int itemsPerPage, List appearanceParams) {
        p0_2.x(appearanceParams, "appearanceParams");
        this.items = appearanceParams;
        this.itemsPerPage = itemsPerPage;
        this.onAppearanceChanged = ViewBindingFactory.FILE_NAME_FILTER;
        this.itemClickHandler = new ItemClickHandler(8, this);
        this.selectedPosition = -1;
    }

    public final void bindPage(ViewGroup container, ConstraintLayout objView) {
        p0_2.x(container, "container");
        p0_2.x(objView, "objView");
        // Removing the page view undoes the container.addView done in instantiateItem, which is
        // how destroyItem releases a page.
        container.removeView(objView);
    }

    @Override
    public final int getCount() {
        // Rounds up so a partial last page still counts: 13 items at 6 per page give ceil(2.17) =
        // 3 pages. itemsPerPage must be positive for a meaningful count.
        return (int) Math.ceil((double) this.items.size() / this.itemsPerPage);
    }

    /** A page: a row of up to itemsPerPage swatches, the selected one activated. */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ConstraintLayout page = new ConstraintLayout(container.getContext());
        LinearLayout row = new LinearLayout(container.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        page.addView(row, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The last page is clamped to the list size: with 13 items and 6 per page, page 2 runs
        // from index 12 to end 13 and holds a single swatch.
        int end = Math.min(this.items.size(), (position + 1) * this.itemsPerPage);
        for (int index = position * this.itemsPerPage; index < end; index++) {
            CheckableColorView swatch = (CheckableColorView) inflater.inflate(R.layout.item_text_checkable_color, row, false);
            BackgroundType background = ((InteractionOnVideoAppearanceParams) this.items.get(index)).bgType;
            if (background instanceof Gradient) {
                Gradient gradient = (Gradient) background;
                // Gradient and Solid hold color resource ids, so they are resolved against the
                // context here; any other background kind leaves the swatch with its inflated
                // colors.
                swatch.setColors(new int[]{ContextCompat.getColor(container.getContext(), gradient.startColorResId),
                        ContextCompat.getColor(container.getContext(), gradient.endColorResId)});
            } else if (background instanceof Solid) {
                swatch.setColor(ContextCompat.getColor(container.getContext(), ((Solid) background).colorResId));
            }
            swatch.setActivated(index == this.selectedPosition);
            // The tag holds the absolute list index, the same numbering selectedPosition uses.
            swatch.setTag(index);
            swatch.setOnClickListener(this.itemClickHandler);
            row.addView(swatch);
        }
        // The page is returned as its own key, which isViewFromObject then matches by identity.
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        bindPage(container, (ConstraintLayout) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** The pages are built again on notifyDataSetChanged, so the selection shows. */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
