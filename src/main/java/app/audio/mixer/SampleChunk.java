/*
 * A releasable unit of audio bytes with a timestamp; copyWith builds a retimed chunk.
 */
package app.audio.mixer;

import app.media.Rational;

import java.nio.ByteBuffer;

public interface SampleChunk extends Releasable {
   ByteBuffer getBuffer();

   SampleChunk copyWith(Rational timestampSec, ByteBuffer buffer);

   Rational getTimestampSec();
}
