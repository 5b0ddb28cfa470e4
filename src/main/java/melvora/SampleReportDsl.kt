/*
 * Builds a SampleReport from a header, a context and four Sample values, each forwarded unchanged
 * to the wrapped builder before _build.
 */
package melvora

class SampleReportDsl private constructor(
  private val builder: SampleReport.Builder
) {
  fun setHeader(value: ReportHeader) {
    builder.setHeader(value)
  }

  fun setContext(value: ReportContext) {
    builder.setContext(value)
  }

  /**
   * All four sample setters take the same type, so the compiler cannot catch swapped calls.
   */
  fun setPeakSample(value: Sample) {
    builder.setPeakSample(value)
  }

  fun setInitialSample(value: Sample) {
    builder.setInitialSample(value)
  }

  fun setFinalSample(value: Sample) {
    builder.setFinalSample(value)
  }

  fun setAverageSample(value: Sample) {
    builder.setAverageSample(value)
  }

  fun _build(): SampleReport = builder.build()

  companion object {
    @JvmSynthetic
    fun create(
      builder: SampleReport.Builder
    ): SampleReportDsl = SampleReportDsl(builder)
  }
}
