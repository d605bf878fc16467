/*
 * A coin image moved by assigning points to mPointF, so a PointF property animation drives its
 * position. prepare gives it the coin drawable and a 24dp square size, and release stops any view
 * animation and drops the drawable.
 */
package com.zm.gameproverb.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.zm.common.extensions.dp2px
import com.zm.gameproverb.R

/** A flying coin; GameMoveGoldView animates its "mPointF" property. */
class MoveImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Setting it moves the coin to (x, y). */
    var mPointF: PointF = PointF()
        set(value) {
            field = value
            // x and y are positions in the parent (left plus translation), so the point is in the
            // parent's coordinates.
            x = value.x
            y = value.y
        }

    fun prepare() {
        setImageResource(R.drawable.coin)
        layoutParams = ViewGroup.LayoutParams(24.dp2px, 24.dp2px)
    }

    fun release() {
        clearAnimation()
        setImageDrawable(null)
    }
}
