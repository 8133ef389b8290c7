/*
 * Stand-in for the natives of BufferQueue (library "native-ve-sdk"): a Robolectric shadow holding a
 * pool of `size` output buffer slots that the audio formatters sharing the queue take and give back.
 * Every change is reported to the queue's onNativeBufferQueueStatusUpdated as the number of free
 * slots (0 means the consumers must wait).
 */
package com.fenriro.sdk.ve.media

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(BufferQueue::class)
class BufferQueueShadow {
    @RealObject
    private lateinit var real: BufferQueue

    /** The shared slots; take() answers a slot index or -1 when none is free. */
    class Slots(private val queue: BufferQueue, size: Int) {
        private val free = BooleanArray(size) { true }

        fun take(): Int = synchronized(free) { free.indexOfFirst { it }.also { if (it >= 0) free[it] = false } }
            .also { report() }

        fun give(index: Int) {
            synchronized(free) { if (index in free.indices) free[index] = true }
            report()
        }

        fun report() {
            val count = synchronized(free) { free.count { it } }
            ReflectionHelpers.callInstanceMethod<Any>(queue, "onNativeBufferQueueStatusUpdated",
                ClassParameter.from(Int::class.javaPrimitiveType, count))
        }
    }

    @Implementation
    protected fun nativeInit(size: Int): Long = NativeHandles.put(Slots(real, size))

    @Implementation
    protected fun nativeRelease(handle: Long) {
        NativeHandles.remove<Slots>(handle)
    }
}
