/*
 * Collects client details on a wrapped ClientDetails.Builder. Callers get a wrapper through
 * create, write fields with the setters or the mediationProvider property, and code in this module
 * calls build to produce the ClientDetails. Every write goes straight to the builder passed to
 * create, and that builder is held by reference, so anything else holding it sees the same
 * changes.
 */
package gateway

import gatewayprotocol.v1.ClientInfoOuterClass.MediationProvider
import gatewayprotocol.v1.ClientInfoOuterClass.Platform

public class ClientDetailsDsl private constructor(
  private val builder: ClientDetails.Builder,
) {
  public fun setSdkVersionName(value: String) {
    builder.setSdkVersionName(value)
  }

  public fun setPlatform(value: Platform) {
    builder.setPlatform(value)
  }

  public fun setOsVersion(value: String) {
    builder.setOsVersion(value)
  }

  public fun setModel(value: String) {
    builder.setModel(value)
  }

  public fun setMake(value: String) {
    builder.setMake(value)
  }

  public fun setControllerCount(value: String) {
    builder.setControllerCount(value)
  }

  public fun setAppVersionBuildNumber(value: String) {
    builder.setAppVersionBuildNumber(value)
  }

  /**
   * Unlike the setter functions, this property can also be read, and it returns whatever the
   * builder currently holds.
   */
  public var mediationProvider: MediationProvider
    get() = builder.getMediationProvider()
    set(value) {
      builder.setMediationProvider(value)
    }

  public fun setMediationName(value: String) {
    builder.setMediationName(value)
  }

  public fun setMediationNameVersion(value: String) {
    builder.setMediationNameVersion(value)
  }

  public fun setMediationAdapterVersion(value: Int) {
    builder.setMediationAdapterVersion(value)
  }

  internal fun build(): ClientDetails = builder.build()

  public companion object {
    public fun create(
      builder: ClientDetails.Builder,
    ): ClientDetailsDsl = ClientDetailsDsl(builder)
  }
}
