package com.fenriro.sdk.ve.media;

import timing.TimeRange;

/**
 * Callbacks for decode status, seek results and draw and decode parameters.
 */
public interface DecodeListener {
    FormatDrawParams getDrawParams();

    void onDecodeStatus(TimeRange timeRange, int i);

    void onSeekPerformed(long j);

    void setDecodeParams(DecodeParams decodeParams);
}
