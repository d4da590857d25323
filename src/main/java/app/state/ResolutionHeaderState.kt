package app.state

import ads.AdAction

/**
 * The ad state of the main screen: whether the banner shows, the banner's largest share of the
 * screen height, and what to do about the interstitial and the rewarded ad.
 */
class ResolutionHeaderState(
    @JvmField val showBanner: Boolean,
    @JvmField val adMaxHeight: Float,
    @JvmField val interstitialAction: AdAction,
    @JvmField val rewardedAction: AdAction
) {
    /** Whether ads run at all (the banner's flag); usage is counted for them only then. */
    fun isEnabled() = showBanner
}
