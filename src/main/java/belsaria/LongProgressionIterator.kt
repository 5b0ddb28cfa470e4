/*
 * Emits start, start+step and so on, ending once last is returned; for example, 10 down to 4 with
 * step -3 gives 10, 7, 4.
 */
package belsaria

import java.util.NoSuchElementException

import kotlin.collections.LongIterator

/**
 * An iterator over a progression of values of type `Long`.
 */
internal class LongProgressionIterator(start: Long, private val last: Long, private val step: Long) : LongIterator() {
    private var hasNextFlag: Boolean = if (step > 0) start <= last else start >= last
    private var next: Long = if (hasNextFlag) start else last

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextLong(): Long {
        val value = next
        // Equality, not a bound check, ends iteration, so last must be hit exactly.
        if (value == last) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        }
        else {
            next += step
        }
        return value
    }
}
