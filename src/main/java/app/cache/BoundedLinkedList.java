package app.cache;

import java.util.LinkedList;

// LinkedList with a max size -- drops oldest when full
public final class BoundedLinkedList extends LinkedList {
    public final int maxSize;

    public BoundedLinkedList() {
        super();
        // Fixed at 10, so the 11th add removes the head element.
        this.maxSize = 10;
    }

    @Override
    public boolean add(Object obj) {
        super.add(obj);
        
        if (super.size() > this.maxSize) {
            // At most one element is dropped per add.
            removeFirst();
        }
        return true;
    }
}
