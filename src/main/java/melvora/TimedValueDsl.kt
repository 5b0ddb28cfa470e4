/*
 * Pairs a Long value with a protobuf Timestamp on a TimedValue builder; both setters forward to
 * it, and _build creates the message.
 */
package melvora

import com.google.protobuf.Timestamp

class TimedValueDsl private constructor(
  private val builder: TimedValue.Builder
) {
  fun setValue(value: Long) {
    builder.setValue(value)
  }

  fun setTime(value: Timestamp) {
    builder.setTime(value)
  }

  fun _build(): TimedValue = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: TimedValue.Builder
    ): TimedValueDsl = TimedValueDsl(builder)
  }
}
