package app.export;

/**
 * What a video decoder worker reports to its callback: a frame (TextureFrame, DecodedBuffer), a
 * finished seek (SeekEvent), the end of its range (Idle) or a failure (ErrorResult).
 */
public abstract class DecodeEvent {
}
