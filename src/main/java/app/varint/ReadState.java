/*
 * Holds a StreamSource with its offset, size and timestamp, plus an 8-byte scratch buffer, a
 * pending queue and one VarintReader.
 */
package app.varint;

import java.util.ArrayDeque;

import streams.StreamSource;

/**
 Состояние чтения потока вместе с читателем VarInt.
 */
public final class ReadState {

    public StreamSource input;
    public int offset;
    public int size;
    public long timestamp;

    public final byte[] scratch = new byte[8];
    public final ArrayDeque pending = new ArrayDeque<>();
    public final VarintReader reader = new VarintReader();
}
