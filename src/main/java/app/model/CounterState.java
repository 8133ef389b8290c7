/*
 * A decoder input buffer that also carries a public long counter.
 */
package app.model;

import androidx.media3.decoder.DecoderInputBuffer;

public final class CounterState extends DecoderInputBuffer {

    public long counter;

    public CounterState() {
        super(1);
    }

}
