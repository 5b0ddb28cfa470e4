package callario

/**
 * The name types that ClassIds.kt builds on (the Kotlin compiler's FqName, Name, ClassId and
 * StandardNames, whose artifact is not on this build's class path): just the members it calls.
 */
class Name private constructor(private val name: String) {
    fun asString(): String = name

    override fun equals(other: Any?): Boolean = other is Name && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name

    companion object {
        /** One path segment: not empty, and holding no dot or slash. */
        fun identifier(name: String): Name {
            require(name.isNotEmpty() && '.' !in name && '/' !in name) { "not an identifier: $name" }
            return Name(name)
        }
    }
}

/** A dotted package path, e.g. "kotlin.collections"; the empty path is the root package. */
class FqName(private val fqName: String) {
    fun child(name: Name): FqName =
        FqName(if (fqName.isEmpty()) name.asString() else fqName + "." + name.asString())

    fun asString(): String = fqName

    override fun equals(other: Any?): Boolean = other is FqName && other.fqName == fqName

    override fun hashCode(): Int = fqName.hashCode()

    override fun toString(): String = fqName
}

/** A top-level class: its package and its short name. Printed as "kotlin/collections/List". */
class ClassId(val packageFqName: FqName, val shortClassName: Name) {
    override fun equals(other: Any?): Boolean =
        other is ClassId && other.packageFqName == packageFqName && other.shortClassName == shortClassName

    override fun hashCode(): Int = 31 * packageFqName.hashCode() + shortClassName.hashCode()

    override fun toString(): String {
        val pkg = packageFqName.asString()
        return if (pkg.isEmpty()) shortClassName.asString()
        else pkg.replace('.', '/') + "/" + shortClassName.asString()
    }
}

/** The packages of the Kotlin built-ins. */
object StandardNames {
    val kotlin = FqName("kotlin")
    val basePackage = kotlin
    val collections = kotlin.child(Name.identifier("collections"))
    val jvm = kotlin.child(Name.identifier("jvm"))
    val annotation = kotlin.child(Name.identifier("annotation"))
    val ranges = kotlin.child(Name.identifier("ranges"))
    val io = kotlin.child(Name.identifier("io"))

    /** The class whose short name withSuffix appends: kotlin.Array (Int gives IntArray). */
    val suffixClassId = ClassId(kotlin, Name.identifier("Array"))
}
