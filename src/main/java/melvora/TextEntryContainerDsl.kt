/*
 * Wraps a TextEntryContainer builder whose single setter stores one TextEntry; _build turns the
 * builder's current state into the message.
 */
package melvora

class TextEntryContainerDsl private constructor(
  private val builder: TextEntryContainer.Builder
) {
  fun setEntry(value: TextEntry) {
    builder.setEntry(value)
  }

  fun _build(): TextEntryContainer = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: TextEntryContainer.Builder
    ): TextEntryContainerDsl = TextEntryContainerDsl(builder)
  }
}
