/*
 * Wraps an OperativeEventError.Builder so that an error type and one string can be set and built.
 * Because the builder comes from the caller, setting either value also changes that builder for
 * anyone else holding it.
 */
package dalmerel

import gatewayprotocol.v1.OperativeEventRequestOuterClass.OperativeEventErrorType

class OperativeEventErrorDsl private constructor(private val builder: OperativeEventError.Builder) {

    fun setErrorType(value: OperativeEventErrorType){
        builder.setErrorType(value)
    }

    fun setStringValue(value: String){
        builder.setStringValue(value)
    }

    fun build(): OperativeEventError {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: OperativeEventError.Builder): OperativeEventErrorDsl {
            return OperativeEventErrorDsl(builder)
        }
    }
}
