/*
 * Wraps a PolicyConfig.Builder, which takes a NumericSettings message and a retry policy before
 * build.
 */
package proto

class PolicyConfigDsl private constructor(
  private val builder: PolicyConfig.Builder
) {
  fun setNumber(value: NumericSettings) {
    builder.setNumber(value)
  }
  /**
   * Writes the builder's retry policy field.
   */
  fun setPolicy(value: RetryPolicy) {
    builder.setRetryPolicy(value)
  }
  fun build(): PolicyConfig {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: PolicyConfig.Builder): PolicyConfigDsl = PolicyConfigDsl(builder)
  }
}
