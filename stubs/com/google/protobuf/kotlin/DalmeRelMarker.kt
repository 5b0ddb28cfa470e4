package com.google.protobuf.kotlin

/**
 * Stand-in: the DSL marker that dalmerel's CacheConfigKt and EnvelopeKt carry, protobuf-kotlin-lite's
 * [ProtoDslMarker] under the name the SDK's renamer gave it (no served artifact has this name).
 */
@DslMarker
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class DalmeRelMarker
