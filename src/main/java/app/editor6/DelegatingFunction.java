/*
 * Holds one shared ItemDiffCallback2 constant, built with argument 2.
 */
package app.editor6;

import kotlin.jvm.functions.Function1;
import android.util.Log;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import app.autocut2.AutoCutTheme;
import app.autocut3.ThemeEditorViewModel;
import app.audio.mixer.Releasable;
import app.audio.mixer.SampleChunk;
import app.camera.ui.PipAction;
import app.camera.ui.PipLayout;
import app.camera3.CameraViewModel;
import app.draft.CheckableData;
import app.draft.Draft;
import app.drafts.DraftsFragment;
import app.editor3.VideoEditorFragment;
import app.export.AudioDecoderSession;
import app.export.AudioFrameParams;
import app.media.Rational;

import com.fenriro.sdk.ve.media.AudioDecoder;
import com.fenriro.sdk.ve.media.SingleAudioParams;
import com.fenriro.sdk.ve.media.AudioSampleScheduler;
import com.fenriro.sdk.ve.media.AudioMixer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.editor4.p0_2;

public final class DelegatingFunction extends zf.h_2 implements Function1 {
    public final int kind;

    public DelegatingFunction(int kind, Object owner) {
        // The three lookups must stay in step with invoke; kind 0 has no case of its own and falls
        // to their default branches, so its metadata names CameraViewModel.handlePipAction.
        super(1, owner, targetClass(kind), targetName(kind), targetSignature(kind));
        this.kind = kind;
    }

    private static Class<?> targetClass(int kind) {
        switch (kind) {
            case 1:
                return AudioSampleScheduler.class;
            case 2:
            case 3:
                return AudioMixer.class;
            case 4:
                return ThemeEditorViewModel.class;
            case 5:
                return DraftsFragment.class;
            case 6:
            case 7:
                return VideoEditorFragment.class;
            default:
                return CameraViewModel.class;
        }
    }

    private static String targetName(int kind) {
        switch (kind) {
            case 1:
                return "onFormatterNewData";
            case 2:
                return "processSamples";
            case 3:
                return "onNewFrameReceived";
            case 4:
                return "applyTheme";
            case 5:
                return "onDraftClicked";
            case 6:
            case 7:
                return "handleOutsideMotionEvent";
            default:
                return "handlePipAction";
        }
    }

