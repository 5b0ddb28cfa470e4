/*
 * Provides a Kotlin DSL over CacheConfig.CacheConfigBuilder. Scalar setters go straight to the
 * builder, and the repeated stores field appears as a DslList whose add and clear extensions write
 * back to that builder. A nested Store message is set whole. Creation and build are internal but
 * published, so public inline functions can call them, while JvmSynthetic hides them from Java.
 * ProtoDslMarker stops nested DSL blocks from reaching this Dsl's members through an outer
 * receiver.
 */
package dalmerel

object CacheConfigKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val builder: CacheConfig.CacheConfigBuilder
  ) {
    companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory; because the
       * constructor is private, it is the only path to a Dsl.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun create(builder: CacheConfig.CacheConfigBuilder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun build(): CacheConfig = builder.build()

    fun setLongValue1(value: kotlin.Long) {
      builder.setLongValue1(value)
    }

    fun setLongValue2(value: kotlin.Long) {
      builder.setLongValue2(value)
    }

    fun setLongValue3(value: kotlin.Long) {
      builder.setLongValue3(value)
    }

    fun setIntValue1(value: kotlin.Int) {
      builder.setIntValue1(value)
    }

    fun setIntValue2(value: kotlin.Int) {
      builder.setIntValue2(value)
    }

    fun setIntValue3(value: kotlin.Int) {
      builder.setIntValue3(value)
    }

    fun setIntValue4(value: kotlin.Int) {
      builder.setIntValue4(value)
    }

    fun setBoolValue1(value: kotlin.Boolean) {
      builder.setBoolValue1(value)
    }

    fun setBoolValue2(value: kotlin.Boolean) {
      builder.setBoolValue2(value)
    }

    /**
     * The stores of the builder, wrapped as a DSL list.
     */
    val stores: com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>
      /**
       * JvmName fixes the JVM getter name as getStores; each read wraps the builder's current list
       * in a fresh DslList.
       */
      @JvmName("getStores")
      get() = com.google.protobuf.kotlin.DslList(
        builder.getStoresList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    class StoresProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Add the specified values to [these Stores][CacheConfigKt.Dsl.stores].
     * @param values The values to add.
     */
    fun com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>.addAllStores(values: kotlin.collections.Iterable<kotlin.String>) {
      // The receiver only selects this overload for the stores list; its contents are never read,
      // and the values go directly to the builder.
      builder.addAllStores(values)
    }

    /**
     * Clear the values of [these Stores][CacheConfigKt.Dsl.stores].
     */
    fun com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>.clearStores() {
      builder.clearStores()
    }

    fun setStringValue1(value: kotlin.String) {
      builder.setStringValue1(value)
    }

    fun setStringValue2(value: kotlin.String) {
      builder.setStringValue2(value)
    }

    fun setStringValue3(value: kotlin.String) {
      builder.setStringValue3(value)
    }

    fun setStringValue4(value: kotlin.String) {
      builder.setStringValue4(value)
    }

    fun setStringValue5(value: kotlin.String) {
      builder.setStringValue5(value)
    }

    fun setStringValue6(value: kotlin.String) {
      builder.setStringValue6(value)
    }

    fun setStringValue7(value: kotlin.String) {
      builder.setStringValue7(value)
    }

    fun setStringValue8(value: kotlin.String) {
      builder.setStringValue8(value)
    }

    /**
     * Takes a Store that is already built, for example the result of StoreDsl.build, rather than a
     * nested builder.
     */
    fun setStore(value: CacheConfig.Store) {
      builder.setStore(value)
    }
  }
}
