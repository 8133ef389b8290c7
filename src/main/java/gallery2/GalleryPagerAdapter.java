package gallery2;

import androidx.fragment.app.v0_2;
import androidx.lifecycle.q0_2;
import androidx.viewpager2.adapter.f_2;

import java.util.List;

import app.media.GalleryMode;

/**
 * Pager adapter with one page per entry of items. The list reference is stored, so its current
 * size is the page count.
 */
public final class GalleryPagerAdapter extends f_2 {
    public final GalleryMode mode;
    public final List items;

    public GalleryPagerAdapter(GalleryMode galleryMode, v0_2 fragmentManager, q0_2 lifecycle, List items) {
        super(fragmentManager, lifecycle);
        mode = galleryMode;
        this.items = items;
    }

    // Number of pages.
    @Override
    public final int c() {
        return items.size();
    }
}
