package emplace

import adlistener.AdListener

/**
 * Listener of a rewarded ad: onRewarded comes only when the user earned the reward, which is what
 * unlocks a feature; closing the ad without it unlocks nothing.
 */
abstract class RewardAdCallback : AdListener {
    open fun onRewarded(unitId: String?, scene: String?, adProvider: String?) {}
}
