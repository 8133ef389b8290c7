package alvevo.schema;

import adapter.WrapperTypeLookup;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.q2_2;
import androidx.recyclerview.widget.r2_2;
import androidx.recyclerview.widget.u0_2;

import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;

import bytes.BytesResource;

import collect.IntArrayWrapper;

import collections.CollectionUtils;
import kotlin.collections.EmptyMap;

import com.fenriro.sdk.alvevo.data.source.local.EffectsDatabase_Impl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.StringHelpers;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import extractor.ExtractorCallback;
import extractor.InputSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import load.Options;

import mediacodec.CodecList;

import resource.Resource;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

import transcode.Transcoder;

import upstream.DataReadException;
import upstream.InputException;
import upstream.LoadException;
import upstream.SourceException;
import upstream.StreamReadException;
import upstream.TransferException;

import util.ScratchBuffer;

import view.ViewAction;

/**
 * Shared implementation whose behaviour depends on the constructor used: the payload may hold
 * a long array, codec infos, a view type map, a scratch buffer, a bitmap format and more.
 */
public final class EffectsDbHelper implements CodecList, ExtractorCallback, r2_2, Transcoder, ViewAction {
    /**
     * Untyped state whose runtime type is set by the constructor; a method that casts it to
     * another role's type throws ClassCastException.
     */
    public Object payload;
    /**
     * Its meaning depends on the role: element count for the long list, MediaCodecList kind,
     * compression quality, running byte total in readUint, or the value handed to the bottom sheet
     * behaviour.
     */
    public int tag;

    public EffectsDbHelper(final int tag, final Object payload) {
        initWith(tag, payload);
    }

