/*
 * Splits a stream of sample chunks between pass-through output and per-segment
 * SingleAudioFormatters, then re-times the output into one gapless run. enqueue queues chunks and,
 * on its first call, creates a formatter for each configured segment not yet over. drainChunks
 * takes chunks from the head of pendingChunks, sends those inside a segment to its formatter, cut
 * at the segment bounds, and the rest to output. It stops at the first chunk that cannot move yet,
 * leaving it at the head. updateSegmentStatus flushes a formatter and retires it when finished;
 * releaseAll frees everything.
 */
package com.fenriro.sdk.ve.media;

import android.os.ParcelUuid;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.editor6.DelegatingFunction;
import app.media.Rational;
import app.audio.mixer.SampleChunk;
import app.audio.mixer.SimpleAudioSamplesHolder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import app.editor4.EffectUtils;

public final class AudioSampleScheduler {

    /**
     * Chunks waiting to be placed; drainChunks works from the head and puts back a chunk it cannot
     * place, so order is kept.
     */
    public final LinkedList<SampleChunk> pendingChunks;
    public final List<FormatterInfo> configs;

    /**
     * 48000 times frameSize, i.e. 192000; a chunk of n bytes lasts n / 192000 seconds.
     */
    public final long bytesPerSecond;

    /**
     * Timestamp the next output chunk gets; null until the first drain that outputs anything, then
     * advanced by each output chunk's length.
     */
    public Rational nextTimestamp;

    /**
     * Shared by every formatter; while its queueStatus is 0 nothing is placed or flushed.
     */
    public final BufferQueue bufferQueue;

    /**
     * Segments whose formatter is still running; empty until the first enqueue, and shrinks as
     * updateSegmentStatus retires them.
     */
    public ArrayList activeSegments;

    /**
     * Chunks bound for output in the current drain; emptied each time drainChunks returns.
     */
    public final LinkedList outputChunks;

    /**
     * Finished formatters, kept so releaseAll can still clear them.
     */
    public final ArrayList releasedFormatters;

    /**
     * Guards the one-time creation of formatters in enqueue.
     */
    public boolean started;

    /**
     * True when the last re-stamped output chunk had a zero-capacity buffer.
     */
    public boolean lastWasEmpty;

    /**
     * 4 bytes; split points are rounded down to multiples of it.
     */
    public final int frameSize;

    public AudioSampleScheduler(List<FormatterInfo> list) {
        this.configs = list;
        this.bufferQueue = new BufferQueue();
        this.activeSegments = new ArrayList();
        this.releasedFormatters = new ArrayList();
        this.pendingChunks = new LinkedList<>();
        this.outputChunks = new LinkedList();
        int i = 2;
        this.frameSize = 2 * i;
        this.bytesPerSecond = ((long) 48000) * 2 * i;
    }

