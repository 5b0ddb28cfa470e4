/*
 * Wraps an AdRequestInfo.Builder supplied by the caller, passes each setter call on to it
 * unchanged, and returns what that builder's build produces. The wrapper keeps no state of its
 * own, so every value set through it lands on the passed-in builder.
 */
package dalmerel

import com.google.protobuf.ByteString
import gatewayprotocol.v1.AdRequestOuterClass.AdRequestType

class AdRequestInfoDsl private constructor(private val builder: AdRequestInfo.Builder) {

    fun setCacheConfig(value: CacheConfig){
        builder.setCacheConfig(value)
    }

    fun setType(value: AdRequestType){
        builder.setType(value)
    }

    fun setSection(value: RequestSection){
        builder.setSection(value)
    }

    fun setPayloadBytes(value: ByteString){
        builder.setPayloadBytes(value)
    }

    fun setChecker(value: Checker){
        builder.setChecker(value)
    }

    fun setExtras(value: RequestExtras){
        builder.setExtras(value)
    }

    /**
     * Takes an IntPair that is already built, for example the result of IntPairDsl.build, not a
     * nested builder.
     */
    fun setIntPair(value: IntPair){
        builder.setIntPair(value)
    }

    fun setStringValue1(value:String){
        builder.setStringValue1(value)
    }

    fun setBoolValue1(value:Boolean){
        builder.setBoolValue1(value)
    }

    fun setIntValue1(value:Int){
        builder.setIntValue1(value)
    }

    fun build(): AdRequestInfo{
        return builder.build()
    }

    companion object Factory {
        /**
         * This is the only way to get an instance, since the constructor is private; wrapping the
         * same builder twice gives two wrappers that write to one builder.
         */
        fun create(builder: AdRequestInfo.Builder): AdRequestInfoDsl {
            return AdRequestInfoDsl(builder)
        }
    }
}
