/*
 * Hides a view so that it also takes no layout space.
 */
package com.zm.common.extensions

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
