/*
 * Supplies the ViewPager2 pages of the gallery, one fragment per entry in items, all sharing the
 * launch mode given to the constructor. Each entry's media type chooses the page's filter, and
 * ScreenFactories builds the fragment.
 */
package gallery2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.media.CameraLaunchMode;
import androidx.fragment.app.Fragment;
import app.export.ScreenFactories;

public final class GalleryPagerAdapter extends FragmentStateAdapter {
    public final CameraLaunchMode mode;
    public final List items;

    /**
     * items is kept as given, so the page count follows whatever list the caller passed.
     */
    public GalleryPagerAdapter(CameraLaunchMode galleryMode, FragmentManager fragmentManager, Lifecycle lifecycle, List items) {
        super(fragmentManager, lifecycle);
        mode = galleryMode;
        this.items = items;
    }

    // Number of pages.
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * One grid page per entry: All shows videos and images together, Video and Image one kind.
     */
    @Override
    public final Fragment createFragment(int position) {
        final app.audio.mixer.MediaType type = (app.audio.mixer.MediaType) items.get(position);
        final MediaType pageType;
        // Video and Image map to their own page types, and any other value becomes MIX. A null
        // entry throws a NullPointerException at the switch.
        switch (type) {
            case Video:
                pageType = MediaType.VIDEO;
                break;
            case Image:
                pageType = MediaType.IMAGE;
                break;
            default:
                pageType = MediaType.MIX;
                break;
        }
        return ScreenFactories.newGalleryFragment(new GalleryArgs(mode, true, pageType));
    }
}
