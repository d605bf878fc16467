package com.zm.common.router

import android.content.Intent
import com.zm.common.util.Utils
import java.io.Serializable

/**
 * Routes a path to the activity of this app whose manifest intent filter has it as its action, with
 * dots for its slashes: /module_game/main is module_game.main.
 */
object KueRouter {
    fun goActivity(path: String, map: Map<String, Any>? = null) {
        val context = Utils.app
        val intent = Intent(path.trim('/').replace('/', '.')).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        map?.forEach { (key, value) -> intent.putExtra(key, value as? Serializable) }
        context.startActivity(intent)
    }
}
