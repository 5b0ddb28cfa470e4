package channel

/**
 * Whether an install's utm source is a paid campaign source (an ad network or campaign), as
 * opposed to an organic install: empty, "Organic", "google-play", "(not set)" or "Af value null".
 */
object SourceChecker {
    private val organic = setOf("organic", "google-play", "(not set)", "not set", "af value null")

    fun matches(utmSource: String?): Boolean {
        val source = utmSource?.trim().orEmpty()
        return source.isNotEmpty() && source.lowercase() !in organic
    }
}
