/*
 * Stores the application in Utils as soon as the process creates it.
 */
package com.zm.gameproverb

import android.app.Application
import com.zm.common.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
