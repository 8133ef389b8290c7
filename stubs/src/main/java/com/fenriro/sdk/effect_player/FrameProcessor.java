/*
 * Stand-in for the AR effect engine (an outside native library with a Java API; see stubs/README):
 * plain state holders with the members this app calls. No effect is rendered.
 */
package com.fenriro.sdk.effect_player;

import com.fenriro.sdk.types.FrameData;

import java.util.ArrayDeque;

/**
 * Takes frames in and hands them out processed, first in first out. The stand-in processing
 * detects nothing, so a processed frame is the frame pushed.
 */
public final class FrameProcessor {
    /**
     * One pop: the processed frame, or none when nothing was pushed.
     */
    public static final class Result {
        private final FrameData frameData;

        Result(FrameData frameData) {
            this.frameData = frameData;
        }

        public FrameData getFrameData() {
            return frameData;
        }
    }

    private final ProcessorConfiguration configuration;
    private final ArrayDeque<FrameData> frames = new ArrayDeque<>();

    FrameProcessor(ProcessorConfiguration configuration) {
        this.configuration = configuration;
    }

    public ProcessorConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized void push(FrameData frameData) {
        frames.add(frameData);
    }

    public synchronized Result pop() {
        return new Result(frames.poll());
    }
}
