/*
 * Nests a DSL for DynamicDeviceInfo inside an object, so callers reach the wrapper as
 * DynamicDeviceInfoKt.Dsl. Each setter passes its value unchanged to the wrapped builder. The
 * setters cover battery, memory, disk, network, locale and activity fields. _build then produces
 * the message from whatever has been set by then. The builder is held by reference, so the wrapper
 * and its creator share one mutable state.
 */
package melvora

import gatewayprotocol.v1.DynamicDeviceInfoOuterClass.ConnectionType

object DynamicDeviceInfoKt {
  class Dsl private constructor(
    private val builder: DynamicDeviceInfo.Builder
  ) {
    fun setPlatformDetails(value: DynamicDeviceInfo.PlatformDetails) {
      builder.setPlatformDetails(value)
    }

    fun setBatteryLevel(value: Double) {
      builder.setBatteryLevel(value)
    }

    fun setConnectionType(value: ConnectionType) {
      builder.setConnectionType(value)
    }

    fun setFreeMemory(value: Long) {
      builder.setFreeMemory(value)
    }

    fun setLanguage(value: String) {
      builder.setLanguage(value)
    }

    fun setFreeDiskSpace(value: Long) {
      builder.setFreeDiskSpace(value)
    }

    fun setNetworkOperator(value: String) {
      builder.setNetworkOperator(value)
    }

    fun setBatteryStatus(value: Int) {
      builder.setBatteryStatus(value)
    }

    fun setHeadsetConnected(value: Boolean) {
      builder.setHeadsetConnected(value)
    }

    fun setAppActive(value: Boolean) {
      builder.setAppActive(value)
    }

    fun setLimitedTracking(value: Boolean) {
      builder.setLimitedTracking(value)
    }

    fun setUptime(value: Long) {
      builder.setUptime(value)
    }

    fun _build(): DynamicDeviceInfo = builder.build()

    fun setLowPowerMode(value: Boolean) {
      builder.setLowPowerMode(value)
    }

    fun setTimeZone(value: String) {
      builder.setTimeZone(value)
    }

    fun setNetworkOperatorName(value: String) {
      builder.setNetworkOperatorName(value)
    }

    companion object {
      @JvmSynthetic
      fun create(
        builder: DynamicDeviceInfo.Builder
      ): Dsl = Dsl(builder)
    }
  }
}
