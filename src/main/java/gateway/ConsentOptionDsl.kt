/*
 * Fills a wrapped ConsentOption.Builder with a consent type, a choice and a vendor ID, and build,
 * which only code in this module can call, returns the result.
 */
package gateway

import gatewayprotocol.v1.DeveloperConsentOuterClass.DeveloperConsentChoice
import gatewayprotocol.v1.DeveloperConsentOuterClass.DeveloperConsentType

public class ConsentOptionDsl private constructor(
  private val builder: ConsentOption.Builder,
) {
  /**
   * Can be read as well as written, and the getter asks the builder for its current type.
   */
  public var type: DeveloperConsentType
    get() = builder.getType()
    set(value) {
      builder.setType(value)
    }

  public fun setChoice(value: DeveloperConsentChoice) {
    builder.setChoice(value)
  }

  public fun setVendorId(value: String) {
    builder.setVendorId(value)
  }

  internal fun build(): ConsentOption = builder.build()

  public companion object {
    public fun create(
      builder: ConsentOption.Builder,
    ): ConsentOptionDsl = ConsentOptionDsl(builder)
  }
}