    /**
     * Compares the expected schema of the ArEffect table with the one found in the database.
     */
    public static RoomOpenHelper.ValidationResult validateArEffectTable(final SupportSQLiteDatabase database) {
        // Expected columns take the name, declared type, not-null flag, primary-key position (1
        // for id, 0 elsewhere), default value, and an origin tag that is 1 here and 2 for columns
        // read back from the database.
        final HashMap hashMap = new HashMap<>(8);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        hashMap.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
        hashMap.put("eTag", new TableInfo.Column("eTag", "TEXT", false, 0, null, 1));
        hashMap.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        hashMap.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, 1));
        hashMap.put("arType", new TableInfo.Column("arType", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so both expected sets are empty.
        final HashSet set = new HashSet<>(0);
        final HashSet set2 = new HashSet<>(0);
        final TableInfo expected = new TableInfo("ArEffect", hashMap, set, set2);

        final Cursor columnsCursor = database.query("PRAGMA table_info(`ArEffect`)");
        Map columns;
        try {
            if (columnsCursor.getColumnCount() <= 0) {
                columns = EmptyMap.INSTANCE;
            } else {
                final int nameIndex = columnsCursor.getColumnIndex("name");
                final int typeIndex = columnsCursor.getColumnIndex("type");
                final int notNullIndex = columnsCursor.getColumnIndex("notnull");
                final int primaryKeyIndex = columnsCursor.getColumnIndex("pk");
                final int defaultValueIndex = columnsCursor.getColumnIndex("dflt_value");
                final MapBuilder builder = new MapBuilder();
                while (columnsCursor.moveToNext()) {
                    final String name = columnsCursor.getString(nameIndex);
                    final String type = columnsCursor.getString(typeIndex);
                    // SQLite reports notnull as 0 or 1.
                    final boolean notNull = columnsCursor.getInt(notNullIndex) != 0;
                    // pk is 0 for non-key columns, otherwise the column's 1-based position in the
                    // primary key.
                    final int primaryKeyPosition = columnsCursor.getInt(primaryKeyIndex);
                    final String defaultValue = columnsCursor.getString(defaultValueIndex);
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    Intrinsics.checkNotNullExpressionValue(type, "type");
                    builder.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
                builder.build();
                columns = builder;
            }
        } catch (Throwable e) {
            try {
                // Rethrowing inside try/finally closes the cursor with the failure as cause, so an
                // error from close is added as suppressed rather than replacing it; the success
                // path closes with a null cause just below.
                throw e;
            } finally {
                CloseableKt.closeFinally(columnsCursor, e);
            }
        }
        CloseableKt.closeFinally(columnsCursor, null);

        // foreign_key_list returns one row per column pair, and a composite key spans several rows
        // that share an id and have seq values 0, 1, 2 and so on.
        final Cursor foreignKeysCursor = database.query("PRAGMA foreign_key_list(`ArEffect`)");
        SetBuilder foreignKeys;
        try {
            final int idIndex = foreignKeysCursor.getColumnIndex("id");
            final int seqIndex = foreignKeysCursor.getColumnIndex("seq");
            final int tableIndex = foreignKeysCursor.getColumnIndex("table");
            final int onDeleteIndex = foreignKeysCursor.getColumnIndex("on_delete");
            final int onUpdateIndex = foreignKeysCursor.getColumnIndex("on_update");
            final int rowIdIndex = foreignKeysCursor.getColumnIndex("id");
            final int rowSeqIndex = foreignKeysCursor.getColumnIndex("seq");
            final int fromIndex = foreignKeysCursor.getColumnIndex("from");
            final int toIndex = foreignKeysCursor.getColumnIndex("to");
            // The first pass collects every (id, seq, from, to) row so the second pass can gather
            // all column pairs of one key.
            final ListBuilder sequences = new ListBuilder();
            while (foreignKeysCursor.moveToNext()) {
                final int id = foreignKeysCursor.getInt(rowIdIndex);
                final int sequence = foreignKeysCursor.getInt(rowSeqIndex);
                final String from = foreignKeysCursor.getString(fromIndex);
                Intrinsics.checkNotNullExpressionValue(from, "cursor.getString(fromColumnIndex)");
                final String to = foreignKeysCursor.getString(toIndex);
                Intrinsics.checkNotNullExpressionValue(to, "cursor.getString(toColumnIndex)");
                sequences.add(new TableInfo.ForeignKeyWithSequence(id, sequence, from, to));
            }
            CollectionsKt.build(sequences);
            final Iterable sortedSequences = CollectionUtils.sorted(sequences);
            // Rewinds to before the first row so the second pass sees every row again; without it
            // moveToNext would return false at once.
            foreignKeysCursor.moveToPosition(-1);
            foreignKeys = new SetBuilder();
            while (foreignKeysCursor.moveToNext()) {
                // Only the first row of each foreign key describes the key itself.
                if (foreignKeysCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                // For example, rows (id 0, seq 0, a to x) and (id 0, seq 1, b to y) produce from
                // [a, b] and to [x, y], taken in the order of the sorted list.
                final int id = foreignKeysCursor.getInt(idIndex);
                final ArrayList fromColumns = new ArrayList<>();
                final ArrayList toColumns = new ArrayList<>();
                final ArrayList matching = new ArrayList<>();
                for (final Object item : sortedSequences) {
                    if (((TableInfo.ForeignKeyWithSequence) item).getId() == id) {
                        matching.add(item);
                    }
                }
                for (final TableInfo.ForeignKeyWithSequence row : (ArrayList<TableInfo.ForeignKeyWithSequence>) matching) {
                    fromColumns.add(row.getFrom());
                    toColumns.add(row.getTo());
                }
                final String table = foreignKeysCursor.getString(tableIndex);
                Intrinsics.checkNotNullExpressionValue(table, "cursor.getString(tableColumnIndex)");
                final String onDelete = foreignKeysCursor.getString(onDeleteIndex);
                Intrinsics.checkNotNullExpressionValue(onDelete, "cursor.getString(onDeleteColumnIndex)");
                final String onUpdate = foreignKeysCursor.getString(onUpdateIndex);
                Intrinsics.checkNotNullExpressionValue(onUpdate, "cursor.getString(onUpdateColumnIndex)");
                foreignKeys.add(new TableInfo.ForeignKey(table, onDelete, onUpdate, fromColumns, toColumns));
            }
            SetsKt.build(foreignKeys);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(foreignKeysCursor, e);
            }
        }
        CloseableKt.closeFinally(foreignKeysCursor, null);

        // index_list yields each index with its origin: "c" for CREATE INDEX, other codes for
        // indices made by UNIQUE or PRIMARY KEY constraints.
        final Cursor indicesCursor = database.query("PRAGMA index_list(`ArEffect`)");
        SetBuilder indices;
        try {
            final int nameIndex = indicesCursor.getColumnIndex("name");
            final int originIndex = indicesCursor.getColumnIndex("origin");
            final int uniqueIndex = indicesCursor.getColumnIndex("unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                indices = new SetBuilder();
                while (indicesCursor.moveToNext()) {
                    // Only indices created with CREATE INDEX are compared.
                    if (!Intrinsics.areEqual("c", indicesCursor.getString(originIndex))) {
                        continue;
                    }
                    final String indexName = indicesCursor.getString(nameIndex);
                    final boolean unique = indicesCursor.getInt(uniqueIndex) == 1;
                    Intrinsics.checkNotNullExpressionValue(indexName, "name");
                    // index_xinfo lists every column of the index, including auxiliary entries
                    // that carry no table column.
                    final Cursor indexCursor = database.query("PRAGMA index_xinfo(`" + indexName + "`)");
                    TableInfo.Index index;
                    try {
                        final int seqnoIndex = indexCursor.getColumnIndex("seqno");
                        final int cidIndex = indexCursor.getColumnIndex("cid");
                        final int columnNameIndex = indexCursor.getColumnIndex("name");
                        final int descIndex = indexCursor.getColumnIndex("desc");
                        if (seqnoIndex == -1 || cidIndex == -1 || columnNameIndex == -1 || descIndex == -1) {
                            index = null;
                        } else {
                            // TreeMaps keyed by seqno put the values in index-column order
                            // whatever the row order; seqno 1 "b" read before seqno 0 "a" still
                            // gives [a, b].
                            final TreeMap columnsMap = new TreeMap<>();
                            final TreeMap ordersMap = new TreeMap<>();
                            while (indexCursor.moveToNext()) {
                                // A negative cid marks an entry that is not a table column (the
                                // rowid or an expression), so it is left out.
                                if (indexCursor.getInt(cidIndex) < 0) {
                                    continue;
                                }
                                final int seqno = indexCursor.getInt(seqnoIndex);
                                final String columnName = indexCursor.getString(columnNameIndex);
                                // A positive desc flag means a descending column; anything else
                                // counts as ascending.
                                final String order = indexCursor.getInt(descIndex) > 0 ? "DESC" : "ASC";
                                final Integer key = seqno;
                                Intrinsics.checkNotNullExpressionValue(columnName, "columnName");
                                columnsMap.put(key, columnName);
                                ordersMap.put(seqno, order);
                            }
                            final Collection columnValues = columnsMap.values();
                            Intrinsics.checkNotNullExpressionValue(columnValues, "columnsMap.values");
                            final List indexColumns = CollectionUtils.toList(columnValues);
                            final Collection orderValues = ordersMap.values();
                            Intrinsics.checkNotNullExpressionValue(orderValues, "ordersMap.values");
                            final List indexOrders = CollectionUtils.toList(orderValues);
                            index = new TableInfo.Index(indexName, unique, indexColumns, indexOrders);
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(indexCursor, e);
                        }
                    }
                    CloseableKt.closeFinally(indexCursor, null);
                    // One index whose details cannot be read makes the whole found index set null
                    // and stops the scan.
                    if (index == null) {
                        indices = null;
                        break;
                    }
                    indices.add(index);
                }
                if (indices != null) {
                    SetsKt.build(indices);
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(indicesCursor, e);
            }
        }
        CloseableKt.closeFinally(indicesCursor, null);

        final TableInfo found = new TableInfo("ArEffect", columns, foreignKeys, indices);
        // On a mismatch the message carries both TableInfo dumps, so the differing column, key or
        // index can be read from it.
        if (!expected.equals(found)) {
            final String message = "ArEffect(com.fenriro.sdk.alvevo.data.source.model.ArEffect).\n Expected:\n" + expected
                    + "\n Found:\n" + found;
            return new RoomOpenHelper.ValidationResult(false, message);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Doubles capacity when full, so the 33rd append to the default 32-slot array copies it into
     * 64 slots; it relies on a non-zero starting capacity, since doubling 0 stays 0.
     */
    public final void appendLong(final long value) {
        final int size = this.tag;
        if (size == ((long[]) this.payload).length) {
            this.payload = Arrays.copyOf((long[]) this.payload, size * 2);
        }
        ((long[]) this.payload)[this.tag++] = value;
    }

    @Override
    public final q2_2 b(final u0_2 wrapper) {
        // Returns a WrapperTypeLookup bound to this instance and the given wrapper.
        return new WrapperTypeLookup(this, wrapper);
    }

    @Override
    public final MediaCodecInfo getCodecInfo(final int index) {
        if ((MediaCodecInfo[]) this.payload == null) {
            this.payload = new MediaCodecList(this.tag).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.payload)[index];
    }

    @Override
    public final u0_2 d(final int viewType) {
        // Looks the view type up in the SparseArray payload; a type never stored throws instead of
        // returning null.
        final u0_2 wrapper = (u0_2) ((SparseArray) this.payload).get(viewType);
        if (wrapper != null) {
            return wrapper;
        }
        throw new IllegalArgumentException(StringHelpers.concat("Cannot find the wrapper for global view type ", viewType));
    }

    /**
     * Bounds are checked against the logical size in tag, not the array length, so spare capacity
     * past the last append cannot be read.
     */
    public final long get(final int index) {
        if (index >= 0 && index < this.tag) {
            return ((long[]) this.payload)[index];
        }
        throw new IndexOutOfBoundsException(
                StringHelpers.startBuilder("Invalid index ", index, ", size is ").append(this.tag).toString());
    }

    private void initWith(final int tag, final Object payload) {
        this.payload = payload;
        this.tag = tag;
    }

    // Kind 3 uses a scratch buffer, 6 a view type map, 8 JPEG compression at quality 100,
    // any other kind a growable long array.
    private void initForKind(final int kind) {
        if (kind != 3) {
            if (kind == 6) {
                this.payload = new SparseArray<>();
                this.tag = 0;
                return;
            }
            if (kind != 8) {
                // tag keeps its default of 0, which serves as the empty list's size for appendLong
                // and get.
                this.initLongArray();
                return;
            }
            // Kind 8 gives compressBitmap JPEG output at quality 100.
            this.initWith(100, Bitmap.CompressFormat.JPEG);
        }
        else {
            // The 8-byte buffer fits the first byte plus at most seven more, the longest length
            // the marker scan can produce; tag stays 0 as readUint's running total.
            this.payload = new ScratchBuffer(8);
        }
    }

    private void initLongArray() {
        this.payload = new long[32];
    }

    /**
     * Peeks a variable-length unsigned integer whose length is given by the position of the
     * highest set bit of the first byte. Returns Long.MIN_VALUE if the first byte is zero.
     */
    public final long readUint(final InputSource input) throws LoadException, InputException, DataReadException,
            TransferException, SourceException, StreamReadException, EOFException, InterruptedIOException {
        // Example: first byte 0x40 fails mask 128 and matches at 64, so length is 1; the marker is
        // stripped to value 0, and a following byte 0x05 gives 5 while tag grows by 2.
        final byte[] data = ((ScratchBuffer) this.payload).data;
        int index = 0;
        input.peekFully(data, 0, 1);
        final int firstByte = ((ScratchBuffer) this.payload).data[0] & 0xFF;
        // A zero first byte has no marker bit within eight bits, so the sentinel is returned
        // without reading more bytes or touching tag.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int length = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            length++;
        }
        // Clearing the marker bit leaves only the value bits of the first byte.
        int value = firstByte & ~mask;
        input.peekFully(((ScratchBuffer) this.payload).data, 1, length);
        while (index < length) {
            final byte[] bytes = ((ScratchBuffer) this.payload).data;
            index++;
            // index is incremented before the read, so bytes 1 through length are folded in
            // big-endian after the first byte's bits.
            value = (bytes[index] & 0xFF) + (value << 8);
        }
        // Adds the full width, first byte included, to a running total that carries over between
        // calls.
        this.tag = length + 1 + this.tag;
        return value;
    }

    @Override
    public final boolean collapseSheet(final View view) {
        ((BottomSheetBehavior) this.payload).C(this.tag);
        return true;
    }

    @Override
    public final Resource compressBitmap(final Resource resource, final Options options) {
        // Compresses using payload as the format and tag as the quality, then recycles the input
        // resource, so the caller must not use that bitmap afterwards.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.tag, byteArrayOutputStream);
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    @Override
    public final boolean isFeatureRequired(final String feature, final MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Delegates straight to the capabilities object.
        return codecCapabilities.isFeatureRequired(feature);
    }

    @Override
    public final boolean isFeatureSupported(final String feature, final String mimeType, final MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // mimeType is not used; only the capabilities object is asked.
        return codecCapabilities.isFeatureSupported(feature);
    }

    @Override
    public final int getCodecCount() {
        // Uses the same lazy load as getCodecInfo, so either method may be called first.
        if ((MediaCodecInfo[]) this.payload == null) {
            this.payload = new MediaCodecList(this.tag).getCodecInfos();
        }
        return ((MediaCodecInfo[]) this.payload).length;
    }

    @Override
    public final boolean isAvailable() {
        // Always reports the list as available.
        return true;
    }

    /**
     * See initForKind for the payload each kind gets.
     */
    public EffectsDbHelper(final int kind) {
        initForKind(kind);
    }

    public EffectsDbHelper() {
        // Starts an empty long list with 32 slots and size 0.
        initLongArray();
    }

    public EffectsDbHelper(final int[] values, final int tag) {
        this.tag = tag;
        IntArrayWrapper wrapper;
        if (values != null) {
            IntArrayWrapper empty = IntArrayWrapper.EMPTY;
            // Non-empty input is copied, so later changes to the caller's array do not reach this
            // instance; null and empty both share the EMPTY instance.
            wrapper = values.length == 0 ? IntArrayWrapper.EMPTY : new IntArrayWrapper(Arrays.copyOf(values, values.length));
        } else {
            wrapper = IntArrayWrapper.EMPTY;
        }
        this.payload = wrapper;
    }

    public EffectsDbHelper(final EffectsDatabase_Impl database) {
        // Stores the generated database implementation with tag 3.
        this.payload = database;
        this.tag = 3;
    }

    public EffectsDbHelper(final int tag, final Element[] elements) {
        // The array is stored as given, not copied.
        this.tag = tag;
        this.payload = elements;
    }

    public EffectsDbHelper(final boolean first, final boolean second) {
        // tag is 1 if either flag is true and 0 only when both are false; payload stays null.
        this.tag = !first && !second ? 0 : 1;
    }
}
