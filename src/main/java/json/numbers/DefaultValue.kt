/*
 * Gives a zero-like default for a reflected type: empty string, false or a typed zero for
 * primitives; null for other classes and type parameters.
 */
package json.numbers

import kotlin.reflect.KClass
import kotlin.reflect.KType

fun KType.defaultValue(): Any? {
    val default = when (classifier as? KClass<*>) {
        String::class -> ""
        Boolean::class -> false
        Byte::class -> 0.toByte()
        Char::class -> 0.toChar()
        Double::class -> 0.0
        Float::class -> 0.0f
        java.lang.Integer::class -> 0
        Int::class -> 0
        Long::class -> 0.toLong()
        Short::class -> 0.toShort()

        else -> null
    }

    return default
}
