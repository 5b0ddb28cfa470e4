/*
 * Wraps a BidResult.Builder so callers can set metrics and an experimental response, then code in
 * this module calls build to get the BidResult.
 */
package gateway

public class BidResultDsl private constructor(
  private val builder: BidResult.Builder,
) {
  public fun setMetrics(value: Metrics) {
    builder.setMetrics(value)
  }

  public fun setExperimental(value: BidResponse) {
    builder.setExperimental(value)
  }

  internal fun build(): BidResult = builder.build()

  public companion object {
    public fun create(
      builder: BidResult.Builder,
    ): BidResultDsl = BidResultDsl(builder)
  }
}
