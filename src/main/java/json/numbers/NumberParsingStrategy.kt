package json.numbers

import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

/**
 * Reads whole numbers as Int or Long and numbers with a fraction or exponent as Double.
 * Anything that fails to parse falls back to a LazilyParsedNumber.
 */
class NumberParsingStrategy : ToNumberStrategy {
    override fun readNumber(reader: JsonReader): Number {
        val numberStr = reader.nextString()
        return runCatching {
            // No '.', 'e' or 'E' means an integer literal.
            if (
                !numberStr.contains(".") &&
                        !numberStr.contains("e") &&
                        !numberStr.contains("E")
            ) {
                // Checking the range via toLong keeps "3000000000" as Long. Digits past Long range
                // throw and end up as a LazilyParsedNumber.
                if (numberStr.toLong() in Int.MIN_VALUE..Int.MAX_VALUE) numberStr.toInt() else numberStr.toLong()
            } else {
                numberStr.toDouble()
            }
        }.getOrNull() ?: LazilyParsedNumber(numberStr)
    }
}
