/*
 * Each constructor sets mode and fills res, store and flag with different objects, and each method
 * casts those fields to the type it needs, so a method works only on an instance from the matching
 * constructor. The supplier constructor serves createCodec. The (int, int) constructor serves
 * request tracking or, with 4, a locked listener queue. The Context-and-Handler constructor owns a
 * noisy-audio receiver, and the Context constructor caches a resource string. The remaining
 * constructors back comma joining, type-parameter comparison and mixing into a file.
 */
package playback;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.os.Trace;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

import adapters.DirectCodecAdapter;
import app.editor4.EffectUtils;
import codec.CodecAdapter;
import codec.CodecConfiguration;
import codec.CodecFactory;
import codec.HandlerThreadSupplier;
import codec.MediaCodecAdapter;
import codec.ThreadedCodecAdapter;
import collections.CollectionUtils;
import common.CodecUtil;
import common.Format;
import declarations.Callable;
import declarations.Classifier;
import declarations.TypeParameter;
import app.audio.encoder.AudioSink;
import effects.EffectSource;
import equivalence.EquivalenceChecker;
import formatting.Appendable;
import formatting.Builder;
import formatting.Wrapper;
import listutil.Snapshots;
import app.audio.mixer.AudioMixer;
import app.audio.mixer.AudioSource;
import app.audio.mixer.SimpleAudioSamplesHolder;
import predicates.DeclarationMatcher;
import requests.Request;
import resources.ResourceUtils;
import strings.StringHelper;
import suppliers.ValueSupplier;
import tasks.Task;
import tasks.TaskListener;
import text.ArgChecks;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import types.TypeInfo;
import util.Util;

public final class CodecManager implements CodecFactory, AudioSink, Appendable, TypeSubstitutor {
    /**
     * Records which constructor built the instance; only toString reads it, and only mode 3 gets a
     * custom form.
     */
    public int mode;
    /**
     * Its role depends on the mode: direct-adapter switch for codecs, park-or-restart switch for
     * requests, drain-in-progress marker for the queue, registered marker for the receiver,
     * looked-up marker for the resource, first-item marker for joining, and allow-matching switch
     * for type comparison.
     */
    public boolean flag;
    /**
     * Final, so its object is fixed per instance; in mode 4 it is the lock that guards the
     * listener queue and flag.
     */
    public final Object res;
    /**
     * Not final: enqueue creates the queue here lazily, and getUnityVersion stores its cached
     * lookup result here.
     */
    public Object store;

