package adlistener

/**
 * Hears what became of one full-screen ad request: shown, closed, or failed (not shown at all:
 * nothing ready, ads off for a VIP user, or a failed show). Each gets the unit, the provider and
 * the scene.
 */
interface AdListener {
    fun onAdShown(unitId: String?, adProvider: String?, scene: String?) {}

    fun onAdClosed(unitId: String?, adProvider: String?, scene: String?) {}

    fun onAdFailed(unitId: String?, adProvider: String?, scene: String?) {}
}
