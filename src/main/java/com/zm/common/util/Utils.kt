package com.zm.common.util

import android.app.Application

object Utils {
    /** The application context, handed over by App when it starts. */
    @JvmStatic
    lateinit var app: Application
        private set

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    /** null, an empty text, collection, map or array are empty; anything else (an Int too) is not. */
    @JvmStatic
    fun isEmpty(obj: Any?): Boolean = when (obj) {
        null -> true
        is CharSequence -> obj.isEmpty()
        is Collection<*> -> obj.isEmpty()
        is Map<*, *> -> obj.isEmpty()
        else -> obj.javaClass.isArray && java.lang.reflect.Array.getLength(obj) == 0
    }
}
