/*
 * Kotlin DSL over Envelope.Builder with a payload header property that can be read and written,
 * plus a setter for the body; both pass through to the builder.
 */
package dalmerel

object EnvelopeKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val builder: Envelope.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun create(builder: Envelope.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun build(): Envelope = builder.build()

    /**
     * JvmName fixes the Java accessor names as getPayload and setPayload; reading returns the
     * builder's current header, not a cached copy.
     */
    var payload: Envelope.PayloadHeader
      @JvmName("getPayload")
      get() = builder.getPayload()
      @JvmName("setPayload")
      set(value) {
        builder.setPayload(value)
      }

    fun setBody(value: Envelope.Body) {
      builder.setBody(value)
    }
  }
}
