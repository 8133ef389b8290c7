package com.fenriro.sdk.ve.thumbs;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

/**
 * A thumbnail decoder the ThumbCollectorThread drives; FFmpegThumbCollector is the one it makes.
 */
public interface ThumbCollectable {
    void setParams(ThumbsConfig config, ArrayList<ThumbSingleVideoParams> thumbsParams);

    void interruptDecoder();

    /**
     * Returns false when the decoder failed.
     */
    boolean collectFirstFrames();

    /**
     * Decodes the thumbs at the given indices of each video, one range per video.
     */
    boolean decodeThumbnails(List<IntRange> range);

    void destroy();
}
