/*
 * Writes and walks length-prefixed fields in an android Parcel. Each field starts with a two-int
 * header: a size placeholder and the field id. The size is patched once the next field begins.
 * skipToField walks those headers from currentPosition up to endPositon, jumping by each stored
 * size until the wanted id is reached. createChild starts a nested writer at the parcel's current
 * position, indents the prefix by two spaces and shares the three caches.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import cache.ParcelCache;

import text.StringFormat;

public final class ParcelFieldWriter extends ParcelWriter
{
    public final Parcel parcel;
    public final int startPositon;
    public final int endPositon;
    /**
     * Read cursor that starts at startPositon and advances by one stored field size per step in
     * skipToField.
     */
    public int currentPosition;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Id from the last header read, -1 before any read.
     */
    public int readFieldId = -1;
    /**
     * Field whose size is still unpatched, -1 before the first beginField.
     */
    public int currentFieldId = -1;
    public final String prefix;
    
    public ParcelFieldWriter(final Parcel parcel, final int startPositon, final int endPositon, final String prefix, final ParcelCache firstMap, final ParcelCache secondMap, final ParcelCache thirdMap) {
        super(firstMap, secondMap, thirdMap);
        this.parcel = parcel;
        this.startPositon = startPositon;
        this.endPositon = endPositon;
        this.currentPosition = startPositon;
        this.prefix = prefix;
    }
    
    public ParcelFieldWriter(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelCache(), new ParcelCache(), new ParcelCache());
    }
    
    @Override
    public final ParcelFieldWriter createChild() {
        final Parcel parcel = this.parcel;
        final int dataStartPosition = parcel.dataPosition();
        int n;
        // Until the cursor has moved, the child is bounded by this writer's end; after that it is
        // bounded by the current read position.
        if ((n = this.currentPosition) == this.startPositon) {
            n = this.endPositon;
        }
        return new ParcelFieldWriter(parcel, dataStartPosition, n, StringFormat.join(new StringBuilder(), this.prefix, "  "), super.firstMap, super.secondMap, super.thirdMap);
    }
    
    @Override
    public final void beginField(final int currentFieldId) {
        final int currentFieldId2 = this.currentFieldId;
        final SparseIntArray offsets = this.offsets;
        final Parcel parcel = this.parcel;
        if (currentFieldId2 >= 0) {
            // patch the size of the previous field into its header
            final int value = offsets.get(currentFieldId2);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(value);
            parcel.writeInt(dataPosition - value);
            parcel.setDataPosition(dataPosition);
        }
        this.currentFieldId = currentFieldId;
        offsets.put(currentFieldId, parcel.dataPosition());
        // The size starts as 0 and is overwritten by the patch above.
        parcel.writeInt(0);
        parcel.writeInt(currentFieldId);
    }
    
    @Override
    public final boolean skipToField(final int n) {
        int readFieldId = 0;
        while (true) {
            readFieldId = this.currentPosition;
            if (readFieldId >= this.endPositon) {
                break;
            }
            // On the first pass readFieldId is still -1, so no real id matches yet.
            if ((readFieldId = this.readFieldId) == n) {
                return true;
            }
            // Ids are compared as decimal strings, so ordering is lexicographic. Seeking 10 while
            // at 9 stops, because "9" sorts after "10"; seeking 9 while at 10 keeps going. The
            // initial "-1" sorts before any digit, so it never stops the walk.
            if (String.valueOf(readFieldId).compareTo(String.valueOf(n)) > 0) {
                return false;
            }
            final int currentPosition = this.currentPosition;
            final Parcel parcel = this.parcel;
            parcel.setDataPosition(currentPosition);
            final int int1 = parcel.readInt();
            this.readFieldId = parcel.readInt();
            // Because the stored size includes the header, adding it lands on the next field's
            // header.
            this.currentPosition += int1;
        }
        return this.readFieldId == n;
    }
}
