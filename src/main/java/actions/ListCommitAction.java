package actions;

import androidx.recyclerview.widget.RecyclerView;

import gallery.GalleryFragment;

/**
 * Runs once a list adapter has applied a new list. Kind 2: the photo gallery's grid goes back to
 * its first picture when the list is of another album (flag).
 */
public final class ListCommitAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ListCommitAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                GalleryFragment fragment = (GalleryFragment) target;
                // The view may be gone by the time the diff is applied.
                if (flag && fragment.binding != null) {
                    RecyclerView grid = fragment.binding.galleryRecyclerView;
                    grid.scrollToPosition(0);
                }
            }
        }
    }
}