    /**
     * Descriptors use JVM form, e.g. (Landroid/view/MotionEvent;)V for a method that takes one
     * MotionEvent and returns void.
     */
    private static String targetSignature(int kind) {
        switch (kind) {
            case 1:
                return "onFormatterNewData(Lcom/fenriro/sdk/ve/processing/AudioFrameParams;)V";
            case 2:
                return "processSamples(Lcom/fenriro/sdk/core/media/AudioSamplesHolder;)V";
            case 3:
                return "onNewFrameReceived(Lcom/fenriro/sdk/ve/processing/AudioFrameParams;)V";
            case 4:
                return "applyTheme(Lcom/fenriro/sdk/ve/data/autocut/AutoCutTheme;)V";
            case 5:
                return "onDraftClicked(Lcom/fenriro/sdk/core/data/Draft;)V";
            case 6:
            case 7:
                return "handleOutsideMotionEvent(Landroid/view/MotionEvent;)V";
            default:
                return "handlePipAction(Lcom/fenriro/sdk/cameraui/domain/PipLayoutAction;)V";
        }
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                PipAction action = (PipAction) p0;
                p0_2.x(action, "p0");
                CameraViewModel viewModel = (CameraViewModel) this.x;
                viewModel.getClass();
                // The items are copied into a new list and the whole list is set back, so
                // observers always receive a new list object rather than an edited one.
                MutableLiveData state = viewModel.pipLayouts;
                List items = (List) state.getValue();
                ArrayList mapped = null;
                if (items != null) {
                    ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (CheckableData item : (Iterable<CheckableData>) items) {
                        // Only checked items get the action; e.g. [A unchecked, B checked] becomes
                        // [A, CheckableData(B.withAction(action), true)], and A is reused as the
                        // same object.
                        if (item.checked) {
                            PipLayout layout = ((PipLayout) item.data).withAction(action);
                            item = new CheckableData(layout, true);
                        }
                        list.add(item);
                    }
                    mapped = list;
                }
                // If the LiveData held null it stays null, because mapped is only assigned when a
                // list was present. setValue is LiveData's main-thread setter, so this kind must
                // be invoked on the main thread.
                state.setValue(mapped);
                return unit;
            case 1:
                onNewAudioData((AudioFrameParams) p0);
                return unit;
            case 2:
                Releasable item = (SampleChunk) p0;
                p0_2.x(item, "p0");
                AudioMixer mixer = (AudioMixer) this.x;
                // While the mixer's enabled flag is false, each chunk goes straight to its
                // listener. Once the flag is true, the chunk is released here and never forwarded.
                if (!mixer.enabled) {
                    mixer.listener.invoke(item);
                } else {
                    item.release();
                }
                return unit;
            case 3:
                onNewAudioData((AudioFrameParams) p0);
                return unit;
            case 4:
                AutoCutTheme theme = (AutoCutTheme) p0;
                p0_2.x(theme, "p0");
                ((ThemeEditorViewModel) this.x).applyTheme(theme);
                return unit;
            case 5:
                Draft draft = (Draft) p0;
                p0_2.x(draft, "p0");
                DraftsFragment frag = (DraftsFragment) this.x;
                Object companion = DraftsFragment.Companion;
                // The draft's toString is logged at debug level under the DraftsFragment tag
                // before the view model opens the draft.
                String msg = "Draft clicked: " + draft;
                p0_2.x(msg, "message");
                Log.d("DraftsFragment", msg);
                Object logger = pe.y0_2.d;
                frag.getViewModel().openDraft(draft);
                return unit;
            case 6:
                MotionEvent event = (MotionEvent) p0;
                p0_2.x(event, "p0");
                VideoEditorFragment.onPlayButtonTouch((VideoEditorFragment) this.x, event);
                return unit;
            default:
                MotionEvent event2 = (MotionEvent) p0;
                p0_2.x(event2, "p0");
                VideoEditorFragment.onPlayButtonTouch((VideoEditorFragment) this.x, event2);
                return unit;
        }
    }

    /**
     * Does the same work as invoke's kinds 6 and 7 with a typed MotionEvent. Every kind, including
     * any other value, ends up casting the receiver to VideoEditorFragment.
     */
    public final void onOutsideTouch(MotionEvent event) {
        int kind = this.kind;
        Object target = this.x;
        switch (kind) {
            case 6:
                p0_2.x(event, "p0");
                VideoEditorFragment.onPlayButtonTouch((VideoEditorFragment) target, event);
                return;
            default:
                p0_2.x(event, "p0");
                VideoEditorFragment.onPlayButtonTouch((VideoEditorFragment) target, event);
                return;
        }
    }

    /**
     * Kind 1 only appends the chunk to the scheduler's outputChunks. Every other kind treats the
     * receiver as an AudioMixer and trims the chunk against the range stored for params.uuid.
     */
    public final void onNewAudioData(AudioFrameParams params) {
        try {
            int kind = this.kind;
            Object target = this.x;
            switch (kind) {
                case 1:
                    p0_2.x(params, "p0");
                    ((AudioSampleScheduler) target).outputChunks.add(params.data);
                    return;
                default:
                    p0_2.x(params, "p0");
                    AudioMixer mixer = (AudioMixer) target;
                    mixer.getClass();
                    SampleChunk chunk = params.data;
                    Rational timestamp = chunk.getTimestampSec();
                    // MapsKt.getValue throws NoSuchElementException when no range is stored for
                    // this uuid, so a track must be registered in decodersByUuid before any of its
                    // chunks arrive.
                    SingleAudioParams range = (SingleAudioParams) kotlin.collections.MapsKt.getValue(mixer.decodersByUuid, params.uuid);
                    Rational start = range.startSec;
                    ByteBuffer buffer = chunk.getBuffer();
                    Rational bufferDuration;
                    // bufferLength is the chunk's duration, its byte limit over bufferDuration's
                    // numerator; e.g. 19200 bytes over 192000 gives 1/10 s. Below, a time
                    // multiplied by bufferDuration is used as a byte offset.
                    Rational bufferLength = new Rational(chunk.getBuffer().limit(), (bufferDuration = mixer.bufferDuration).numerator);
                    SampleChunk out;
                    // cut the samples that fall outside the track's start and end
                    if (buffer.capacity() == 0) {
                        // A buffer with zero capacity is passed on untrimmed and only shifted onto
                        // the output timeline by subtracting adjustedStartSec.
                        out = chunk.copyWith(timestamp.minus(range.adjustedStartSec), buffer);
                    } else {
                        int cmp = timestamp.compareWith(start);
                        AudioDecoder.Format format = mixer.format;
                        int frameSize = mixer.frameSize;
                        Rational end = range.endSec;
                        if (cmp < 0) {
                            Rational offset = start.minus(timestamp);
                            int sampleOffset = (int) offset.times(bufferDuration).doubleValue();
                            // Rounds down to a whole frame across all channels; e.g. with 2
                            // channels of 2-byte frames, an offset of 4803 becomes 4800, so the
                            // kept data starts on a frame boundary.
                            int alignedOffset = sampleOffset - (sampleOffset % (format.getChannelCount() * frameSize));
                            // If the aligned start is at or past the limit, the whole chunk lies
                            // before the track start. out stays null and the chunk is released
                            // below.
                            if (alignedOffset < buffer.limit()) {
                                // newAdjusted is adjustedStartSec minus the time cut plus the
                                // bytes actually skipped, as time. When alignment loses nothing,
                                // these cancel and the value is unchanged. Storing it shifts later
                                // chunks of this track.
                                Rational newAdjusted = range.adjustedStartSec.minus(offset).plus(new Rational(alignedOffset, bufferDuration.numerator));
                                Rational newStart = range.startSec;
                                p0_2.x(newStart, "startSec");
                                p0_2.x(end, "endSec");
                                mixer.decodersByUuid.put(params.uuid, new SingleAudioParams(newStart, end, newAdjusted));
                                ((Buffer) buffer).position(alignedOffset);
                                Rational zero = new Rational(0L, 3);
                                // position then slice gives a buffer whose index 0 is the first
                                // kept byte, and this first trimmed chunk is stamped zero.
                                ByteBuffer buffer2 = buffer.slice();
                                p0_2.w(buffer2, "buffer.slice()");
                                out = chunk.copyWith(zero, buffer2);
                            } else {
                                out = null;
                            }
                        } else if (timestamp.plus(bufferLength).compareWith(end) < 0) {
                            out = chunk.copyWith(timestamp.minus(range.adjustedStartSec), buffer);
                        } else {
                            ((AudioDecoderSession) kotlin.collections.MapsKt.getValue(mixer.trackByUuid, params.uuid)).stopDecoders();
                            int sampleOffset = (int) timestamp.plus(bufferLength).minus(end).times(bufferDuration).doubleValue();
                            int alignedOffset = sampleOffset - (sampleOffset % (format.getChannelCount() * frameSize));
                            // Lowering limit by the aligned overflow keeps the front of the
                            // buffer. If the overflow covers the whole limit, the chunk is dropped
                            // instead.
                            if (alignedOffset < buffer.limit()) {
                                ((Buffer) buffer).limit(buffer.limit() - alignedOffset);
                                out = chunk.copyWith(timestamp.minus(range.adjustedStartSec), buffer);
                            } else {
                                out = null;
                            }
                        }
                    }
                    // A kept chunk goes through the track's scheduler when mixer.formatters has
                    // one, and otherwise straight into outputQueue tagged with its uuid. A dropped
                    // chunk is released here, since nothing else receives it.
                    if (out != null) {
                        AudioSampleScheduler scheduler = (AudioSampleScheduler) mixer.formatters.get(params.uuid);
                        if (scheduler != null) {
                            scheduler.enqueue(out);
                            mixer.enqueueChunks(scheduler, params.uuid);
                        } else {
                            mixer.outputQueue.put(new AudioFrameParams(params.uuid, out));
                        }
                    } else {
                        chunk.release();
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable itself. The throw keyword only ends the branch,
            // because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
