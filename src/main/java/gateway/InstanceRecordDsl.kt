/*
 * Fills an InstanceRecord through a wrapped builder, taking nested Instance and Instrument
 * messages, several ByteString fields, a privacy flag and string fields, each passed to the
 * builder as given. Code in this module calls build once the fields are set.
 */
package gateway

import com.google.protobuf.ByteString

public class InstanceRecordDsl private constructor(
  private val builder: InstanceRecord.Builder,
) {
  /**
   * Takes a finished Instance, such as one returned by InstanceDsl.build, not its builder.
   */
  public fun setInstance(value: Instance) {
    builder.setInstance(value)
  }

  public fun setCsaInstrument(value: Instrument) {
    builder.setCsaInstrument(value)
  }

  public fun setId(value: ByteString) {
    builder.setId(value)
  }

  public fun setPlatform(value: ByteString) {
    builder.setPlatform(value)
  }

  public fun setRgpianAttestationToken(value: ByteString) {
    builder.setRgpianAttestationToken(value)
  }

  public fun setVersion(value: ByteString) {
    builder.setVersion(value)
  }

  public fun setEnablePrivacy(value: Boolean) {
    builder.setEnablePrivacy(value)
  }

  public fun setName(value: String) {
    builder.setName(value)
  }

  public fun setAdid(value: String) {
    builder.setAdid(value)
  }

  public fun setChecksum(value: String) {
    builder.setChecksum(value)
  }

  public fun setValue(value: String) {
    builder.setValue(value)
  }

  internal fun build(): InstanceRecord = builder.build()

  public companion object {
    public fun create(
      builder: InstanceRecord.Builder,
    ): InstanceRecordDsl = InstanceRecordDsl(builder)
  }
}
