/*
 * Scrolls a recycler view to the last item of a just-submitted list, but only when built with
 * scrollToLast set.
 */
package gallery2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.GalleryPagerCompanion;

public final class ScrollToLastRunnable implements Runnable {
    public final RecyclerView currentRecycler;
    public final ArrayList newList;
    public final boolean scrollToLast;

    public ScrollToLastRunnable(boolean scrollToLast, final RecyclerView recyclerView, final ArrayList arrayList) {
        this.scrollToLast = scrollToLast;
        this.currentRecycler = recyclerView;
        this.newList = arrayList;
    }

    @Override
    public final void run() {
        GalleryPagerCompanion companion = GalleryPagerFragment.Companion;
        RecyclerView currentRecycler = this.currentRecycler;
        ArrayList newList = this.newList;
        if (this.scrollToLast) {
            // With three items this scrolls to position 2. GalleryEventHandler sets the flag only
            // when the list grew, so the list is never empty here.
            currentRecycler.scrollToPosition(newList.size() - 1);
        }
    }
}
