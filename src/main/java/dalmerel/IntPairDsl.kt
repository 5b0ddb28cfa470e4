/*
 * Thin wrapper that passes a count and an int value to an IntPair.Builder supplied through create,
 * and returns that builder's build result.
 */
package dalmerel

class IntPairDsl private constructor(private val builder: IntPair.Builder) {

    fun setCount(value: Int){
        builder.setCount(value)
    }

    fun setIntValue(value: Int){
        builder.setIntValue(value)
    }

    fun build(): IntPair {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: IntPair.Builder): IntPairDsl {
            return IntPairDsl(builder)
        }
    }
}
