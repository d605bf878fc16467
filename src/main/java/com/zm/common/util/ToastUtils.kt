/*
 * Shows a short toast through the application context held by Utils.
 */
package com.zm.common.util

import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun toast(message: String?) {
        // Null or empty messages show nothing.
        if (message.isNullOrEmpty()) return
        Toast.makeText(Utils.app, message, Toast.LENGTH_SHORT).show()
    }
}
