/*
 * Sets the fields of a DeliveryRecord through a wrapped builder. Each setter passes its value on
 * unchanged, and build, visible only inside this module, produces the record. The wrapper keeps no
 * state of its own, so two wrappers created over the same builder write into one record.
 */
package gateway

import com.google.protobuf.ByteString

public class DeliveryRecordDsl private constructor(
  private val builder: DeliveryRecord.Builder,
) {
  public fun setOperation(value: Operation) {
    builder.setOperation(value)
  }

  public fun setAdid(value: Metrics) {
    builder.setAdid(value)
  }

  public fun setIdfa(value: BidRequest) {
    builder.setIdfa(value)
  }

  public fun setPlacement(value: Placement) {
    builder.setPlacement(value)
  }

  public fun setConversionId(value: ByteString) {
    builder.setConversionId(value)
  }

  public fun setMaid(value: DeliveryReport) {
    builder.setMaid(value)
  }

  public fun setPage(value: Instrument) {
    builder.setPage(value)
  }

  public fun setAd(value: Int) {
    builder.setAd(value)
  }

  public fun setCookie(value: BidResponse) {
    builder.setCookie(value)
  }

  public fun setDeliveryStatus(value: ByteString) {
    builder.setDeliveryStatus(value)
  }

  internal fun build(): DeliveryRecord = builder.build()

  public companion object {
    // The constructor is private, so this is the only way to get a wrapper.
    public fun create(
      builder: DeliveryRecord.Builder,
    ): DeliveryRecordDsl = DeliveryRecordDsl(builder)
  }
}
