/*
 * Gives a zero or empty default for a type's class. Nullability is not checked, so String? also
 * gets "".
 */
package velmevo

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * A classifier that is not a KClass, such as a type parameter, fails the cast and falls through to
 * null.
 */
internal fun KType.defaultValue(): Any? = when (classifier as? KClass<*>) {
    String::class -> ""
    Boolean::class -> false
    Byte::class -> 0.toByte()
    Char::class -> 0.toChar()
    Double::class -> 0.0
    Float::class -> 0f
    // Boxed Integer classifier, checked besides the primitive Int.
    java.lang.Integer::class -> 0
    Int::class -> 0
    Long::class -> 0L
    Short::class -> 0.toShort()
    else -> null
}
