package app.ime;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.fragment.app.b1_2;
import androidx.fragment.app.s1_2;

import app.garnerex.SearchFragment;
import app.export.TypeUtils;
import app.export2.ExportActionTask;
import app.gallery.GalleryResource;
import app.license.LicenseStatusListener;

import callback.Hook;

import checks.CollectionChecks;

import codec.DecoderInfo;
import codec.DecoderRegistry;
import codec.TransitionParams;

import collect.ArrayBackedList;
import collect.FixedList;
import collect.TimedCuesSink;

import com.fenriro.sdk.effect_player.EffectActivatedListener;
import com.fenriro.sdk.effect_player.FaceNumberListener;

import crash.CrashExecutors;
import crash.ReportResult;

import d1.b0_2;

import editor.preview.PreviewResult;

import extractor.AutoCutState;
import extractor.ExportLaunchStep;

import gallery2.AdjustTrackDurations;
import gallery2.GalleryFragment;
import gallery2.GalleryPagerFragment;

import http.headers.AdjustTrackData;

import inject.ProviderHandler;
import inject.ValueProvider;

import viewutil.a2_2;

import media.AndroidContexts;
import media.AudioBrowser;
import media.EditAction;
import media.EffectRepository;
import media.EffectValue;
import media.EffectsAction;
import media.ExportFailure;
import media.StringFormat;
import media.TimelineEntry;

import mediautil.EditTrackBottomSheet;
import mediautil.ValueSink;

import nativecrash.NativeComponentHolder;

import app.editor4.p0_2;

import persistence.MetadataEntry;
import persistence.SqliteEventStore;
import persistence.StoreFunction;

import photo.license.ActionCallback;

import playback.ExportItem;

import player.EffectActivationListener;
import player.StorageErrorListener;

import query.TransactionStep;

import reports.ReportFileStore;
import reports.SessionFileFilter;

import search.Companion;

import session.SessionEventListener;

import subtitle.CueBuffer;
import subtitle.EncodedCues;
import subtitle.TimedCues;

import sync.LockedTask;

import tasks.TaskContinuation;
import tasks.TaskResult;

import text.spans.SpanGroup;

import time.WallClock;

import trackselection.RenderHandler;
import trackselection.SelectionSettings;
import trackselection.TrackOption;

import transport.ReportSender;
import transport.TransportTarget;

import upload.UploadScheduler;
import upload.WorkInitializer;

import viewutil.AnimatedPanel;
import viewutil.ContentInfoBuilder;
import viewutil.EditorViewModel2;
import viewutil.TrimmerViewModel;

import work.WorkItem;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

/**
 * Shared implementation of many callback interfaces; {@code kind} selects which behaviour a
 * callback method runs and {@code target} is the object it acts on.
 */
