/*
 * Sets an Instance's four string fields through a wrapped builder and returns the finished
 * Instance through the module-internal build, and create is the only way to make a wrapper.
 */
package gateway

public class InstanceDsl private constructor(
  private val builder: Instance.Builder,
) {
  public fun setName(value: String) {
    builder.setName(value)
  }

  public fun setAdid(value: String) {
    builder.setAdid(value)
  }

  public fun setValue(value: String) {
    builder.setValue(value)
  }

  public fun setGroup(value: String) {
    builder.setGroup(value)
  }

  internal fun build(): Instance = builder.build()

  public companion object {
    public fun create(
      builder: Instance.Builder,
    ): InstanceDsl = InstanceDsl(builder)
  }
}
