/*
 * Wraps a Payload.Builder so its byte payload and count can be set before build returns the
 * message.
 */
package proto

class PayloadDsl private constructor(
  private val builder: Payload.Builder
) {
  fun setPayload(value: com.google.protobuf.ByteString) {
    builder.setPayload(value)
  }
  fun setCount(value: kotlin.Int) {
    builder.setCount(value)
  }
  fun build(): Payload {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: Payload.Builder): PayloadDsl = PayloadDsl(builder)
  }
}
