package chunks;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * A view of size items of list from fromIndex on, moved along the list by setting its fields
 * (one window for every chunk, instead of a copy of each).
 */
public final class ListWindow extends AbstractList<Object> implements RandomAccess {
    public final List<?> list;
    public int fromIndex;
    public int size;

    public ListWindow(List<?> list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return list.get(fromIndex + index);
    }

    @Override
    public int size() {
        return size;
    }
}
