/*
 * Wraps a ValueTriple.Builder with setters for three int fields; each writes straight into the
 * builder, and build produces the message from its current values.
 */
package proto

class ValueTripleDsl private constructor(
  private val builder: ValueTriple.Builder
) {
  fun setFirstValue(value: kotlin.Int) {
    builder.setFirstValue(value)
  }
  fun setSecondValue(value: kotlin.Int) {
    builder.setSecondValue(value)
  }
  fun setThirdValue(value: kotlin.Int) {
    builder.setThirdValue(value)
  }
  fun build(): ValueTriple {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: ValueTriple.Builder): ValueTripleDsl = ValueTripleDsl(builder)
  }
}
