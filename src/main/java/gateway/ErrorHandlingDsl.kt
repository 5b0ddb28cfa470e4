/*
 * Gathers error-handling settings, two flags and two integer codes, on a wrapped
 * ErrorHandling.Builder, and code in this module then calls build to turn them into an
 * ErrorHandling.
 */
package gateway

public class ErrorHandlingDsl private constructor(
  private val builder: ErrorHandling.Builder,
) {
  public fun setShouldSend(value: Boolean) {
    builder.setShouldSend(value)
  }

  public fun setHttpErrorCode(value: Int) {
    builder.setHttpErrorCode(value)
  }

  public fun setShouldFallback(value: Boolean) {
    builder.setShouldFallback(value)
  }

  public fun setErrorCode(value: Int) {
    builder.setErrorCode(value)
  }

  internal fun build(): ErrorHandling = builder.build()

  public companion object {
    public fun create(
      builder: ErrorHandling.Builder,
    ): ErrorHandlingDsl = ErrorHandlingDsl(builder)
  }
}
