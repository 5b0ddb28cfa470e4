/*
 * Lets callers read and append the repeated Struct options of an OptionsMessage.Builder through
 * DslList before building the message.
 */
package proto

@OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
class OptionsMessageDsl private constructor(
  private val builder: OptionsMessage.Builder
) {
  val options: com.google.protobuf.kotlin.DslList<com.google.protobuf.Struct, com.google.protobuf.kotlin.DslProxy>
    @JvmName("getOptions")
    get() = com.google.protobuf.kotlin.DslList(builder.getOptionsList())
  /**
   * Callable only inside this wrapper's scope; it appends values to the builder's options rather
   * than to the receiver list.
   */
  @JvmName("addAllOptions")
  fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Struct, com.google.protobuf.kotlin.DslProxy>.addAll(values: Iterable<com.google.protobuf.Struct>) {
    builder.addAllOptions(values)
  }
  fun build(): OptionsMessage {
    val _builder = builder.build()
    return _builder
  }
  companion object {
    fun create(builder: OptionsMessage.Builder): OptionsMessageDsl = OptionsMessageDsl(builder)
  }
}
