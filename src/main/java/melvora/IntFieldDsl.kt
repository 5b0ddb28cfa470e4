/*
 * Exposes five Int fields of an IntFields builder as read-write properties. Every get and set goes
 * straight to the builder, and _build makes the message from the current values.
 */
package melvora

class IntFieldDsl private constructor(
  private val builder: IntFields.Builder
) {
  var first: Int
    @JvmName("getFirst")
    get() = builder.getFirst()
    @JvmName("setFirst")
    set(value) {
      builder.setFirst(value)
    }

  var second: Int
    @JvmName("getSecond")
    get() = builder.getSecond()
    @JvmName("setSecond")
    set(value) {
      builder.setSecond(value)
    }

  var third: Int
    @JvmName("getThird")
    get() = builder.getThird()
    @JvmName("setThird")
    set(value) {
      builder.setThird(value)
    }

  var fourth: Int
    @JvmName("getFourth")
    get() = builder.getFourth()
    @JvmName("setFourth")
    set(value) {
      builder.setFourth(value)
    }

  var fifth: Int
    @JvmName("getFifth")
    get() = builder.getFifth()
    @JvmName("setFifth")
    set(value) {
      builder.setFifth(value)
    }

  fun _build(): IntFields = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: IntFields.Builder
    ): IntFieldDsl = IntFieldDsl(builder)
  }
}
