/*
 * Recycles direct ByteBuffers for the IDirectBufferAllocator interface and keeps at most three
 * released buffers; every method takes the instance lock.
 */
package app.player;

import com.fenriro.sdk.player.IDirectBufferAllocator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public final class BufferPool implements IDirectBufferAllocator {

    public final LinkedList pool;
    public final int maxPoolSize;

    public BufferPool() {
        this.pool = new LinkedList();
        this.maxPoolSize = 3;
    }

    @Override
    public final synchronized ByteBuffer allocateBuffer(int capacity) {
        ByteBuffer buffer = (ByteBuffer)this.pool.poll();
        // Only the head of the pool is tried: if its capacity differs, a new direct buffer is
        // allocated and the polled one is dropped.
        if (buffer == null || buffer.capacity() != capacity) {
            return ByteBuffer.allocateDirect(capacity);
        }
        ((Buffer) buffer).clear();
        return buffer;
    }

    public final synchronized void release(ByteBuffer buffer) {
        // With three buffers already pooled, the released buffer is not kept.
        if (this.pool.size() >= this.maxPoolSize) return;
        this.pool.add(buffer);
    }

    public final synchronized void clear() {
        this.pool.clear();
    }
    
}
