/*
 * Wraps a NumericSettings.Builder with one setter per field (three ints, a flag and two floats);
 * calls change the shared builder in any order, and build turns its current values into a message.
 */
package proto

class NumericSettingsDsl private constructor(
  private val builder: NumericSettings.Builder
) {
  fun setFirstCount(value: kotlin.Int) {
    builder.setFirstCount(value)
  }
  fun setSecondCount(value: kotlin.Int) {
    builder.setSecondCount(value)
  }
  fun setThirdCount(value: kotlin.Int) {
    builder.setThirdCount(value)
  }
  fun setFlag(value: kotlin.Boolean) {
    builder.setFlag(value)
  }
  fun setRatio(value: kotlin.Float) {
    builder.setRatio(value)
  }
  fun setFactor(value: kotlin.Float) {
    builder.setFactor(value)
  }
  fun build(): NumericSettings {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: NumericSettings.Builder): NumericSettingsDsl = NumericSettingsDsl(builder)
  }
}
