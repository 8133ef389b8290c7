package kotlinx.coroutines

/**
 * Base for a loop that runs queued tasks in order from a growing circular array and keeps a use
 * count that can trigger shutdown. l0 enqueues a task, q0 takes one task off and runs it, n0 and
 * k0 raise and lower the count, and o0 reports whether a tracked use is counted.
 */
abstract class r0_2 : w_2() {
    @JvmField var A: t0.b_2? = null
    @JvmField var y: Long = 0L
    @JvmField var z: Boolean = false

    abstract fun m0(): Thread

    abstract fun p0(): Long

    abstract fun shutdown()

    open fun r0(time: Long, task: o0_2) {
        b0_2.E.x0(time, task)
    }

    fun q0(): Boolean {
        val queue = A ?: return false

        val head = queue.b
        // The queue is empty when head equals tail, and head wraps by masking with the size minus
        // one.
        val task: h0_2? = if (head != queue.c) {
            val array = queue.d as Array<Any?>
            val element = array[head]
            array[head] = null
            queue.b = (head + 1) and (array.size - 1)
            element as h0_2
        } else {
            null
        }

        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    fun l0(task: h0_2) {
        var queue = A
        if (queue == null) {
            queue = t0.b_2()
            A = queue
        }

        val array = queue.d as Array<Any?>
        val tail = queue.c
        array[tail] = task
        val newTail = (array.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b

        // The queue is full: double its capacity, keeping the elements in order.
        if (newTail == head) {
            val copied = array.size
            val newArray = arrayOfNulls<Any?>(copied shl 1)
            // For example, with 4 slots and head 2, slots 2 and 3 move to slots 0 and 1, old slots
            // 0 and 1 follow at 2 and 3, and tail becomes 4.
            array.copyInto(newArray, startIndex = head)
            val current = queue.d as Array<Any?>
            val currentHead = queue.b
            current.copyInto(newArray, current.size - currentHead, endIndex = currentHead)
            queue.d = newArray
            queue.b = 0
            queue.c = copied
        }
    }

    fun n0(tracked: Boolean) {
        // A tracked use adds 4294967296 and an untracked use adds 1, which is what o0's threshold
        // tests for.
        y = (if (tracked) 4294967296L else 1L) + y
        if (!tracked) {
            z = true
        }
    }

    fun k0(tracked: Boolean) {
        y -= if (tracked) 4294967296L else 1L
        // Shutdown happens only after an untracked use has set z.
        if (y <= 0L && z) {
            shutdown()
        }
    }

    fun o0(): Boolean {
        return y >= 4294967296L
    }

    companion object {
        @JvmField
        val B: Int = 0
    }
}
