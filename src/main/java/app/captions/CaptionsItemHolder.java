package app.captions;

import items.ListItem;

/**
 * Pairs a list item with a position index.
 */
public final class CaptionsItemHolder implements CaptionsStyleCallback {
    public final ListItem item;
    public final int position;

    public CaptionsItemHolder(ListItem listItem, int i) {
        this.position = i;
        this.item = listItem;
    }
}
