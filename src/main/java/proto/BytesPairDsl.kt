/*
 * Wraps a caller-supplied BytesPair.Builder so its two byte-string fields can be set by method
 * calls before build produces the message.
 */
package proto

class BytesPairDsl private constructor(
  private val builder: BytesPair.Builder
) {
  fun setFirstBytes(value: com.google.protobuf.ByteString) {
    builder.setFirstBytes(value)
  }
  fun setSecondBytes(value: com.google.protobuf.ByteString) {
    builder.setSecondBytes(value)
  }
  fun build(): BytesPair {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: BytesPair.Builder): BytesPairDsl = BytesPairDsl(builder)
  }
}
