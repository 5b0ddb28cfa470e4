/*
 * Passes each field of an Envelope.Body on to a builder supplied by the caller and returns the
 * body that builder builds; the wrapper keeps no copy of the values.
 */
package dalmerel

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp

class BodyDsl private constructor(private val builder: Envelope.Body.Builder) {

    /**
     * Key and value share the Timestamp type, so passing them the wrong way round still
     * compiles.
     */
    fun setKey(value: Timestamp){
        builder.setKey(value)
    }

    fun setSection(value: BodySection){
        builder.setSection(value)
    }

    fun setValue(value: Timestamp){
        builder.setValue(value)
    }

    fun setByteStringValue(value: ByteString){
        builder.setByteStringValue(value)
    }

    fun setReport(value: BodyReport){
        builder.setReport(value)
    }

    fun setDetails(value: BodyDetails){
        builder.setDetails(value)
    }

    fun setExtras(value: BodyExtras){
        builder.setExtras(value)
    }

    /**
     * The result reflects every setter applied to this builder, including calls made on it outside
     * this wrapper.
     */
    fun build(): Envelope.Body {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: Envelope.Body.Builder): BodyDsl {
            return BodyDsl(builder)
        }
    }
}