    /**
     * Little-endian, lowest byte first: 0x01020304 gives the bytes 04 03 02 01.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value & 255), (byte) ((value >> 8) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 24) & 255)};
    }

    /**
     * Same low-byte-first order for 16 bits; the mask keeps only 8 bits, so sign extension of a
     * negative short does no harm. For example, 0x1234 gives 34 12.
     */
    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value & 255), (byte) ((value >>> 8) & 255)};
    }

    /**
     * Builds two suppliers from the same int, one with 0 and one with 1; the first becomes res and
     * the second store.
     */
    public CodecManager(int i) {
        this(new HandlerThreadSupplier(i, 0), new HandlerThreadSupplier(i, 1));
    }

    /**
     * A null request counts as removed. Otherwise it is taken out of both the tracked set and the
     * pending list, and clear runs only if it was in at least one of them; an untracked request is
     * left alone and false is returned.
     */
    public boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.res).remove(request);
        boolean remove2 = ((List) this.store).remove(request);
        if (remove || remove2) {
            request.clear();
            return true;
        }
        return false;
    }

    @Override
    public CodecAdapter createCodec(CodecConfiguration configuration) throws IOException {
        String codecName = configuration.codecInfo.name;
        CodecAdapter adapter = null;
        MediaCodec codec = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            MediaCodecAdapter bufferAdapter = null;
            int flags = 0;
            // flag starts true from the supplier constructor. When set, API 35 and up always gets
            // the direct adapter and flags value 4, while API 34 gets them only for codecs the
            // utility accepts.
            if (this.flag) {
                Format format = configuration.format;
                int sdkInt = Util.SDK_INT;
                if (sdkInt >= 34 && (sdkInt >= 35 || CodecUtil.isAlwaysSupported(format.codecs))) {
                    bufferAdapter = new DirectCodecAdapter(17, codec);
                    flags = 4;
                }
            }
            // Otherwise the buffer side runs on a handler thread from the store supplier, and
            // flags stays 0.
            if (bufferAdapter == null) {
                bufferAdapter = new ThreadedCodecAdapter(codec, (HandlerThread) ((ValueSupplier) this.store).get());
            }
            // The res supplier's thread goes to the codec adapter itself, separate from the buffer
            // adapter's thread.
            adapter = new CodecAdapter(codec, (HandlerThread) ((ValueSupplier) this.res).get(), bufferAdapter);
            Trace.endSection();
            CodecAdapter.configure(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto, flags);
            return adapter;
        } catch (Exception e) {
            // On failure only one object is released: the adapter if it was built (it was given
            // the codec), otherwise the raw codec if it was created. The exception is then
            // rethrown.
            if (adapter == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    @Override
    public void writeBuffer(ParcelUuid parcelUuid, SimpleAudioSamplesHolder simpleAudioSamplesHolder) {
        // store must be the mixer from the file constructor; the samples are queued under this id.
        EffectUtils.checkParameterNotNull(parcelUuid, "id");
        ((AudioMixer) this.store).enqueue(parcelUuid, simpleAudioSamplesHolder);
    }

    public String getUnityVersion() {
        // The resource is looked up once, with flag as the done marker, so a missing resource (id
        // 0, cached as null) is not searched again on later calls.
        if (!this.flag) {
            Context context = (Context) this.res;
            int resourceId = ResourceUtils.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
            String version;
            if (resourceId != 0) {
                version = context.getResources().getString(resourceId);
                String message = ArgChecks.concat("Unity Editor version is: ", version);
                // Logs at verbose level only when that tag allows it.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", message, null);
                }
            } else {
                version = null;
            }
            this.store = version;
            this.flag = true;
        }
        Object obj = this.store;
        if (((String) obj) != null) {
            return (String) obj;
        }
        return null;
    }

    @Override
    public boolean isEquivalentItem(TypeInfo first, TypeInfo second) {
        boolean allowMatching = this.flag;
        Callable a = (Callable) this.res;
        Callable b = (Callable) this.store;
        EffectUtils.checkParameterNotNull(a, "$a");
        EffectUtils.checkParameterNotNull(b, "$b");
        EffectUtils.checkParameterNotNull(first, "c1");
        EffectUtils.checkParameterNotNull(second, "c2");
        if (EffectUtils.areEqual(first, second)) {
            return true;
        }
        Classifier firstDeclaration = first.getDeclaration();
        Classifier secondDeclaration = second.getDeclaration();
        // Only type parameters can be matched against each other
        return firstDeclaration instanceof TypeParameter && secondDeclaration instanceof TypeParameter
                && EquivalenceChecker.INSTANCE.areTypeParametersEquivalent((TypeParameter) firstDeclaration, (TypeParameter) secondDeclaration, allowMatching, new DeclarationMatcher(a, 1, b));
    }

    /**
     * Iterates a snapshot so the weak set can change during the loop. Each request that is neither
     * complete nor cleared is cleared; with flag set it is parked in the pending list, otherwise
     * it is begun again at once.
     */
    public void pauseRequests() {
        for (Request request : (ArrayList<Request>) Snapshots.snapshotOf((Set) this.res)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (this.flag) {
                    ((List) this.store).add(request);
                } else {
                    request.begin();
                }
            }
        }
    }

    public void cancelRequests() {
        // flag is cleared first. Then every tracked request that is neither complete nor running
        // is begun, and the pending list is emptied. Parked requests were cleared when parked, so
        // those still in the weak set are among the ones restarted.
        this.flag = false;
        for (Request request : (ArrayList<Request>) Snapshots.snapshotOf((Set) this.res)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        ((List) this.store).clear();
    }

    @Override
    public void appendItem(int i, Builder builder) {
        if (this.flag) {
            this.flag = false;
        } else {
            ((StringBuilder) this.res).append(", ");
        }
        ((StringBuilder) this.res).append(i);
    }

    public void unregisterReceiver(boolean z) {
        // Unregisters only while flag is set and then clears it, so a repeated call does nothing.
        if (this.flag) {
            ((Context) this.res).unregisterReceiver((AudioBecomingNoisyReceiver) this.store);
            this.flag = false;
        }
    }

    public void drainQueue(Task task) {
        // Only one caller drains the queue at a time
        synchronized (this.res) {
            // Returns at once when no queue has been made yet or another drain already holds flag.
            if (((Queue) this.store) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        // Listeners are polled under the lock but called outside it, so a listener can enqueue
        // more without blocking. flag is cleared in the same locked step that finds the queue
        // empty, so a listener added after that waits for the next drain.
        while (true) {
            TaskListener listener;
            synchronized (this.res) {
                listener = (TaskListener) ((Queue) this.store).poll();
                if (listener == null) {
                    this.flag = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }

    /**
     * The queue is created on first use, under the same lock drainQueue takes.
     */
    public void enqueue(TaskListener listener) {
        synchronized (this.res) {
            if (((Queue) this.store) == null) {
                this.store = new ArrayDeque<>();
            }
            ((Queue) this.store).add(listener);
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Only mode 3 has request fields to print: it adds the size of the tracked set and
            // flag to the default form.
            case 3:
                return StringHelper.appendAndBuild(new StringBuilder().append(super.toString()).append("{numRequests=")
                        .append(((Set) this.res).size()).append(", isPaused="), this.flag, "}");
            default:
                return super.toString();
        }
    }

    public CodecManager(Context context, Handler handler, EqualizerBottomSheet equalizerBottomSheet) {
        this.mode = 0;
        // Keeps the application context and builds the noisy-audio receiver around this manager;
        // flag starts false.
        this.res = context.getApplicationContext();
        this.store = new AudioBecomingNoisyReceiver(this, handler, equalizerBottomSheet);
    }

    public CodecManager(Context context) {
        this.mode = 6;
        // false means the resource string has not been looked up yet.
        this.flag = false;
        this.res = context;
    }

    public CodecManager(Wrapper wrapper, StringBuilder sb) {
        this.mode = 5;
        this.store = wrapper;
        this.res = sb;
        // Starts true so the first appended number gets no separator.
        this.flag = true;
    }

    public CodecManager(Callable first, Callable second, boolean z) {
        this.mode = 7;
        this.flag = z;
        this.res = first;
        this.store = second;
    }

    public CodecManager(int i, int i2) {
        this.mode = i;
        // Any mode other than 4 gets a weakly keyed request set, whose entries vanish once a
        // request is otherwise unreachable, and a pending list. Mode 4 gets only a lock object,
        // and store stays null until enqueue.
        if (i != 4) {
            this.res = Collections.newSetFromMap(new WeakHashMap<>());
            this.store = new ArrayList<>();
            return;
        }
        this.res = new Object();
    }

    public CodecManager(HandlerThreadSupplier first, HandlerThreadSupplier second) {
        this.mode = 1;
        this.res = first;
        this.store = second;
        // Starts true, so createCodec may choose the direct adapter.
        this.flag = true;
    }

    public CodecManager(String str, ArrayList<EffectSource> arrayList) {
        try {
            this.mode = 2;
            EffectUtils.checkParameterNotNull(str, "fileName");
            // Truncates the named file and writes 44 zero bytes at its start, then builds a mixer
            // with one source per effect, each given 1.0f.
            RandomAccessFile file = new RandomAccessFile(str, "rw");
            try {
                file.setLength(0L);
                file.write(new byte[44]);
            } catch (IOException e) {
                try {
                    file.close();
                } catch (IOException closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            this.res = file;
            ArrayList arrayList2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
            for (EffectSource source : arrayList) {
                arrayList2.add(new AudioSource(source.uuid, 1.0f));
            }
            this.store = new AudioMixer(arrayList2, new androidx.fragment.app.j_2(1, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
