/*
 * Yields chars from start toward end by step and stops after emitting end, which must equal start
 * plus a whole number of steps, or iteration never stops.
 */
package belsaria

import java.util.NoSuchElementException

import kotlin.collections.CharIterator

/**
 * An iterator over a progression of values of type `Char`.
 */
internal class CharProgressionIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    private val finalElement: Int = end.toInt()
    private var hasNextFlag: Boolean = if (step > 0) start <= end else start >= end
    /**
     * An empty range parks next on end with the flag cleared, so nextChar throws at once.
     */
    private var next: Int = if (hasNextFlag) start.toInt() else finalElement

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
