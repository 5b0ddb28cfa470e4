/*
 * Fills a TransactionEventRequest with product, transaction and store identifiers, a currency, a
 * raw payload, a protobuf Timestamp and a TransactionState. Each value is forwarded to the wrapped
 * builder, and _build produces the message.
 */
package melvora

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import gatewayprotocol.v1.TransactionEventRequestOuterClass.TransactionState

class TransactionEventRequestDsl private constructor(
  private val builder: TransactionEventRequest.Builder
) {
  fun setPayload(value: ByteString) {
    builder.setPayload(value)
  }

  fun setProductId(value: String) {
    builder.setProductId(value)
  }

  fun setTransactionId(value: String) {
    builder.setTransactionId(value)
  }

  fun setStoreName(value: String) {
    builder.setStoreName(value)
  }

  fun setTimestamp(value: Timestamp) {
    builder.setTimestamp(value)
  }

  /**
   * Takes any string as given; no currency format is checked here.
   */
  fun setCurrency(value: String) {
    builder.setCurrency(value)
  }

  fun setTransactionState(value: TransactionState) {
    builder.setTransactionState(value)
  }

  fun _build(): TransactionEventRequest = builder.build()

  companion object {
    // Java sources cannot see this factory.
    @JvmSynthetic
    fun create(
      builder: TransactionEventRequest.Builder
    ): TransactionEventRequestDsl = TransactionEventRequestDsl(builder)
  }
}
