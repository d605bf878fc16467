/*
 * Converts dp to pixels with the system display metrics.
 */
package com.zm.common.util

import android.content.res.Resources
import android.util.TypedValue

object ScreenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /**
     * Adds 0.5 before truncating so the result rounds: 2.6 px gives 3, 2.4 gives 2.
     */
    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()
}
