/*
 * Walks ints from start by step and stops after returning last, which must be reachable in whole
 * steps; for example, start 1, last 7 and step 3 give 1, 4, 7.
 */
package belsaria

import java.util.NoSuchElementException

import kotlin.collections.IntIterator

/**
 * An iterator over a progression of values of type `Int`.
 */
internal class IntProgressionIterator(start: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var hasNextFlag: Boolean = if (step > 0) start <= last else start >= last
    private var next: Int = if (hasNextFlag) start else last

    override fun hasNext(): Boolean = hasNextFlag

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            // Reached only when the range was empty, since next was then parked on last.
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        }
        else {
            next += step
        }
        return value
    }
}
