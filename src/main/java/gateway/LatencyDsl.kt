/*
 * Records latency values on a wrapped Metrics.Latency.Builder, the builder type nested inside
 * Metrics. Each setter hands its value to the builder unchanged, with no unit conversion between
 * the millisecond, byte and flag fields. Build, internal to this module, returns the
 * Metrics.Latency.
 */
package gateway

public class LatencyDsl private constructor(
  private val builder: Metrics.Latency.Builder,
) {
  public fun setConnectivity(value: Boolean) {
    builder.setConnectivity(value)
  }

  public fun setClientLruTimeFoundMs(value: Long) {
    builder.setClientLruTimeFoundMs(value)
  }

  public fun setIsInstantBlindReject(value: Boolean) {
    builder.setIsInstantBlindReject(value)
  }

  public fun setBlindBidCalculationTimeMs(value: Int) {
    builder.setBlindBidCalculationTimeMs(value)
  }

  public fun setBodySerializationLatencyMs(value: Boolean) {
    builder.setBodySerializationLatencyMs(value)
  }

  public fun setRequestSizeBytes(value: Double) {
    builder.setRequestSizeBytes(value)
  }

  public fun setClientTimeBidderHttpBidRequestSentMs(value: Long) {
    builder.setClientTimeBidderHttpBidRequestSentMs(value)
  }

  public fun setClientBatchResponseReceiptElapsedTimeMs(value: Double) {
    builder.setClientBatchResponseReceiptElapsedTimeMs(value)
  }

  public fun setHttpResponseCode(value: Int) {
    builder.setHttpResponseCode(value)
  }

  public fun setIsOptimizedByDebitAugury(value: Boolean) {
    builder.setIsOptimizedByDebitAugury(value)
  }

  /**
   * Returns the nested Metrics.Latency, not a Metrics, and the wrapper holds no state apart from
   * the builder.
   */
  internal fun build(): Metrics.Latency = builder.build()

  public companion object {
    public fun create(
      builder: Metrics.Latency.Builder,
    ): LatencyDsl = LatencyDsl(builder)
  }
}
