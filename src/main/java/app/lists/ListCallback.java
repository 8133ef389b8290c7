package app.lists;

import app.garnerex.BrowserTrackListLambda;

/**
 * Runs once the V1 audio browser's list took a new page (the commit callback of submitList): the
 * list's dividers follow its rows and it scrolls to the selected row (BrowserTrackListLambda kind 0).
 */
public final class ListCallback implements Runnable {
    public final Object fragment;
    public final Object binding;
    public final Object state;
    public final Object previousList;
    public final Object selectedItem;
    public final int kind;

    public ListCallback(Object fragment, Object binding, Object state, Object previousList, Object selectedItem, int kind) {
        this.fragment = fragment;
        this.binding = binding;
        this.state = state;
        this.previousList = previousList;
        this.selectedItem = selectedItem;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new BrowserTrackListLambda(this.binding, this.fragment, this.state, this.previousList, this.selectedItem, 0).invoke();
    }
}
