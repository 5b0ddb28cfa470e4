/*
 * Exposes a Flags.Builder through properties and a setter that write through to it, so build sees
 * each change.
 */
package proto

class FlagsDsl private constructor(
  private val builder: Flags.Builder
) {
  /**
   * Read-only here: the first flag can be read but not changed through this wrapper.
   */
  val firstFlag: kotlin.Boolean
    @JvmName("getFirstFlag")
    get() = builder.getFirstFlag()
  var secondFlag: kotlin.Boolean
    @JvmName("getSecondFlag")
    get() = builder.getSecondFlag()
    @JvmName("setSecondFlag")
    set(value) {
      builder.setSecondFlag(value)
    }
  fun setThirdFlag(value: kotlin.Boolean) {
    builder.setThirdFlag(value)
  }
  fun build(): Flags {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: Flags.Builder): FlagsDsl = FlagsDsl(builder)
  }
}
