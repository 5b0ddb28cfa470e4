package com.bribeza.networklibrary.common.util

import java.security.SecureRandom

object RandomUtils {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    /** [length] random letters and digits (ASCII, so also [length] bytes). */
    @JvmStatic
    fun randomString(length: Int): String {
        val sb = StringBuilder(length)
        repeat(length) { sb.append(CHARS[random.nextInt(CHARS.length)]) }
        return sb.toString()
    }

    /** A random value from [min] (inclusive) to [max] (exclusive); [min] when the range is empty. */
    @JvmStatic
    fun nextLong(min: Long, max: Long): Long {
        if (max <= min) return min
        return min + (random.nextDouble() * (max - min)).toLong()
    }
}
