/*
 * Fills a RequestEnvelope.PayloadHeader builder with request messages of several kinds, such as
 * config, consent, device or status requests, through forwarding setters, then builds it with
 * _build.
 */
package melvora

class PayloadHeaderDsl private constructor(
  private val builder: RequestEnvelope.PayloadHeader.Builder
) {
  /**
   * This has no backing field. Each read asks the builder again rather than returning a value
   * captured when the wrapper was made.
   */
  val diagnosticRequest: DiagnosticEventRequest
    @JvmName("getDiagnosticRequest")
    get() = builder.getDiagnosticEventRequest()

  fun setConfigRequest(value: ConfigRequest) {
    builder.setConfigRequest(value)
  }

  fun setDiagnosticEventRequest(value: DiagnosticEventRequest) {
    builder.setDiagnosticEventRequest(value)
  }

  fun setConsentRequest(value: ConsentRequest) {
    builder.setConsentRequest(value)
  }

  fun setOperationRequest(value: OperationRequest) {
    builder.setOperationRequest(value)
  }

  fun setTokenRequest(value: TokenRequest) {
    builder.setTokenRequest(value)
  }

  fun setDeviceRequest(value: DeviceRequest) {
    builder.setDeviceRequest(value)
  }

  fun setContentRequest(value: ContentRequest) {
    builder.setContentRequest(value)
  }

  fun setRefreshRequest(value: RefreshRequest) {
    builder.setRefreshRequest(value)
  }

  fun setStatusRequest(value: StatusRequest) {
    builder.setStatusRequest(value)
  }

  fun _build(): RequestEnvelope.PayloadHeader = builder.build()

  companion object {
    // @JvmSynthetic hides this factory from Java sources.
    @JvmSynthetic
    fun create(
      builder: RequestEnvelope.PayloadHeader.Builder
    ): PayloadHeaderDsl = PayloadHeaderDsl(builder)
  }
}