public final class MultiCallback implements Hook, EditTrackBottomSheet, ValueSink, TransitionParams, RenderHandler, ExportLaunchStep, AnimatedPanel, EffectActivatedListener, StorageErrorListener, b1_2, FaceNumberListener, LicenseStatusListener, LockedTask, StoreFunction, WorkItem, TaskContinuation, ProviderHandler {
    /**
     * Selects the behaviour in methods that switch on it. Methods that do not switch ignore it and
     * cast target to one fixed type, so kind and target must be paired to match.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 2 runs the SQL held in target against the database. Every other kind groups cursor rows
     * into the map held in target.
     */
    @Override
    public Object apply(Object argument) {
        switch (this.kind) {
            case 2: {
                String str = (String) this.target;
                SQLiteDatabase database = (SQLiteDatabase) argument;
                database.compileStatement(str).execute();
                // Runs after every statement of this kind, so any event that has reached 16
                // attempts is dropped straight after.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            default: {
                Map map = (Map) this.target;
                Cursor cursor = (Cursor) argument;
                // Reads from the cursor's current position to its end. An empty cursor leaves the
                // map unchanged.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(eventId));
                    // The set for an event id is made on first sight. Later rows for the same id
                    // add to it, and equal entries are kept once.
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(eventId), set);
                    }
                    set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
        }
    }

    /**
     * Pads the search root so its content sits above the keyboard.
     */
    @Override
    public a2_2 onApplyWindowInsets(View v, a2_2 insets) {
        SearchFragment fragment = (SearchFragment) this.target;
        Companion companion = SearchFragment.INSTANCE;
        EditorViewModel2 insets2 = insets.a;
        boolean imeIsShowed = insets2.isVisible(8);
        int insetsTypeImeBottom = insets2.getInsets(8).bottom;
        int insetsTypeNavBottom = insets2.getInsets(2).bottom;
        if (imeIsShowed) {
            // The navigation bar height is subtracted because that part of the keyboard inset
            // overlaps it. For example, an IME bottom of 900 and a nav bottom of 120 give a
            // padding of 780.
            fragment.getBinding6().root.setPadding(0, 0, 0, insetsTypeImeBottom - insetsTypeNavBottom);
        } else {
            fragment.getBinding6().root.setPadding(0, 0, 0, 0);
        }
        // The insets are returned unchanged, so views further down still receive them.
        return insets;
    }

    /**
     * Returns true only when the receiving view takes the whole content. False lets the caller
     * fall back to the wrapped connection.
     */
    public boolean performContentCommit(c.a_2 contentInfo, int flags, Bundle opts) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = true;
        // Flag 1 asks for a read permission grant on the content URI before it is passed on.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((IntSpan) contentInfo.x).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed grant is reported as not handled rather than passing on a URI that
                // cannot be read.
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((IntSpan) contentInfo.x).getInfo();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The extras are copied so the caller's bundle is never changed.
                opts = new Bundle(opts);
            }
            // Stored so the receiver can reach the original InputContentInfo through the extras.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData data = new ClipData(((IntSpan) contentInfo.x).getDescription(), new ClipData.Item(((IntSpan) contentInfo.x).getContentUri()));
        c.a_2 builderHolder = new c.a_2(data, 2);
        Uri linkUri = ((IntSpan) contentInfo.x).getLinkUri();
        ((ContentInfoBuilder) builderHolder.x).setLinkUri(linkUri);
        ((ContentInfoBuilder) builderHolder.x).setExtras(opts);
        // A null remainder means the view consumed everything. Any leftover content counts as not
        // handled.
        if (TrimmerViewModel.performReceiveContent(view, ((ContentInfoBuilder) builderHolder.x).build()) == null) {
            return handled;
        }
        return false;
    }

    /**
     * Maps a time in microseconds to a sample position. Multiplying before dividing keeps
     * sub-second precision, e.g. 500000 µs at 44100 Hz gives 22050. The result goes to b0_2.h with
     * the bounds 0 and sampleCount - 1.
     */
    @Override
    public long convertTime(long timeUs) {
        AutoCutState state = (AutoCutState) this.target;
        return b0_2.h((timeUs * state.sampleRate) / 1000000, 0L, state.sampleCount - 1);
    }

    @Override
    public void handle(Object event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                ((SessionEventListener) event).onError((Exception) target);
                return;
            // Every encoded cue item is kept in pending, whether or not it is output now.
            case 16:
                CueBuffer buffer = (CueBuffer) target;
                TimedCues excessContentEvent = (TimedCues) event;
                long startTimeUs = excessContentEvent.startTimeUs;
                EncodedCues configItem = new EncodedCues(startTimeUs, AdjustTrackData.encode(excessContentEvent.cues, excessContentEvent.durationUs));
                buffer.pending.add(configItem);
                long seekTimeUs = buffer.seekTimeUs;
                // With seekTimeUs at the sentinel value, or cues starting at or after it, the item
                // is output at once. Earlier cues stay only in pending.
                if (seekTimeUs == -9223372036854775807L || excessContentEvent.startTimeUs >= seekTimeUs) {
                    buffer.output(configItem);
                    return;
                }
                return;
            default:
                ((TimedCuesSink) target).onTimedCues((TimedCues) event);
                return;
        }
    }

    @Override
    public Object call() {
        switch (this.kind) {
            // Deletes events older than maxAgeMs and returns how many rows went. For example, a
            // time of 10000 and a maxAgeMs of 3000 give a cutoff of 7000.
            case 28: {
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.target;
                long cutoff = ((WallClock) sqliteEventStore.clock).getTime() - sqliteEventStore.config.maxAgeMs;
                SQLiteDatabase database = sqliteEventStore.getDatabase();
                database.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)}));
                    database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // Without setTransactionSuccessful, for instance when delete throws, this ends
                    // the transaction without committing it.
                    database.endTransaction();
                }
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                SqliteEventStore store = (SqliteEventStore) initializer.store;
                // Every target returned by the store's transaction step is handed to the
                // scheduler.
                for (TransportTarget transportTarget : (Iterable<TransportTarget>) store.inTransaction(new TransactionStep(7))) {
                    ((UploadScheduler) initializer.scheduler).schedule(transportTarget, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object processResult(TaskResult task) {
        boolean z = false;
        switch (this.kind) {
            case 5:
                ReportSender sender = (ReportSender) this.target;
                // Report files are deleted only after a successful enqueue. On failure they stay
                // on disk and the result is false.
                if (task.isSuccessful()) {
                    ReportResult result = (ReportResult) task.getResult();
                    String valueOf = String.valueOf(result.sessionId);
                    String message = String.valueOf(valueOf.length() != 0 ? "Crashlytics report successfully enqueued to DataTransport: ".concat(valueOf) : new String("Crashlytics report successfully enqueued to DataTransport: "));
                    // Level 3 is Log.DEBUG, so the message is built but only printed when debug
                    // logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    ReportFileStore fileStore = (ReportFileStore) sender.persistence;
                    SessionFileFilter filter = new SessionFileFilter(result.sessionId);
                    List[] lists = new List[3];
                    lists[0] = ReportFileStore.listMatching(fileStore.reports, filter);
                    lists[1] = ReportFileStore.listMatching(fileStore.priorityReports, filter);
                    z = true;
                    lists[2] = ReportFileStore.listMatching(fileStore.nativeReports, filter);
                    // The same session id filter is applied to all three report folders.
                    for (File file : (ArrayList<File>) ReportFileStore.combine(lists)) {
                        file.delete();
                    }
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return Boolean.valueOf(z);
            default:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = CrashExecutors.EXECUTOR;
                // Releases one waiter on the latch held in target.
                countDownLatch.countDown();
                return null;
        }
    }

    @Override
    public void onValidityChanged(boolean z) {
        Function0 callback = (Function0) this.target;
        // Only a valid license runs callback.c(). Revocation or expiry is just logged.
        if (z) {
            callback.invoke();
        } else {
            Log.e("FenriroLicense", "Your license has been revoked or expired. Please contact Fenriro https://www.fenriro.com/faq/kb-tickets/new", null);
        }
    }

    @Override
    public void onStorageError(File output, long endTimeUs, Exception error) {
        // Both task kinds handle this the same way: the output file still becomes the preview URI
        // and the task is launched.
        ExportActionTask task = (ExportActionTask) this.target;
        switch (task.kind) {
            case 0:
                ExportActionTask exportActionTask = task;
                Uri fromFile = Uri.fromFile(output);
                exportActionTask.previewUri = fromFile;
                exportActionTask.launch();
                return;
            default:
                ExportActionTask exportActionTask2 = task;
                Uri fromFile2 = Uri.fromFile(output);
                exportActionTask2.previewUri = fromFile2;
                exportActionTask2.launch();
                return;
        }
    }

    @Override
    public void onEffectActivated(String path) {
        EffectActivationListener listener = (EffectActivationListener) this.target;
        listener.onEffectActivated(path);
    }

    @Override
    public void accept(Object listener) {
        // Each kind calls a different listener method with target. Kinds not listed fall to
        // onTimelineEntry.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                ((AndroidContexts) listener).onEffectRepositoryChanged((EffectRepository) target);
                return;
            case 3:
                ((AndroidContexts) listener).onEditAction((EditAction) target);
                return;
            case 4:
                ((AndroidContexts) listener).onEntriesChanged((List) target);
                return;
            case 5:
                ((AndroidContexts) listener).onEffectRepositoryChanged(((ExportItem) target).state.effectRepository);
                return;
            case 6:
                ((AndroidContexts) listener).onEffectValueChanged((EffectValue) target);
                return;
            case 7:
                ((AndroidContexts) listener).onSpanGroup((SpanGroup) target);
                return;
            case 8:
                ((AndroidContexts) listener).onExportFailure((ExportFailure) target);
                return;
            default:
                ((AndroidContexts) listener).onTimelineEntry((TimelineEntry) target);
                return;
        }
    }

    /**
     * Reports one result only. The listener removes itself after the first callback, so later face
     * counts are not posted.
     */
    @Override
    public void onFaceNumberChanged(int faceNumber) {
        ActionCallback actionCallback = (ActionCallback) this.target;
        List list = ActionCallback.ITEMS;
        boolean z = false;
        // Any positive count counts as detected. Zero or a negative count posts false.
        if (faceNumber > 0) {
            z = true;
        }
        String message = "Received face detected = " + z;
        Log.d("FenriroPhotoPlayer", message);
        actionCallback.faceDetected.post(Boolean.valueOf(z));
        Log.d("FenriroPhotoPlayer", "removeFaceDetection");
        actionCallback.player.effectPlayer.removeFaceNumberListener(actionCallback.faceListener);
    }

    @Override
    public void onComplete(ValueProvider provider) {
        NativeComponentHolder holder;
        switch (this.kind) {
            case 7:
                holder = (NativeComponentHolder) this.target;
                Object value = provider.get();
                StringFormat.checkNotNull(value);
                // The provided value is only checked. The holder's component is cleared either
                // way.
                holder.component.set(null);
                return;
            default:
                holder = (NativeComponentHolder) this.target;
                Object value2 = provider.get();
                StringFormat.checkNotNull(value2);
                holder.component.set(null);
                return;
        }
    }

    /**
     * Does nothing when there is no preview result or the selection did not change.
     */
    @Override
    public void k(Bundle result, String requestKey) {
        GalleryFragment fragment = (GalleryFragment) this.target;
        TypeUtils companion = GalleryFragment.companion;
        PreviewResult previewResult = (PreviewResult) result.getParcelable("KEY_PREVIEW_RESULT");
        if (previewResult != null && previewResult.selectionChanged) {
            Iterator it = fragment.getViewModel().resources.iterator();
            GalleryResource resource;
            while (true) {
                if (it.hasNext()) {
                    GalleryResource galleryResource = (GalleryResource) it.next();
                    // Takes the first resource whose source URI matches according to p0_2.e.
                    if (p0_2.e(galleryResource.getSourceUri(), previewResult.uri)) {
                        resource = galleryResource;
                        break;
                    }
                } else {
                    resource = null;
                    break;
                }
            }
            // No matching resource, or no host, leaves the selection untouched.
            if (resource == null) {
                return;
            }
            AdjustTrackDurations photosFragment = fragment.host;
            if (photosFragment != null) {
                ((GalleryPagerFragment) photosFragment).toggleItemSelection(resource);
            }
        }
    }

    @Override
    public void run() {
        s1_2 owner = (s1_2) this.target;
        owner.a();
    }

    /**
     * Builds one TrackOption per track in the group, in index order. An empty group gives an empty
     * list. formatSupport needs at least group.length entries.
     */
    @Override
    public ArrayBackedList buildItems(int rendererIndex, AudioBrowser group, int[] formatSupport) {
        SelectionSettings settings = (SelectionSettings) this.target;
        CollectionChecks.checkNonnegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < group.length) {
            TrackOption option = new TrackOption(rendererIndex, group, trackIndex, settings, formatSupport[trackIndex]);
            int newSize = size + 1;
            // The array starts at 4 slots and is only regrown when the next item would not fit.
            if (items.length < newSize) {
                items = Arrays.copyOf(items, com.bumptech.glide.e_2.l(items.length, newSize));
            }
            items[size] = option;
            trackIndex++;
            size = newSize;
        }
        return FixedList.fromArray(size, items);
    }

    @Override
    public int matches(Object candidate) {
        boolean z;
        EffectsAction format = (EffectsAction) this.target;
        DecoderInfo codecInfo = (DecoderInfo) candidate;
        Pattern pattern = DecoderRegistry.PROFILE_PATTERN;
        String mimeType = format.sampleMimeType;
        String codecMimeType = codecInfo.mimeType;
        // A codec qualifies by its exact MIME type or by the format's alternative type.
        if (codecMimeType.equals(mimeType) || codecMimeType.equals(DecoderRegistry.getAlternativeMimeType(format))) {
            z = true;
        } else {
            z = false;
        }
        // Format support is checked only for codecs whose MIME type matched. The result is 1 for a
        // usable codec and 0 otherwise.
        return !z ? 0 : !codecInfo.isFormatSupported(format, false) ? 0 : 1;
    }
}
