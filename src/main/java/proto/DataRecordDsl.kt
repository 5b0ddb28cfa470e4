/*
 * Wraps a caller-supplied DataRecord.Builder; each setter writes one field into it, and build
 * turns the builder's current state into a message.
 */
package proto

class DataRecordDsl private constructor(
  private val builder: DataRecord.Builder
) {
  fun setData(value: com.google.protobuf.ByteString) {
    builder.setData(value)
  }
  fun setExtraBytes(value: com.google.protobuf.ByteString) {
    builder.setExtraBytes(value)
  }
  fun setName(value: kotlin.String) {
    builder.setName(value)
  }
  fun setSection(value: Section) {
    builder.setSection(value)
  }
  fun setOtherSection(value: Section) {
    builder.setOtherSection(value)
  }
  fun setSize(value: kotlin.Int) {
    builder.setSize(value)
  }
  /**
   * Each call copies the builder's current fields into a separate message, so setters called
   * afterwards do not change messages already built.
   */
  fun build(): DataRecord {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: DataRecord.Builder): DataRecordDsl = DataRecordDsl(builder)
  }
}
