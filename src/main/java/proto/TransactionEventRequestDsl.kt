/*
 * Wraps a TransactionEventRequest.Builder: callers append repeated chain transaction data through
 * a DslList view, set the store type and the context and metadata submessages, then build the
 * request from the builder's accumulated state.
 */
package proto

@OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class TransactionEventRequestDsl private constructor(
  private val builder: TransactionEventRequest.Builder
) {
  /**
   * A new DslList over the builder's current list is made on each access.
   */
  val transactionData: com.google.protobuf.kotlin.DslList<TransactionEventRequest.ChainTransactionData, com.google.protobuf.kotlin.DslProxy>
    @JvmName("getTransactionData")
    get() = com.google.protobuf.kotlin.DslList(builder.getTransactionDataList())
  /**
   * Usable only within this wrapper; it appends the values to the builder.
   */
  fun com.google.protobuf.kotlin.DslList<TransactionEventRequest.ChainTransactionData, com.google.protobuf.kotlin.DslProxy>.addAll(values: Iterable<TransactionEventRequest.ChainTransactionData>) {
    builder.addAllTransactionData(values)
  }
  fun setStoreType(value: gatewayprotocol.v1.TransactionEventRequestOuterClass.StoreType) {
    builder.setStoreType(value)
  }
  fun setEventContext(value: EventContext) {
    builder.setEventContext(value)
  }
  fun setEventMetadata(value: EventMetadata) {
    builder.setEventMetadata(value)
  }
  fun build(): TransactionEventRequest {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: TransactionEventRequest.Builder): TransactionEventRequestDsl = TransactionEventRequestDsl(builder)
  }
}
