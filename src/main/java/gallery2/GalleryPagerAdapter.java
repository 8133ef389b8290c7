package gallery2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.media.GalleryMode;

/**
 * Pager adapter with one page per entry of items. The list reference is stored, so its current
 * size is the page count.
 */
public final class GalleryPagerAdapter extends FragmentStateAdapter {
    public final GalleryMode mode;
    public final List items;

    public GalleryPagerAdapter(GalleryMode galleryMode, FragmentManager fragmentManager, Lifecycle lifecycle, List items) {
        super(fragmentManager, lifecycle);
        mode = galleryMode;
        this.items = items;
    }

    // Number of pages.
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
