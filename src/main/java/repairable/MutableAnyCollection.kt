package repairable

/**
 * Adds no members; it only joins MutableCollection<Any> with KMutableCollection.
 */
interface MutableAnyCollection : MutableCollection<Any>, kotlin.jvm.internal.markers.KMutableCollection {


}
