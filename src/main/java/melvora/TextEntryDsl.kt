/*
 * Wraps a TextEntry builder: setText forwards the string, and _build produces the message from the
 * builder.
 */
package melvora

class TextEntryDsl private constructor(
  private val builder: TextEntry.Builder
) {
  fun setText(value: String) {
    builder.setText(value)
  }

  fun _build(): TextEntry = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: TextEntry.Builder
    ): TextEntryDsl = TextEntryDsl(builder)
  }
}
