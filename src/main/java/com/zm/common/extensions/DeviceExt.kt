/*
 * Converts whole dp values to rounded pixels, either by a call or through an Int property.
 */
package com.zm.common.extensions

import com.zm.common.util.ScreenUtils

object DeviceExt {
    fun dp2px(dp: Int): Int = ScreenUtils.dpToPxInt(dp.toFloat())
}

val Int.dp2px: Int
    get() = DeviceExt.dp2px(this)
