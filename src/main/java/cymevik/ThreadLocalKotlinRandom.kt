// AbstractPlatformRandom is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cymevik

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * [Random] implementation that delegates all work to [ThreadLocalRandom].
 */
internal class ThreadLocalKotlinRandom : AbstractPlatformRandom() {

    /** The instance of [ThreadLocalRandom] for the current thread. */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    /**
     * Each call fetches the calling thread's generator rather than caching one, since a
     * ThreadLocalRandom must not be shared across threads. ThreadLocalRandom throws
     * IllegalArgumentException when from >= until.
     */
    override fun nextInt(from: Int, until: Int): Int =
            ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long =
            ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
            ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double =
            ThreadLocalRandom.current().nextDouble(until)

}