    public final void enqueue(SampleChunk data) {
        EffectUtils.checkParameterNotNull(data, "data");
        this.pendingChunks.add(data);
        if (!this.started) {
            this.started = true;
            Rational timestampSec = data.getTimestampSec();
            List<FormatterInfo> c = this.configs;
            ArrayList arrayList = new ArrayList();
            // Only formatters whose segment ends after the first chunk are needed
            for (FormatterInfo next : c) {
                if (next.endSec.compareWith(timestampSec) > 0) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
            for (Object item : arrayList) {
                FormatterInfo formatterInfo = (FormatterInfo) item;
                // Each formatter gets a fresh random id, the segment's filter graph, the shared
                // bufferQueue and a callback bound to this scheduler.
                arrayList2.add(new FormatterData(formatterInfo.startSec, formatterInfo.endSec, new SingleAudioFormatter(new ParcelUuid(UUID.randomUUID()), formatterInfo.filterGraph, this.bufferQueue, new DelegatingFunction(1, this))));
            }
            this.activeSegments = ListUtils.toMutableList(arrayList2);
        }
    }


    /**
     * Tries to hand a chunk to a formatter; an add result of 1 counts as accepted. On refusal it
     * flushes: a flush result of 3 or 4 retires the segment and the chunk counts as consumed, 1
     * allows one more add, and anything else puts the chunk back at the head of pendingChunks and
     * returns false.
     */
    public final boolean tryPlace(FormatterData formatterData, SampleChunk sampleChunk) {
        if (formatterData.formatter.add(sampleChunk) == 1) {
            updateSegmentStatus(formatterData);
            return true;
        }
        int updateSegmentStatus = updateSegmentStatus(formatterData);
        if (updateSegmentStatus == 3 || updateSegmentStatus == 4) {
            return true;
        }
        if (updateSegmentStatus != 1) {
            this.pendingChunks.addFirst(sampleChunk);
            return false;
        } else if (formatterData.formatter.add(sampleChunk) == 1) {
            updateSegmentStatus(formatterData);
            return true;
        } else {
            this.pendingChunks.addFirst(sampleChunk);
            return false;
        }
    }

    /**
     * Places chunks until one cannot move, then returns this pass's output, re-stamped and without
     * end markers; an empty list when the pass output nothing.
     */
    public final List drainChunks() {
        while (!this.pendingChunks.isEmpty()) {
            SampleChunk removeFirst = this.pendingChunks.removeFirst();
            EffectUtils.checkExpressionValueIsNotNull(removeFirst, "initialSamples.removeFirst()");
            SampleChunk sampleChunk = removeFirst;
            ByteBuffer buffer = sampleChunk.getBuffer();
            Rational timestampSec = sampleChunk.getTimestampSec();
            // Chunk length in seconds, bytes left over bytesPerSecond, e.g. 3840 bytes are 0.02 s.
            Rational rational = new Rational((long) buffer.remaining(), this.bytesPerSecond);
            // First segment that has already ended at this chunk's timestamp
            Object obj = null;
            Iterator it = this.activeSegments.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((FormatterData) next).endSec.compareWith(sampleChunk.getTimestampSec()) <= 0) {
                    obj = next;
                    break;
                }
            }
            FormatterData formatterData = (FormatterData) obj;
            boolean canPlace;
            if (formatterData != null) {
                // An end marker reaching an ended segment is handed to it; any other chunk only
                // flushes it, and a status of 2 stops the pass.
                if (sampleChunk instanceof FormatterEofHolder ? tryPlace(formatterData, sampleChunk) : updateSegmentStatus(formatterData) != 2) {
                    boolean anyEnded = false;
                    for (Object segment : this.activeSegments) {
                        if (((FormatterData) segment).endSec.compareWith(sampleChunk.getTimestampSec()) <= 0) {
                            anyEnded = true;
                            break;
                        }
                    }
                    // The chunk moves on only when no ended segment remains; otherwise it waits at
                    // the head for the next pass.
                    if (!anyEnded) {
                        canPlace = true;
                    } else {
                        this.pendingChunks.addFirst(sampleChunk);
                        canPlace = false;
                    }
                } else {
                    // A refused end marker was already put back by tryPlace, so it is not queued
                    // twice.
                    if (!(sampleChunk instanceof FormatterEofHolder)) {
                        this.pendingChunks.addFirst(sampleChunk);
                    }
                    canPlace = false;
                }
            } else {
                canPlace = true;
            }
            boolean z2;
            if (canPlace) {
                // Segment that contains this chunk's timestamp
                Object obj2 = null;
                Iterator it2 = this.activeSegments.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    FormatterData formatterData2 = (FormatterData) next;
                    // Both bounds are inclusive; a chunk starting before the segment also matches when it reaches into it.
                    if ((formatterData2.startSec.compareWith(timestampSec) <= 0 || formatterData2.startSec.compareWith(timestampSec.plus(rational)) < 0) && formatterData2.endSec.compareWith(timestampSec) >= 0) {
                        obj2 = next;
                        break;
                    }
                }
                FormatterData formatterData3 = (FormatterData) obj2;
                // Outside every segment: the chunk goes straight to output.
                if (formatterData3 == null) {
                    this.outputChunks.add(sampleChunk);
                    z2 = true;
                } else if (this.bufferQueue.queueStatus == 0) {
                    this.pendingChunks.addFirst(sampleChunk);
                    z2 = false;
                } else if (buffer.capacity() == 0) {
                    z2 = tryPlace(formatterData3, sampleChunk);
                    if (z2 && !(sampleChunk instanceof FormatterEofHolder)) {
                        this.pendingChunks.addFirst(sampleChunk);
                    }
                } else {
                    if (timestampSec.compareWith(formatterData3.startSec) < 0) {
                        // Split at the segment start: the head goes out as is, the tail goes to the formatter
                        Rational minus = formatterData3.startSec.minus(timestampSec);
                        // E.g. 0.01 s × 192000 (Rational(x, 2) is x/1) = 1920 bytes, a multiple of frameSize 4, so no
                        // rounding.
                        int doubleValue = (int) minus.times(new Rational(this.bytesPerSecond, 2)).doubleValue();
                        // Rounded down to a whole frame so the split never falls inside a frame.
                        int i3 = doubleValue - (doubleValue % this.frameSize);
                        buffer.position(i3);
                        Rational plus = timestampSec.plus(new Rational((long) i3, this.bytesPerSecond));
                        // The tail is copied into a new direct buffer in native order, stamped at
                        // the split point.
                        ByteBuffer order = ByteBuffer.allocateDirect(buffer.remaining()).order(ByteOrder.nativeOrder());
                        order.put(buffer);
                        order.rewind();
                        SimpleAudioSamplesHolder simpleAudioSamplesHolder = new SimpleAudioSamplesHolder(plus, order);
                        // The original chunk keeps only the head, from 0 to the split, and goes to
                        // output.
                        buffer.position(0);
                        buffer.limit(i3);
                        this.outputChunks.add(sampleChunk);
                        z2 = tryPlace(formatterData3, simpleAudioSamplesHolder);
                    } else if (timestampSec.plus(rational).compareWith(formatterData3.endSec) < 0) {
                        z2 = tryPlace(formatterData3, sampleChunk);
                        if (z2) {
                            sampleChunk.release();
                        }
                    } else {
                        // Split at the segment end: the head goes to the formatter followed by an end marker,
                        // the tail is queued again starting at the segment end
                        Rational minus2 = timestampSec.plus(rational).minus(formatterData3.endSec);
                        int doubleValue2 = (int) minus2.times(new Rational(this.bytesPerSecond, 2)).doubleValue();
                        int i4 = doubleValue2 - (doubleValue2 % this.frameSize);
                        int limit = buffer.limit();
                        int limit2 = buffer.limit() - i4;
                        buffer.limit(limit2);
                        ByteBuffer order2 = ByteBuffer.allocateDirect(buffer.remaining()).order(ByteOrder.nativeOrder());
                        order2.put(buffer);
                        order2.rewind();
                        SimpleAudioSamplesHolder simpleAudioSamplesHolder2 = new SimpleAudioSamplesHolder(timestampSec, order2);
                        // End marker stamped at the end of the copied head.
                        FormatterEofHolder formatterEofHolder = new FormatterEofHolder(timestampSec.plus(new Rational((long) order2.remaining(), this.bytesPerSecond)));
                        buffer.limit(limit);
                        buffer.position(limit2);
                        LinkedList<SampleChunk> linkedList = this.pendingChunks;
                        Rational endSec = formatterData3.endSec;
                        ByteBuffer slice = buffer.slice();
                        EffectUtils.checkExpressionValueIsNotNull(slice, "buffer.slice()");
                        // The tail re-enters at the head of pendingChunks as a copy stamped at the
                        // segment end, sharing the original's counter.
                        linkedList.addFirst(sampleChunk.copyWith(endSec, slice));
                        if (tryPlace(formatterData3, simpleAudioSamplesHolder2)) {
                            z2 = tryPlace(formatterData3, formatterEofHolder);
                        } else {
                            // tryPlace put the refused head first, so index 1 keeps the end marker
                            // between the head and the tail.
                            this.pendingChunks.add(1, formatterEofHolder);
                            z2 = false;
                        }
                    }
                }
            } else {
                z2 = false;
            }
            if (!z2) {
                break;
            }
        }
        List list = ListUtils.toList(this.outputChunks);
        this.outputChunks.clear();
        // The first drain that outputs anything sets the timeline origin to its first chunk's
        // timestamp.
        if (this.nextTimestamp == null) {
            SampleChunk sampleChunk2 = (SampleChunk) ListUtils.firstOrNull(list);
            if (sampleChunk2 == null) {
                return EmptyList.INSTANCE;
            }
            Rational timestampSec2 = sampleChunk2.getTimestampSec();
            if (timestampSec2 == null) {
                return EmptyList.INSTANCE;
            }
            this.nextTimestamp = timestampSec2;
        }
        ArrayList arrayList5 = new ArrayList();
        Iterator it3 = list.iterator();
        while (it3.hasNext()) {
            Object next = it3.next();
            if (!(((SampleChunk) next) instanceof FormatterEofHolder)) {
                arrayList5.add(next);
            }
        }
        // Re-stamp the output chunks so that they follow each other without gaps
        ArrayList arrayList6 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList5, 10));
        for (Object item : arrayList5) {
            SampleChunk sampleChunk3 = (SampleChunk) item;
            Rational rational2 = this.nextTimestamp;
            if (rational2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            this.lastWasEmpty = sampleChunk3.getBuffer().capacity() == 0;
            sampleChunk3.getBuffer().rewind();
            // Each chunk takes the running timestamp and moves it on by its length, so 3840 bytes
            // stamped at 1.00 s put the next chunk at 1.02 s.
            SampleChunk sampleChunk4 = sampleChunk3.copyWith(rational2, sampleChunk3.getBuffer());
            this.nextTimestamp = rational2.plus(new Rational((long) sampleChunk3.getBuffer().remaining(), this.bytesPerSecond));
            arrayList6.add(sampleChunk4);
        }
        return arrayList6;
    }

    /**
     * Flushes a segment's formatter unless the queue is not ready, which reports 2 without
     * flushing; results 3 and 4 move the formatter to releasedFormatters and drop the segment.
     */
    public final int updateSegmentStatus(FormatterData formatterData) {
        if (this.bufferQueue.queueStatus == 0) {
            return 2;
        }
        int flush = formatterData.formatter.flush();
        if (flush == 3 || flush == 4) {
            this.releasedFormatters.add(formatterData.formatter);
            this.activeSegments.remove(formatterData);
        }
        return flush;
    }

    /**
     * Releases every pending and output chunk and clears every formatter, active or retired,
     * leaving all lists empty.
     */
    public final void releaseAll() {
        Iterator it = this.pendingChunks.iterator();
        while (it.hasNext()) {
            ((SampleChunk) it.next()).release();
        }
        this.pendingChunks.clear();
        Iterator it2 = this.outputChunks.iterator();
        while (it2.hasNext()) {
            ((SampleChunk) it2.next()).release();
        }
        this.outputChunks.clear();
        Iterator<FormatterData> it3 = this.activeSegments.iterator();
        while (it3.hasNext()) {
            it3.next().formatter.clear();
        }
        this.activeSegments.clear();
        Iterator<SingleAudioFormatter> it4 = this.releasedFormatters.iterator();
        while (it4.hasNext()) {
            it4.next().clear();
        }
        this.releasedFormatters.clear();
    }

};
