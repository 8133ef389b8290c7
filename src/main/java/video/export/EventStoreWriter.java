/*
 * One class packs three callbacks, and the interface method that runs decides which one is used.
 * The three Object fields hold different types for each callback and are cast at each entry point.
 * apply either reads stored events from a Cursor (kind 2) or writes one event into an
 * SQLiteDatabase (any other kind). logEvent writes an event by passing a kind-3 writer, which
 * takes the default branch of apply, to inTransaction, and then schedules delivery. onStorageError
 * sends muxer storage results either to the next listener or to the encoder host's error listener.
 */
package video.export;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.v_2;

import app.audio.encoder.AudioEncodeData;

import callbacks.IndexedLambda;

import com.bumptech.glide.d_2;

import events.Encoding;

import persistence.EventStoreConfig;
import persistence.PersistedEvent;
import persistence.SqliteEventStore;
import persistence.StoreFunction;

import player.StorageErrorListener;

import priorities.PriorityMapping;

import scheduling.TransportRuntime;

import synchronization.CriticalSection;

import transport.EncodedPayload;
import transport.EventInternal;
import transport.TransportContext;

import workers.Scheduler;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventStoreWriter implements StorageErrorListener, CriticalSection, StoreFunction {
    /**
     * Selects the branch of apply: 2 reads rows into a list, and every other value writes one
     * event.
     */
    public final int kind;
    /**
     * Holds a SqliteEventStore for apply, a TransportRuntime for logEvent, or a MediaEncoderHost
     * for onStorageError.
     */
    public final Object store;
    public final Object context;
    public final Object event;

    public EventStoreWriter(Object store, Object context, Object event, int kind) {
        this.kind = kind;
        this.store = store;
        this.context = context;
        this.event = event;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.store;
                List list = (List) this.context;
                TransportContext transportContext = (TransportContext) this.event;
                Cursor cursor = (Cursor) obj;
                sqliteEventStore.getClass();
                // Each cursor row becomes one PersistedEvent, appended in cursor order to the
                // caller's list. The expected columns are 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding, 5 payload, 6 code and 7 inline flag.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    v_2 builder = new v_2(2);
                    builder.g = new HashMap();
                    String transportName = cursor.getString(1);
                    // A null transport name aborts the whole read, and any events already added
                    // stay in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.b = transportName;
                    builder.e = cursor.getLong(2);
                    builder.f = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to SqliteEventStore.DEFAULT_ENCODING.
                        // The same rule applies in the chunked branch below.
                        builder.j(new EncodedPayload(
                                encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new Encoding(encodingName),
                                cursor.getBlob(5)));
                    } else {
                        // The chunks are ordered by sequence_num, which the write branch numbers
                        // from 1 in payload order, so the bytes come back in the order they were
                        // split.
                        String encodingName = cursor.getString(4);
                        Encoding encoding = encodingName == null ? SqliteEventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Payloads that were not stored inline are read back from their chunks
                        byte[] bytes = (byte[]) SqliteEventStore.tryWithCursor(sqliteEventStore.getDb().query("event_payloads",
                                new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null,
                                "sequence_num"), new IndexedLambda(9));
                        builder.j(new EncodedPayload(encoding, bytes));
                    }
                    // The code column is optional, and a NULL leaves builder.c unset.
                    if (!cursor.isNull(6)) {
                        builder.c = Integer.valueOf(cursor.getInt(6));
                    }
                    EventInternal eventInternal = builder.c();
                    list.add(new PersistedEvent(eventId, transportContext, eventInternal));
                }
                // Results reach the caller only through the list, so the return value is always
                // null.
                return null;
            }
            default: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.store;
                TransportContext transportContext = (TransportContext) this.context;
                EventInternal eventInternal = (EventInternal) this.event;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                // The database size is page_size times page_count. For example, 4096 * 300 =
                // 1,228,800 bytes, which counts as full against a 1,000,000-byte limit.
                long pageCount = sqliteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long databaseSize = sqliteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig config = sqliteEventStore.config;
                Long result;
                // -1 signals that the store is full and the event was dropped
                if (databaseSize >= config.maxStorageSizeInBytes) {
                    result = -1L;
                } else {
                    // An existing transport_contexts row for this context is reused. Otherwise a
                    // new one is inserted with next_request_ms 0 and the extras as Base64 text,
                    // and its row id links the event.
                    Long contextId = SqliteEventStore.getTransportContextId(sQLiteDatabase, transportContext);
                    if (contextId == null) {
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("backend_name", transportContext.backendName);
                        contentValues2.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.priority)));
                        contentValues2.put("next_request_ms", Integer.valueOf(0));
                        byte[] extras = transportContext.extras;
                        if (extras != null) {
                            contentValues2.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = Long.valueOf(sQLiteDatabase.insert("transport_contexts", null, contentValues2));
                    }
                    byte[] payloadBytes = eventInternal.payload.bytes;
                    // A payload of exactly maxBlobByteSizePerRow bytes is still stored inline.
                    boolean inline = payloadBytes.length <= config.maxBlobByteSizePerRow;
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("context_id", contextId);
                    contentValues3.put("transport_name", eventInternal.transportName);
                    contentValues3.put("timestamp_ms", Long.valueOf(eventInternal.eventMillis));
                    contentValues3.put("uptime_ms", Long.valueOf(eventInternal.uptimeMillis));
                    contentValues3.put("payload_encoding", eventInternal.payload.encoding.name);
                    contentValues3.put("code", eventInternal.code);
                    contentValues3.put("num_attempts", Integer.valueOf(0));
                    contentValues3.put("inline", Boolean.valueOf(inline));
                    // A chunked event keeps an empty payload column, and its bytes live only in
                    // event_payloads.
                    contentValues3.put("payload", inline ? payloadBytes : new byte[0]);
                    // The new row id becomes event_id for the chunk and metadata rows and is also
                    // the value returned.
                    long insert = sQLiteDatabase.insert("events", null, contentValues3);
                    // Payloads larger than one row are split into numbered chunks
                    if (!inline) {
                        // For example, 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3
                        // chunks: [0,1000), [1000,2000) and [2000,2500), numbered 1 to 3.
                        int length = (int) Math.ceil(((double) payloadBytes.length) / ((double) config.maxBlobByteSizePerRow));
                        for (int i2 = 1; i2 <= length; i2++) {
                            byte[] chunk = Arrays.copyOfRange(payloadBytes, (i2 - 1) * config.maxBlobByteSizePerRow,
                                    Math.min(i2 * config.maxBlobByteSizePerRow, payloadBytes.length));
                            ContentValues contentValues4 = new ContentValues();
                            contentValues4.put("event_id", Long.valueOf(insert));
                            contentValues4.put("sequence_num", Integer.valueOf(i2));
                            contentValues4.put("bytes", chunk);
                            sQLiteDatabase.insert("event_payloads", null, contentValues4);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, with its key in name
                    // and its value in value.
                    for (Object item : Collections.unmodifiableMap(eventInternal.metadata).entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        ContentValues contentValues5 = new ContentValues();
                        contentValues5.put("event_id", Long.valueOf(insert));
                        contentValues5.put("name", (String) entry.getKey());
                        contentValues5.put("value", (String) entry.getValue());
                        sQLiteDatabase.insert("event_metadata", null, contentValues5);
                    }
                    result = insert;
                }
                return result;
            }
        }
    }

    @Override
    public final Object logEvent() {
        // Here store holds the TransportRuntime, context the destination, and event the event to
        // persist.
        TransportRuntime transportRuntime = (TransportRuntime) this.store;
        TransportContext transportContext = (TransportContext) this.context;
        EventInternal eventInternal = (EventInternal) this.event;
        SqliteEventStore sqliteEventStore = (SqliteEventStore) transportRuntime.eventStore;
        sqliteEventStore.getClass();
        // The event is logged and written in one transaction through the kind-3 writer. The
        // returned row id, or -1 when the store is full, is unboxed and dropped. Scheduling at the
        // end runs in both cases.
        String format = String.format("Storing event with priority=%s, name=%s for destination %s",
                new Object[]{transportContext.priority, eventInternal.transportName, transportContext.backendName});
        String tag = d_2.P("SQLiteEventStore");
        Log.d(tag, format);
        ((Long) sqliteEventStore.inTransaction(new EventStoreWriter(sqliteEventStore, transportContext, eventInternal, 3))).longValue();
        ((Scheduler) transportRuntime.workScheduler).schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public final void onStorageError(File file, long size, Exception e) {
        // Here store holds the encoder host, context the audio data, and event the listener that
        // gets forwarded results.
        MediaEncoderHost mediaEncoderHost = (MediaEncoderHost) this.store;
        AudioEncodeData audioEncodeData = (AudioEncodeData) this.context;
        StorageErrorListener storageErrorListener = (StorageErrorListener) this.event;

        // A null exception is a completed file. It is forwarded only when its absolute path equals
        // the path of extraAudioSourceUri, and other files are ignored.
        if (e == null) {
            mediaEncoderHost.getClass();
            if (file.getAbsolutePath().equals(audioEncodeData.extraAudioSourceUri.getPath())) {
                storageErrorListener.onStorageError(file, size, null);
            }
        } else {
            // Failures go to the host's FrameEncoder. MediaEncoderHost.finishAudio sets that to
            // null, after which errors are dropped here.
            FrameEncoder listener = mediaEncoderHost.listener;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
