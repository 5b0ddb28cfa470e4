/*
 * Sets four int fields on an IntQuad.Builder supplied by the caller through named setters and
 * returns its build result. The wrapper stores nothing beyond the builder reference, so its state
 * is the builder's.
 */
package dalmerel

class IntQuadDsl private constructor(private val builder: IntQuad.Builder) {

    fun setFirst(value: Int){
        builder.setFirst(value)
    }

    fun setSecond(value: Int){
        builder.setSecond(value)
    }

    fun setThird(value: Int){
        builder.setThird(value)
    }

    fun setFourth(value: Int){
        builder.setFourth(value)
    }

    fun build(): IntQuad {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: IntQuad.Builder): IntQuadDsl {
            return IntQuadDsl(builder)
        }
    }
}
