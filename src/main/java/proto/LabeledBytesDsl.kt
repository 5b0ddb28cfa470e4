/*
 * Wraps a caller-supplied LabeledBytes.Builder, setting a label and two byte-string fields on it
 * in any order before build creates the message.
 */
package proto

class LabeledBytesDsl private constructor(
  private val builder: LabeledBytes.Builder
) {
  fun setBytes(value: com.google.protobuf.ByteString) {
    builder.setBytes(value)
  }
  fun setLabel(value: kotlin.String) {
    builder.setLabel(value)
  }
  fun setOtherBytes(value: com.google.protobuf.ByteString) {
    builder.setOtherBytes(value)
  }
  fun build(): LabeledBytes {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: LabeledBytes.Builder): LabeledBytesDsl = LabeledBytesDsl(builder)
  }
}
