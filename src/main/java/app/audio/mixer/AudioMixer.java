/*
 * Mixes timed audio from several sources into one stream of chunks and hands each chunk to the
 * output callback. Callers enqueue chunks per source UUID, and each enqueue runs mix. mix first
 * calls fill, which produces as many mixed chunks as the queued data and free pool buffers allow.
 * When no source covers the current position, mix then emits zeroed chunks up to the next source
 * start and fills again. The position field is the playhead that both paths move forward. A lone
 * source at volume 1.0 skips mixing, and its chunks are passed on with shifted timestamps.
 */
package app.audio.mixer;

import android.os.ParcelUuid;

import app.media.Rational;

import collections.CollectionUtils;
import collections.ListUtils;

import com.fenriro.sdk.core.data.AudioSamplesMixer;

import maps.MusicEffectFlows;

import math.MathUtils;

import sequences.MapFactory;

import kotlin.jvm.functions.Function1;

import app.editor4.EffectUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class AudioMixer {
   /**
    * Its freeIndices deque gates every output: when it is empty, fill and mix stop and set
    * drained. RefCountedChunk.release puts indices back into it.
    */
   public final MediaBufferPool bufferPool;
   /**
    * Gets every produced chunk, both mixed and silent; pool entries come back only when the
    * receiver releases the chunk.
    */
   public final Function1 output;
   /**
    * Alignment unit for every chunk length and offset, fixed at 4 by the constructor; it also sets
    * the time scale, since samplesToTime divides by 48000 * sampleStep, so 192000 units make one
    * second.
    */
   public final int sampleStep;
   /**
    * Set only when singleOrNull yields a source whose volume is exactly 1.0; it switches fill to
    * pass-through instead of mixing.
    */
   public final boolean fullVolume;
   /**
    * Iteration order follows the sources list given to the constructor; with a duplicate UUID the
    * later source replaces the earlier one.
    */
   public final LinkedHashMap<ParcelUuid, AudioSource> sourcesByUuid;
   /**
    * Per-source queues of pending chunks; a trailing chunk with a zero-capacity buffer marks the
    * end of that source, and nextTimeOf reads its timestamp.
    */
   public final LinkedHashMap<ParcelUuid, LinkedList<SampleChunk>> samplesByUuid;
   /**
    * True when the last attempt to emit found no free pool index, false once one was found.
    */
   public boolean drained;
   /**
    * Timeline point where the next emitted chunk starts; every mixed or silent chunk moves it
    * forward by its own duration.
    */
   public Rational position;
   /**
    * Sentinel duration for an open-ended source; comparisons use equality with this value, not its
    * magnitude.
    */
   public static final Rational NO_TIME = new Rational(-1L, 1L);

   public AudioMixer(ArrayList<AudioSource> sources, MediaBufferPool bufferProvider, Function1 output) {
      EffectUtils.checkParameterNotNull(bufferProvider, "bufferProvider");
      this.bufferPool = bufferProvider;
      this.output = output;
      // The capacity is raised to at least 16 buckets, and the same sizing is repeated for the
      // queue map.
      int sourcesCapacity = MusicEffectFlows.mapCapacity(CollectionUtils.collectionSizeOrDefault(sources, 10));
      LinkedHashMap<ParcelUuid, AudioSource> sourceMap = new LinkedHashMap<>(sourcesCapacity < 16 ? 16 : sourcesCapacity);
      for (AudioSource source : sources) {
         sourceMap.put(source.uuid, source);
      }

      this.sourcesByUuid = sourceMap;
      int samplesCapacity = MusicEffectFlows.mapCapacity(CollectionUtils.collectionSizeOrDefault(sources, 10));
      LinkedHashMap<ParcelUuid, LinkedList<SampleChunk>> sampleMap = new LinkedHashMap<>(samplesCapacity >= 16 ? samplesCapacity : 16);
      for (AudioSource source : sources) {
         sampleMap.put(source.uuid, new LinkedList<>());
      }

      this.samplesByUuid = sampleMap;
      AudioSource singleSource = (AudioSource) ListUtils.singleOrNull(sources);
      Float volume = singleSource != null ? singleSource.volume : null;
      this.fullVolume = volume != null && volume.floatValue() == 1.0F;
      this.position = new Rational(0L, 3);
      this.sampleStep = 4;
   }

   // A chunk with a zero-capacity buffer marks the end of a source's stream
   public static boolean isSilent(SampleChunk chunk) {
      return chunk.getBuffer().capacity() == 0;
   }

   /**
    * The uuid must be a key of samplesByUuid. Chunks are appended, so arrival order per source is
    * kept, and any output they allow is delivered to the callback before this call returns.
    */
   public final void enqueue(ParcelUuid uuid, SampleChunk data) {
      EffectUtils.checkParameterNotNull(uuid, "uuid");
      EffectUtils.checkParameterNotNull(data, "data");
      ((LinkedList) MapFactory.getValue(this.samplesByUuid, uuid)).add(data);
      this.mix();
   }

   /**
    * Releases every queued chunk so that pooled buffers go back, then empties each queue; position
    * and drained are left as they are.
    */
   public final void clear() {
      for (LinkedList<SampleChunk> samplesList : this.samplesByUuid.values()) {
         Iterator<SampleChunk> iterator = samplesList.iterator();

         while (iterator.hasNext()) {
            SampleChunk sample = iterator.next();
            sample.release();
         }

         samplesList.clear();
      }

   }

   /**
    * Converts a unit count to time: with sampleStep 4, 32000 units give 32000/192000 = 1/6 s.
    */
   public final Rational samplesToTime(int samples) {
      return new Rational(samples, (long) 48000 * this.sampleStep);
   }

   /**
    * Callers turn the result into a count with doubleValue and an int cast, so fractions are
    * dropped before alignment.
    */
   public final Rational timeToSamples(Rational time) {
      return time.times(new Rational((long) 48000 * this.sampleStep, 2));
   }

   /**
    * Runs fill first so that queued audio is emitted before any gap is considered silent.
    */
   public final void mix() {
      this.fill();
      LinkedHashMap<ParcelUuid, AudioSource> sources = this.sourcesByUuid;
      boolean noSourceActive = true;
      // The loop stops at the first source that covers the position; only when none does is
      // silence produced.
      for (AudioSource source : sources.values()) {
         // A source covers the position when startSec <= position < startSec + length, with length
         // taken from nextTimeOf. An open-ended length (NO_TIME) covers every later position.
         if (this.position.compareWith(source.startSec) >= 0) {
            Rational current = this.position;
            Rational duration = this.nextTimeOf(source);
            if (EffectUtils.areEqual(duration, NO_TIME) || current.compareWith(source.startSec.plus(duration)) < 0) {
               noSourceActive = false;
               break;
            }
         }
      }

      boolean filledSilence = false;
      // Nothing plays at the current position: emit silence up to the next source start
      if (noSourceActive) {
         // newPosition becomes the latest end among sources already finished, and nextWake gathers
         // the starts of sources that begin after the position.
         Rational newPosition = this.position;
         Rational nextWake = new Rational(Long.MAX_VALUE, 2);
         for (AudioSource source : sources.values()) {
            Rational endOfSource = source.startSec.plus(this.nextTimeOf(source));
            if (endOfSource.compareWith(this.position) <= 0) {
               if (newPosition.compareWith(endOfSource) < 0) {
                  newPosition = endOfSource;
               }
            }

            Rational currentPosition = this.position;
            Rational startSec = source.startSec;
            if (startSec.compareWith(currentPosition) > 0) {
               nextWake = com.bumptech.glide.c_2.B(nextWake, startSec);
            }
         }

         // A numerator still at Long.MAX_VALUE means no source starts later, so there is nothing
         // to wait for and no silence is made.
         if (nextWake.numerator != Long.MAX_VALUE && newPosition.compareWith(nextWake) < 0) {
            this.drained = false;
            // The double is truncated toward zero, then rounded up to the step, before the count is used.
            int targetSamples = (int) this.timeToSamples(nextWake.minus(newPosition)).doubleValue();
            // Rounds up to the step: 10 becomes 10 + (4 - 2) % 4 = 12, while 8 stays 8 because (4
            // - 0) % 4 = 0.
            targetSamples += (this.sampleStep - targetSamples % this.sampleStep) % this.sampleStep;

            // The gap is split into chunks of at most 32000 units, so 70000 becomes 32000, 32000
            // and 6000. An empty pool stops early with drained set, and position keeps the end of
            // the last chunk sent.
            while (targetSamples != 0) {
               MediaBufferPool pool = this.bufferPool;
               if (pool.freeIndices.peek() == null) {
                  this.drained = true;
                  break;
               }

               int currentSamples = 32000;
               if (targetSamples <= 32000) {
                  currentSamples = targetSamples;
               }

               // Has no effect on the count here, because targetSamples is already a multiple of
               // the step.
               int alignedSamples = currentSamples - currentSamples % this.sampleStep;
               MediaBuffer freeBuffer = pool.acquire(alignedSamples);
               ByteBuffer bufferToSend = freeBuffer.data;
               bufferToSend.rewind();
               // Zeroes the buffer so that the chunk carries silence, not leftover data from
               // earlier use.
               AudioSamplesMixer.erase(bufferToSend);
               Rational chunkDuration = this.samplesToTime(alignedSamples);
               targetSamples -= alignedSamples;
               bufferToSend.limit(alignedSamples);
               bufferToSend.rewind();
               // Each silent chunk carries the position at its start, and position then moves past
               // its duration.
               Rational chunkTime = this.position;
               this.position = this.position.plus(chunkDuration);
               // Each chunk starts with a reference count of 1, held by the receiver.
               RefCountedChunk out = new RefCountedChunk(this, chunkTime, bufferToSend, freeBuffer.index);
               this.output.invoke(out);
            }

            filledSilence = true;
         }
      }

      // Position has moved, so sources that start at the new point may now have data ready to mix.
      if (filledSilence) {
         this.fill();
      }

   }

   // Mixes queued chunks into output chunks for as long as free buffers are available
   public final void fill() {
      // Each pass yields one chunk or null. Null, and so the end of the loop, comes from an empty
      // pool, all queues empty, no active source, an active source with no audio, or a length that
      // aligns to zero.
      while (true) {
         MediaBufferPool pool = this.bufferPool;
         SampleChunk result;
         if (pool.freeIndices.peek() == null) {
            this.drained = true;
            result = null;
         } else {
            this.drained = false;
            LinkedHashMap<ParcelUuid, LinkedList<SampleChunk>> samples = this.samplesByUuid;
            boolean allEmpty = true;
            for (LinkedList<SampleChunk> samplesList : samples.values()) {
               if (!samplesList.isEmpty()) {
                  allEmpty = false;
                  break;
               }
            }

            if (!allEmpty) {
               ArrayList<Map.Entry<ParcelUuid, LinkedList<SampleChunk>>> activeEntries = new ArrayList<>();
               LinkedHashMap<ParcelUuid, AudioSource> sources = this.sourcesByUuid;
               for (Map.Entry<ParcelUuid, LinkedList<SampleChunk>> entry : samples.entrySet()) {
                  ParcelUuid key = entry.getKey();
                  LinkedList<SampleChunk> samplesList = entry.getValue();
                  AudioSource source = (AudioSource) MapFactory.getValue(sources, key);
                  boolean active;
                  // A source is active once started. An open-ended source (durationSec equal to
                  // NO_TIME) stays active; otherwise the source is inactive when its end is at or
                  // before the position, or when its queue holds only a silent end marker.
                  if (source.startSec.compareWith(this.position) <= 0) {
                     if (!EffectUtils.areEqual(source.durationSec, NO_TIME)) {
                        Rational endOfSource = source.startSec.plus(this.nextTimeOf(source));
                        if (endOfSource.compareWith(this.position) <= 0) {
                           active = false;
                        } else {
                           SampleChunk single = (SampleChunk) ListUtils.singleOrNull(samplesList);
                           active = !(single != null && isSilent(single));
                        }
                     } else {
                        active = true;
                     }
                  } else {
                     active = false;
                  }

                  if (active) {
                     activeEntries.add(entry);
                  }
               }

               // Every active source needs at least one chunk with audio before mixing
               boolean dataReady = false;
               // With no active source, dataReady stays false and nothing is emitted, even when
               // chunks are queued.
               if (!activeEntries.isEmpty()) {
                  dataReady = true;
                  for (Map.Entry<ParcelUuid, LinkedList<SampleChunk>> entry : activeEntries) {
                     boolean hasAudio = false;
                     for (SampleChunk sample : entry.getValue()) {
                        if (!isSilent(sample)) {
                           hasAudio = true;
                           break;
                        }
                     }

                     if (!hasAudio) {
                        dataReady = false;
                        break;
                     }
                  }
               }

               if (dataReady) {
                  // Pass-through takes the head of the first queue and emits a copy whose
                  // timestamp is shifted by the source start. The copy reuses the input buffer, so
                  // no pool buffer is acquired.
                  if (this.fullVolume) {
                     Map.Entry<ParcelUuid, LinkedList<SampleChunk>> entry = (Map.Entry<ParcelUuid, LinkedList<SampleChunk>>) ListUtils.first(samples.entrySet());
                     ParcelUuid key = entry.getKey();
                     SampleChunk holder = entry.getValue().pop();
                     EffectUtils.requireNonNullMsg(holder, "holder");
                     result = holder.copyWith(holder.getTimestampSec().plus(((AudioSource) MapFactory.getValue(sources, key)).startSec), holder.getBuffer());
                  } else {
                     Rational newPosition = new Rational(Long.MAX_VALUE, 2);
                     Rational endLimit = new Rational(Long.MAX_VALUE, 2);
                     nextEntry:
                     for (Map.Entry<ParcelUuid, LinkedList<SampleChunk>> entry : samples.entrySet()) {
                        ParcelUuid key = entry.getKey();
                        LinkedList<SampleChunk> samplesList = entry.getValue();
                        if (!samplesList.isEmpty()) {
                           if (isSilent(samplesList.getFirst())) {
                              continue;
                           }

                           SampleChunk firstChunk = samplesList.getFirst();
                           Rational startTime = ((AudioSource) MapFactory.getValue(sources, key)).startSec;
                           newPosition = com.bumptech.glide.c_2.B(firstChunk.getTimestampSec().plus(startTime).plus(this.samplesToTime(firstChunk.getBuffer().position())), newPosition);
                           ListIterator<SampleChunk> chunkIterator = samplesList.listIterator(samplesList.size());

                           while (chunkIterator.hasPrevious()) {
                              SampleChunk chunk = chunkIterator.previous();
                              if (!isSilent(chunk)) {
                                 endLimit = com.bumptech.glide.c_2.B(chunk.getTimestampSec().plus(startTime).plus(this.samplesToTime(chunk.getBuffer().limit())), endLimit);
                                 continue nextEntry;
                              }
                           }

                           throw new NoSuchElementException("List contains no element matching the predicate.");
                        }
                     }

                     // The numerator is still Long.MAX_VALUE when no queue had an audio head, so
                     // nothing is emitted.
                     if (newPosition.numerator != Long.MAX_VALUE) {
                        // The window runs at most 32000 units (1/6 s) past newPosition and is
                        // combined with endLimit through c_2.B.
                        Rational endPosition = com.bumptech.glide.c_2.B(newPosition.plus(this.samplesToTime(32000)), endLimit);
                        int sampleCount = (int) this.timeToSamples(endPosition.minus(newPosition)).doubleValue();
                        int step = this.sampleStep;
                        // Aligns down to the step, so 32001 becomes 32000; a result of 0 emits
                        // nothing.
                        int alignedCount = sampleCount - sampleCount % step;
                        if (alignedCount > 0) {
                           MediaBuffer freeBuffer = pool.acquire(alignedCount);
                           ByteBuffer bufferToSend = freeBuffer.data;
                           bufferToSend.limit(alignedCount);
                           bufferToSend.rewind();
                           // The output starts as silence and each source is mixed on top of it.
                           AudioSamplesMixer.erase(bufferToSend);

                           for (Map.Entry<ParcelUuid, LinkedList<SampleChunk>> entry : samples.entrySet()) {
                              ParcelUuid key = entry.getKey();
                              LinkedList<SampleChunk> samplesList = entry.getValue();
                              SampleChunk firstChunk = (SampleChunk) ListUtils.firstOrNull(samplesList);
                              if (firstChunk == null) {
                                 continue;
                              }

                              Rational startTime = ((AudioSource) MapFactory.getValue(sources, key)).startSec;
                              Rational offset = this.samplesToTime(firstChunk.getBuffer().position());
                              Rational chunkTime = firstChunk.getTimestampSec().plus(startTime).plus(offset);
                              // Only queues whose read time is at or before the window end
                              // contribute. Their write offset is the time difference as units,
                              // aligned down and clamped at 0, so 9602 becomes 9600.
                              if (chunkTime.compareWith(endPosition) <= 0) {
                                 int offsetSamples = (int) this.timeToSamples(chunkTime.minus(newPosition)).doubleValue();
                                 int alignedOffset = offsetSamples - offsetSamples % step;
                                 if (alignedOffset < 0) {
                                    alignedOffset = 0;
                                 }

                                 ((Buffer) bufferToSend).position(alignedOffset);
                                 Iterator<SampleChunk> samplesIterator = samplesList.iterator();
                                 EffectUtils.requireNonNullMsg(samplesIterator, "samplesList.iterator()");

                                 while (samplesIterator.hasNext()) {
                                    SampleChunk sample = samplesIterator.next();
                                    EffectUtils.requireNonNullMsg(sample, "samplesIterator.next()");
                                    if (!isSilent(sample)) {
                                       // Volume is scaled by 256 and rounded, so 0.5 gives 128 and
                                       // 0.75 gives 192.
                                       int gain = MathUtils.roundToInt(256 * ((AudioSource) MapFactory.getValue(sources, key)).volume);
                                       AudioSamplesMixer.mixSamples(sample.getBuffer(), bufferToSend, gain);
                                       // A fully read chunk is released and dropped. A partly read
                                       // one stays, and its buffer position moves its next read
                                       // time forward.
                                       if (!sample.getBuffer().hasRemaining()) {
                                          sample.release();
                                          samplesIterator.remove();
                                       }
                                    }
                                 }
                              }
                           }

                           ((Buffer) bufferToSend).rewind();
                           // Advances the playhead to the end of the emitted chunk, measured from
                           // its limit.
                           this.position = newPosition.plus(this.samplesToTime(bufferToSend.limit()));
                           result = new RefCountedChunk(this, newPosition, bufferToSend, freeBuffer.index);
                        } else {
                           result = null;
                        }
                     } else {
                        result = null;
                     }
                  }
               } else {
                  result = null;
               }
            } else {
               result = null;
            }
         }

         if (result == null) {
            return;
         }

         this.output.invoke(result);
      }
   }

   // End time of a finished source, otherwise its declared duration
   public final Rational nextTimeOf(AudioSource source) {
      // Timestamps come from the source's own timeline, so callers add startSec to get an end on
      // the mix timeline.
      LinkedList<SampleChunk> samplesList = this.samplesByUuid.get(source.uuid);
      if (samplesList != null) {
         SampleChunk lastChunk = (SampleChunk) ListUtils.lastOrNull(samplesList);
         if (lastChunk != null && isSilent(lastChunk)) {
            Rational timestamp = lastChunk.getTimestampSec();
            if (timestamp != null) {
               return timestamp;
            }
         }
      }

      return source.durationSec;
   }

   /**
    * Builds the mixer with a new MediaBufferPool(5).
    */
   public AudioMixer(ArrayList<AudioSource> sources, Function1 output) {
      this(sources, new MediaBufferPool(5), output);
   }
}
