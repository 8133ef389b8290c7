/*
 * Supplies FormatDrawParams; receives range status codes, seek positions and DecodeParams.
 */
package com.fenriro.sdk.ve.media;

import kotlin.ranges.LongRange;

public interface DecodeListener {
    FormatDrawParams getDrawParams();

    void onDecodeStatus(LongRange timeRange, int i);

    void onSeekPerformed(long j);

    void setDecodeParams(DecodeParams decodeParams);
}
