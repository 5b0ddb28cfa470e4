/*
 * Wraps a BinaryRecord builder: each setter writes straight into that builder, and _build turns
 * its current state into the message.
 */
package melvora

import com.google.protobuf.ByteString

class BinaryRecordDsl private constructor(
  private val builder: BinaryRecord.Builder
) {
  fun setData(value: ByteString) {
    builder.setData(value)
  }

  fun setVersion(value: Int) {
    builder.setVersion(value)
  }

  fun setChecksum(value: ByteString) {
    builder.setChecksum(value)
  }

  fun setDetails(value: RecordDetails) {
    builder.setDetails(value)
  }

  fun setFlags(value: Int) {
    builder.setFlags(value)
  }

  fun setLabel(value: TextEntry) {
    builder.setLabel(value)
  }

  fun setIdentifier(value: ByteString) {
    builder.setIdentifier(value)
  }

  fun setMetadata(value: ByteString) {
    builder.setMetadata(value)
  }

  fun _build(): BinaryRecord = builder.build()

  companion object {
    // Because the constructor is private, this is the only way to wrap a builder, and
    // @JvmSynthetic hides it from Java sources.
    @JvmSynthetic
    fun create(
      builder: BinaryRecord.Builder
    ): BinaryRecordDsl = BinaryRecordDsl(builder)
  }
}
