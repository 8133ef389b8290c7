/*
 * Runnable that hands ViewFinder.runWithView a ScrollToSelectedAction for the stored fragment and
 * list, so that a recycler is scrolled to the checked entry.
 */
package app.trimmer;

import java.util.List;

import ui.ViewFinder;

public final class AspectUpdateTask implements Runnable {
    public final int kind;
    public final VideoTrimmerFragment fragment;
    public final List items;

    public AspectUpdateTask(VideoTrimmerFragment videoTrimmerFragment, List list, int i) {
        this.kind = i;
        this.fragment = videoTrimmerFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        int i = this.kind;
        List list = this.items;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        // Kind 0 builds the action with kind 0, which scrolls aspectsRecycler. Every other kind
        // builds it with kind 1, which scrolls transitionsRecycler.
        switch (i) {
            case 0:
                ViewFinder.runWithView(videoTrimmerFragment, new ScrollToSelectedAction(videoTrimmerFragment, list, 0));
                return;
            default:
                ViewFinder.runWithView(videoTrimmerFragment, new ScrollToSelectedAction(videoTrimmerFragment, list, 1));
                return;
        }
    }
}
