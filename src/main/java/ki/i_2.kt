package ki

/**
 * Iterator over a generated sequence (mode 0) or over a slice of another sequence (mode 1).
 *
 * In mode 0, [x] is -2 before the first value, -1 when the next value must be computed,
 * 0 when the sequence is exhausted and 1 when [y] holds the next value.
 * In mode 1, [x] is the current position and [y] is the underlying iterator.
 */
class i_2 : Iterator<Any?> {
    @JvmField val w: Int
    @JvmField val z: k_2
    @JvmField var x: Int = 0
    @JvmField var y: Any? = null

    constructor(sequence: j_2) {
        w = 0
        z = sequence
        x = -2
    }

    constructor(sequence: p_2) {
        w = 1
        z = sequence
        y = sequence.a.iterator()
    }

    /**
     * The first value comes from sequence.b and each later one from sequence.c given the previous
     * value in y. A null result ends the sequence, so null can never be yielded.
     */
    fun b() {
        val sequence = z as j_2
        val next = if (x == -2) {
            (sequence.b as kotlin.jvm.functions.Function0).c()
        } else {
            (sequence.c as kotlin.jvm.functions.Function1).a(y!!)
        }
        y = next
        x = if (next == null) 0 else 1
    }

    // Skips elements until the start of the slice is reached.
    fun c() {
        // Stops early if the underlying iterator runs out before the slice start, so hasNext then
        // reports false.
        while (x < (z as p_2).b && (y as Iterator<*>).hasNext()) {
            (y as Iterator<*>).next()
            x++
        }
    }

    override fun hasNext(): Boolean {
        when (w) {
            0 -> {
                if (x < 0) {
                    b()
                }
                return x == 1
            }
            else -> {
                c()
                return x < (z as p_2).c && (y as Iterator<*>).hasNext()
            }
        }
    }

    override fun next(): Any? {
        when (w) {
            0 -> {
                if (x < 0) {
                    b()
                }
                if (x == 0) {
                    throw NoSuchElementException()
                }
                val result = y!!
                // Reset to -1 so the following value is computed lazily, only when hasNext or next
                // asks for it.
                x = -1
                return result
            }
            else -> {
                c()
                if (x >= (z as p_2).c) {
                    throw NoSuchElementException()
                }
                // Advanced before consuming, so x always counts the elements taken from y.
                x++
                return (y as Iterator<*>).next()
            }
        }
    }
}
