/*
 * Hands out direct, native-order ByteBuffers from a fixed set of slots, blocking while no slot
 * index is queued. Each slot keeps its buffer across uses and replaces it only when a request
 * exceeds its capacity.
 */
package app.audio.mixer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingDeque;

import static app.editor4.EffectUtils.checkExpressionValueIsNotNull;

import collections.ListUtils;
import kotlin.ranges.IntRange;

public final class MediaBufferPool {

    public final ByteBuffer[] buffers;
    public final LinkedBlockingDeque<Integer> freeIndices;

    public MediaBufferPool(int size) {
        buffers = new ByteBuffer[size];
        // The queue starts with every index from 0 to size - 1; with size 0 the range is empty and
        // acquire waits indefinitely.
        freeIndices = new LinkedBlockingDeque<>(
                ListUtils.toList(new IntRange(0, size - 1))
        );
    }

    public MediaBuffer acquire(int size) {
        Integer idx;
        try {
            idx = freeIndices.takeFirst();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        checkExpressionValueIsNotNull(idx, "idx");

        ByteBuffer buffer = buffers[idx];
        // A slot's buffer is reused when capacity allows: capacity 4096 with a request of 1024
        // keeps it and sets limit 1024, while a request of 8192 allocates a new one.
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            buffers[idx] = buffer;
        }

        buffer = buffers[idx];
        if (buffer == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        buffer.limit(size);
        return new MediaBuffer(idx, buffer);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception propagates unchanged;
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

}
