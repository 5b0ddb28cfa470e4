/*
 * Wraps a ClientDetails.Builder and passes on setters for platform, mediation provider and plain
 * string, int and boolean fields. It is the only wrapper here that also reads a field back. Values
 * go straight into the caller's builder, so build returns them together with anything set on that
 * builder directly.
 */
package dalmerel

import gatewayprotocol.v1.ClientInfoOuterClass.MediationProvider
import gatewayprotocol.v1.ClientInfoOuterClass.Platform

class ClientDetailsDsl private constructor(private val builder: ClientDetails.Builder) {

    /**
     * Reads from the builder, so the result reflects its current state, whether the value was set
     * through this wrapper or not.
     */
    fun getMediationProvider(): MediationProvider{
        return builder.getMediationProvider()
    }

    fun setPlatform(value: Platform){
        builder.setPlatform(value)
    }

    fun setMediationProvider(value: MediationProvider){
        builder.setMediationProvider(value)
    }

    fun setStringValue1(value: String){
        builder.setStringValue1(value)
    }

    fun setStringValue2(value: String){
        builder.setStringValue2(value)
    }

    fun setStringValue3(value: String){
        builder.setStringValue3(value)
    }

    fun setStringValue4(value: String){
        builder.setStringValue4(value)
    }

    fun setIntValue1(value: Int){
        builder.setIntValue1(value)
    }

    fun setBoolValue1(value: Boolean){
        builder.setBoolValue1(value)
    }

    fun build(): ClientDetails {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: ClientDetails.Builder): ClientDetailsDsl {
            return ClientDetailsDsl(builder)
        }
    }
}
