/*
 * Coroutine body that turns recorded camera ranges into music effects and writes them to the edit
 * session file. It first merges recorded ranges that sit back to back on the timeline into
 * segments, each with an offset into the track's source audio. It then maps every segment to an
 * AudioEffectInfo and asks the edit session to create one effect per info, placing the effects one
 * after another. The resulting list is written under the session file repository's lock; with a
 * null track that list is empty.
 */
package app.ui;

import android.util.Log;

import checks.EnumChecks;
import common.AppDispatchers;
import common.CommonUtils;
import dispatch.TaskDispatcher;
import app.draft.TrackData;
import effects.MusicEffect;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;
import kotlinx.coroutines.CoroutineScope;
import app.camera2.VideoRecordRange;
import app.session2.AudioEffectInfo;
import app.session2.SessionManager;
import sessions.TrackSegment;
import session.EditSession;
import storage.ListSupplier;
import session.SessionFileRepository;
import storage.SessionWriteTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AddTrimmedCameraTrackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VideoCreationViewModel context;
    public final List recordRanges;
    public final TrackData track;

    public AddTrimmedCameraTrackAction(Continuation continuation, VideoCreationViewModel context, List list, TrackData trackData) {
        super(2, continuation);
        this.context = context;
        this.recordRanges = list;
        this.track = trackData;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        return ((AddTrimmedCameraTrackAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        AddTrimmedCameraTrackAction action = new AddTrimmedCameraTrackAction(continuation, this.context, this.recordRanges, this.track);
        action.scope = obj;
        return action;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SessionManager sessionManager = this.context.sessionManager;
        sessionManager.getClass();
        Iterable iterable = this.recordRanges;
        CommonUtils.checkNotNullParameter(iterable, "recordRanges");
        TrackData trackData = this.track;
        String message = "Add trimmed camera track = " + trackData;
        CommonUtils.checkNotNullParameter(message, "message");
        Log.d("SessionManager", message);
        TaskDispatcher dispatcher = AppDispatchers.dispatcher;
        Iterable audioInfos;
        // Without a track no segments are built, so no effects are created.
        if (trackData == null) {
            audioInfos = EmptyList.INSTANCE;
        } else {
            // Recorded ranges that follow each other on the timeline share one audio segment
            ArrayList segments = new ArrayList<>();
            long position = 0L;
            for (VideoRecordRange range : (Iterable<VideoRecordRange>) iterable) {
                // A null range or recordType 0 counts as not recorded; otherwise only types 1 and
                // 4 count as recorded.
                boolean recorded = false;
                if (range != null) {
                    int recordType = range.recordType;
                    if (recordType != 0) {
                        EnumChecks.checkNotNull(recordType, "<this>");
                        recorded = recordType == 1 || recordType == 4;
                    }
                }
                if (recorded) {
                    TrackSegment last = (TrackSegment) CollectionsKt.lastOrNull(segments);
                    // Contiguous means the last segment ends exactly at the current timeline
                    // position.
                    boolean contiguous = last != null && last.range != null && last.range.getLast() == position;
                    if (contiguous) {
                        long duration = range.endMs - range.startMs;
                        LongProgression previous = last.range;
                        // Extends the last segment by this range's duration and keeps its source
                        // offset, so merged ranges read one continuous stretch of audio.
                        segments.set(CollectionsKt.getLastIndex(segments), new TrackSegment(new LongRange(previous.getFirst(), previous.getLast() + duration), last.offset));
                    } else {
                        // A new segment starts at the current position, and its source offset is
                        // the previous segment's offset plus that segment's length, so the audio
                        // resumes where the previous segment stopped. Example with durations 1000
                        // recorded, 500 unrecorded, 2000 recorded: the first segment is [0,1000]
                        // with offset 0, position reaches 1500, then the second is [1500,3500]
                        // with offset 0 + 1000 = 1000.
                        long offset = last != null ? last.offset : 0L;
                        LongRange newRange = new LongRange(position, range.endMs - range.startMs + position);
                        long previousLength;
                        if (last != null && last.range != null) {
                            previousLength = last.range.getLast() - last.range.getFirst();
                        } else {
                            previousLength = 0L;
                        }
                        segments.add(new TrackSegment(newRange, offset + previousLength));
                    }
                }
                // Position advances for every range, recorded or not, so an unrecorded range
                // leaves a gap that stops the next recorded range from merging.
                position += range.endMs - range.startMs;
            }
            // collectionSizeOrDefault gives the list's own size here, since segments is a
            // collection.
            ArrayList infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
            audioInfos = infos;
            for (TrackSegment segment : (ArrayList<TrackSegment>) segments) {
                LongProgression segmentRange = segment.range;
                long start = segmentRange.getFirst();
                // Timeline start is the segment start, source start is the track's sourceStartMs
                // shifted by the segment's offset, and duration is last minus first.
                infos.add(new AudioEffectInfo(trackData, start, trackData.sourceStartMs + segment.offset, segmentRange.getLast() - start));
            }
        }
        ArrayList effects = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioInfos, 10));
        // Running sum of created effect durations, so each effect gets the total of the ones
        // before it as its last argument; durations 1000 and 2000 give 0, then 1000.
        long effectStart = 0L;
        for (AudioEffectInfo info : (Iterable<AudioEffectInfo>) audioInfos) {
            MusicEffect effect = ((EditSession) sessionManager.project).createMusicEffect(info.trackData, info.startOffsetMs, info.startOffsetMsOnSource, info.durationMs, effectStart);
            effectStart += effect.getEffectDurationMs();
            effects.add(effect);
        }
        final EditSession editSession = (EditSession) sessionManager.project;
        editSession.getClass();
        final File sessionFile = editSession.getSessionFile();
        final ListSupplier valueSupplier = new ListSupplier(0, effects);
        SessionFileRepository repository = editSession.sessionStore;
        repository.getClass();
        SessionFileRepository.logWithThreadInfo("serializeMusicEffects with Builder");
        // The effect list, empty or not, is wrapped in a supplier and written in a task that runs
        // under the repository's lock on the session file.
        repository.withFileLock(sessionFile, new SessionWriteTask(valueSupplier, repository, sessionFile, 1));
        return Unit.INSTANCE;
    }
}
