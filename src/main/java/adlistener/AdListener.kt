package adlistener

/**
 * Hears what became of one full-screen ad request: shown, closed, or failed (not shown at all:
 * nothing ready, ads off for a VIP user, or a failed show). Each gets the unit, the provider and
 * the scene.
 */
interface AdListener {
    fun onAdShown(first: String?, second: String?, third: String?) {}

    fun onAdClosed(first: String?, second: String?, third: String?) {}

    fun onAdFailed(first: String?, second: String?, third: String?) {}
}
