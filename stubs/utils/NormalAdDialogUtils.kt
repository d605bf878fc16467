// Stand-in for the rewarded-video ad SDK, which is not part of this program: there is no ad network
// here, so every video counts as watched to the end.
package utils

import android.app.Activity
import android.view.ViewGroup

object NormalAdDialogUtils {
    /** Calls onReward at once, as the ad would after the video was watched to the end. */
    fun showRewardAd(activity: Activity, root: ViewGroup, key: String, onReward: () -> Unit) {
        onReward()
    }
}
