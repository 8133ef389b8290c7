/*
 * Walks the input between successive matches and yields each gap as an IntRange, as a split does.
 * hasNext computes the next range and caches it, and next hands it out and clears it. nextState is
 * -1 while nothing is computed, 1 when a range is ready and 0 when done.
 */
package text.matches

import java.util.NoSuchElementException

class MatchRangeIterator(private val sequence: MatchRangeSequence) : Iterator<IntRange> {
	private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
	/**
	 * The start is clamped to 0..input.length; for example, startIndex -3 becomes 0.
	 */
	private var currentStartIndex: Int = sequence.startIndex.coerceIn(0, sequence.input.length)
	private var nextIndex: Int = currentStartIndex
	private var nextRange: IntRange? = null
	private var matchCount: Int = 0

	private fun computeNext() {
		if (nextIndex < 0) {
			nextState = 0
			nextRange = null
		} else {
			with(sequence) {
				// matchCount only grows when limit > 0; with limit 2, the first range ends at a
				// match and the second is the whole rest of the input.
				if (limit > 0 && ++matchCount >= limit || nextIndex > input.length) {
					nextRange = currentStartIndex..input.lastIndex
					nextIndex = -1
				} else {
					val match = getNextMatch(input, nextIndex)
					if (match == null) {
						nextRange = currentStartIndex..input.lastIndex
						nextIndex = -1
					} else {
						val (index, length) = match
						// For "a,b" with a match at 1 of length 1, this yields 0..0 and the next
						// start is 2; with no further match, the tail 2..2 follows, then done.
						nextRange = currentStartIndex until index
						currentStartIndex = index + length
						// An empty match must still move the search forward
						nextIndex = currentStartIndex + if (length == 0) 1 else 0
					}
				}
			}
			nextState = 1
		}
	}

	override fun hasNext(): Boolean {
		if (nextState == -1) {
			computeNext()
		}
		return nextState == 1
	}

	override fun next(): IntRange {
		if (nextState == -1) {
			computeNext()
		}
		if (nextState == 0) {
			throw NoSuchElementException()
		}
		// Resetting to -1 makes the following hasNext or next compute the next range afresh.
		val result = nextRange as IntRange
		nextRange = null
		nextState = -1
		return result
	}
}
