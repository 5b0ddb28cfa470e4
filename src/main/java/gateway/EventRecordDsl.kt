/*
 * Builds an EventRecord by passing each setter's value to a wrapped builder: Metrics, BidRequest
 * and BidResponse messages, several ByteString fields, a string and an OperativeEventType. Callers
 * get the wrapper from create but cannot finish it themselves, because build is internal and only
 * code in this module turns the collected fields into the record.
 */
package gateway

import com.google.protobuf.ByteString

import gatewayprotocol.v1.OperativeEventRequestOuterClass.OperativeEventType

public class EventRecordDsl private constructor(
  private val builder: EventRecord.Builder,
) {
  public fun setMetrics(value: Metrics) {
    builder.setMetrics(value)
  }

  public fun setConsentInfo(value: String) {
    builder.setConsentInfo(value)
  }

  public fun setBidRequest(value: BidRequest) {
    builder.setBidRequest(value)
  }

  public fun setBidResponse(value: BidResponse) {
    builder.setBidResponse(value)
  }

  public fun setVendorToken(value: ByteString) {
    builder.setVendorToken(value)
  }

  public fun setIdentifierForAdvertising(value: ByteString) {
    builder.setIdentifierForAdvertising(value)
  }

  public fun setOperation(value: Operation) {
    builder.setOperation(value)
  }

  public fun setOtherVendorToken(value: ByteString) {
    builder.setOtherVendorToken(value)
  }

  public fun setPayload(value: ByteString) {
    builder.setPayload(value)
  }

  public fun setType(value: OperativeEventType) {
    builder.setType(value)
  }

  internal fun build(): EventRecord = builder.build()

  public companion object {
    public fun create(
      builder: EventRecord.Builder,
    ): EventRecordDsl = EventRecordDsl(builder)
  }
}
