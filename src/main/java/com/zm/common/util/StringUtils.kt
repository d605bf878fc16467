/*
 * Compares two texts by content, whatever their CharSequence types. Two nulls are equal, but null
 * and an empty text are not.
 */
package com.zm.common.util

object StringUtils {
    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()
}
