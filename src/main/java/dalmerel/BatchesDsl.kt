/*
 * Exposes the repeated string batch field of a Batches.Builder as a protobuf DslList, and passes
 * list edits and build on to that builder.
 */
package dalmerel

import com.google.protobuf.kotlin.DslList
import com.google.protobuf.kotlin.DslProxy
import com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode

@OptIn(OnlyForUseByGeneratedProtoCode::class)
class BatchesDsl private constructor(private val builder: Batches.Builder) {

    /**
     * Each call wraps the list the builder returns at that moment in a new DslList; edits go
     * through the extensions below, not through this view.
     */
    fun getBatch(): DslList<String, BatchProxy> {
        return DslList(builder.getBatchList())
    }

    /**
     * An uninstantiable, behaviorless type to represent the batch list in
     * generics.
     */
    class BatchProxy private constructor() : DslProxy()

    /**
     * The receiver only limits this call to the batch list and its contents are never read; the
     * values go straight to the builder.
     */
    fun DslList<String, BatchProxy>.addAllBatch(values:Iterable<String>){
        builder.addAllBatch(values)
    }

    fun DslList<String, BatchProxy>.clearBatch(){
        builder.clearBatch()
    }

    fun build(): Batches {
        return builder.build()
    }

    companion object Factory {
        fun create(builder: Batches.Builder): BatchesDsl {
            return BatchesDsl(builder)
        }
    }
}
