/*
 * Lets callers fill a DeviceRequest through setters that forward to the wrapped builder, then call
 * _build for the finished message. The wrapper keeps a reference to the builder rather than a
 * copy, so the code that supplied it sees every change.
 */
package melvora

import com.google.protobuf.ByteString

class DeviceRequestDsl private constructor(
  private val builder: DeviceRequest.Builder
) {
  fun setSessionToken(value: ByteString) {
    builder.setSessionToken(value)
  }

  fun setDynamicDeviceInfo(value: DynamicDeviceInfo) {
    builder.setDynamicDeviceInfo(value)
  }

  fun setIntFields(value: IntFields) {
    builder.setIntFields(value)
  }

  fun setDeviceSettings(value: DeviceSettings) {
    builder.setDeviceSettings(value)
  }

  fun setAuthToken(value: ByteString) {
    builder.setAuthToken(value)
  }

  fun setClientInfo(value: ClientInfo) {
    builder.setClientInfo(value)
  }

  /**
   * Uses whatever the builder holds at the moment of the call.
   */
  fun _build(): DeviceRequest = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: DeviceRequest.Builder
    ): DeviceRequestDsl = DeviceRequestDsl(builder)
  }
}
