/*
 * Chunk of mixer output that holds a pooled buffer by index. Copies made with copyWith share one
 * AtomicInteger, and when the count reaches zero the index goes back to the front of the mixer
 * pool's free deque.
 */
package app.audio.mixer;

import app.media.Rational;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import app.editor4.EffectUtils;

public final class RefCountedChunk implements SampleChunk {
   public final Rational timestampSec;
   public final ByteBuffer buffer;
   public final int bufferIndex;
   /**
    * Shared by every copy made from one original, so releases are counted across all of them.
    */
   public final AtomicInteger refCount;
   public final AudioMixer mixer;

   @Override
   public final Rational getTimestampSec() {
      return this.timestampSec;
   }

   @Override
   public final ByteBuffer getBuffer() {
      return this.buffer;
   }

   public RefCountedChunk(AudioMixer mixer, Rational timestampSec, ByteBuffer buffer, int bufferIndex, AtomicInteger refCount) {
      super();
      EffectUtils.checkParameterNotNull(timestampSec, "timestampSec");
      EffectUtils.checkParameterNotNull(buffer, "buffer");
      EffectUtils.checkParameterNotNull(refCount, "refCount");
      this.mixer = mixer;
      this.timestampSec = timestampSec;
      this.buffer = buffer;
      this.bufferIndex = bufferIndex;
      this.refCount = refCount;
   }

   /**
    * Starts at 1 for the single holder that created the chunk.
    */
   public RefCountedChunk(AudioMixer mixer, Rational timestampSec, ByteBuffer buffer, int bufferIndex) {
      this(mixer, timestampSec, buffer, bufferIndex, new AtomicInteger(1));
   }

   // Returns the pooled buffer once the last copy sharing it is released
   @Override
   public final void release() {
      try {
         // copyWith does not increment the count, so a single release of either the original or
         // any copy can return the buffer.
         if (this.refCount.decrementAndGet() == 0) {
            this.mixer.bufferPool.freeIndices.putFirst(this.bufferIndex);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public final SampleChunk copyWith(Rational timestampSec, ByteBuffer buffer) {
      EffectUtils.checkParameterNotNull(timestampSec, "timestampSec");
      EffectUtils.checkParameterNotNull(buffer, "buffer");
      // The new chunk keeps the pool index and counter of this one, whatever buffer is passed in.
      return new RefCountedChunk(this.mixer, timestampSec, buffer, this.bufferIndex, this.refCount);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
