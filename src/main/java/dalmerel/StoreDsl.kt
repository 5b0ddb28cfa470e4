/*
 * Passes thirteen string setters and three int setters on to a CacheConfig.Store.Builder given to
 * create, and builds the Store that CacheConfigKt.Dsl.setStore accepts. No field is checked or
 * converted here, so values reach the builder exactly as given, and any rule on them lives in that
 * builder.
 */
package dalmerel

class StoreDsl private constructor(private val builder: CacheConfig.Store.Builder) {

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

    fun setStringValue5(value: String){
        builder.setStringValue5(value)
    }

    fun setStringValue6(value: String){
        builder.setStringValue6(value)
    }

    fun setStringValue7(value: String){
        builder.setStringValue7(value)
    }

    fun setStringValue8(value: String){
        builder.setStringValue8(value)
    }

    fun setStringValue9(value: String){
        builder.setStringValue9(value)
    }

    fun setStringValue10(value: String){
        builder.setStringValue10(value)
    }

    fun setStringValue11(value: String){
        builder.setStringValue11(value)
    }

    fun setStringValue12(value: String){
        builder.setStringValue12(value)
    }

    fun setStringValue13(value: String){
        builder.setStringValue13(value)
    }

    fun setIntValue1(value: Int){
        builder.setIntValue1(value)
    }

    fun setIntValue2(value: Int){
        builder.setIntValue2(value)
    }

    fun setIntValue3(value: Int){
        builder.setIntValue3(value)
    }

    /**
     * The returned Store has the type CacheConfigKt.Dsl.setStore takes, so it can be attached to a
     * cache config directly.
     */
    fun build(): CacheConfig.Store {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: CacheConfig.Store.Builder): StoreDsl {
            return StoreDsl(builder)
        }
    }
}
