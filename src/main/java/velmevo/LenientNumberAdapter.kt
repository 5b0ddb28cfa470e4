/*
 * Reads each JSON number as a string and returns the narrowest fitting type. Text with a dot or an
 * exponent becomes Double. Other text becomes Int if it fits, otherwise Long. Text that fails to
 * parse is wrapped in LazilyParsedNumber.
 */
package velmevo

import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

class LenientNumberAdapter : ToNumberStrategy {
    override fun readNumber(reader: JsonReader): Number {
        val numberStr = reader.nextString()
        val number = runCatching {
            // For example, "1.5" gives Double, "42" gives Int, and "3000000000" is outside the Int
            // range, so it stays Long.
            if (numberStr.contains(".") || numberStr.contains("e") || numberStr.contains("E"))
                numberStr.toDouble()
            else {
                val asLong = numberStr.toLong()
                if (asLong >= Int.MIN_VALUE && asLong <= Int.MAX_VALUE)
                    numberStr.toInt()
                else
                    asLong
            }
        }.getOrNull()
        // A parse failure such as "abc" yields null from getOrNull, so the raw text is kept as a
        // LazilyParsedNumber.
        return (number as? Number) ?: LazilyParsedNumber(numberStr)
    }
}
