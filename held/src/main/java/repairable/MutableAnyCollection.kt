package repairable

/**
 * Adds no members; it only joins MutableCollection<Any> with CollectionMarker.
 */
interface MutableAnyCollection : MutableCollection<Any>, condisciple.CollectionMarker {


}
