/*
 * Builds Kotlin ClassId values for the fixed packages in StandardNames from plain string names.
 * Each helper wraps the string in Name.identifier under one package root. unsigned and withSuffix
 * derive a new short name from an existing one. invertMap swaps the keys and values of a lookup
 * table.
 */
@file:JvmName("ClassIds")

package callario

private val javaLang = FqName("java.lang")

/**
 * Resolves to the package java.lang.annotation.
 */
private val annotationId = javaLang.child(Name.identifier("annotation"))

/**
 * associate keeps the last pair for each key, so when two entries share a value, the later entry's
 * key wins in the result.
 */
private fun <K, V> invertMap(map: Map<K, V>): Map<V, K> =
    map.entries.associate { (key, value) -> value to key }

private fun topLevelClassId(s: String) = ClassId(StandardNames.basePackage, Name.identifier(s))

/**
 * Prefixes "U" to the short name and places it in the base package, so a class named Int becomes
 * UInt.
 */
private fun unsigned(classId: ClassId) =
    ClassId(StandardNames.basePackage, Name.identifier("U${classId.shortClassName.asString()}"))

private fun kotlinClassId(s: String): ClassId = ClassId(StandardNames.kotlin, Name.identifier(s))

private fun collectionsClassId(s: String): ClassId = ClassId(StandardNames.collections, Name.identifier(s))

private fun jvmClassId(s: String): ClassId = ClassId(StandardNames.jvm, Name.identifier(s))

private fun annotationClassId(s: String): ClassId = ClassId(StandardNames.annotation, Name.identifier(s))

// Appends the short name of the suffix class to the given name, in the suffix class's package.
private fun withSuffix(name: Name): ClassId =
    ClassId(
        StandardNames.suffixClassId.packageFqName,
        Name.identifier(name.asString() + StandardNames.suffixClassId.shortClassName.asString())
    )

/**
 * Places the name under the ranges package.
 */
private fun rangesClassId(s: String): ClassId = ClassId(StandardNames.ranges, Name.identifier(s))

private fun ioClassId(string: String): ClassId = ClassId(StandardNames.io, Name.identifier(string))
