package com.zm.gameproverb.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zm.common.extensions.dp2px
import com.zm.gameproverb.R

/**
 * Two door leaves over the game area. While closed the door takes the taps; once open it is GONE.
 */
class GameOpenDoorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftLeaf = View(context)
    private val rightLeaf = View(context)
    private var animator: ValueAnimator? = null

    init {
        val leaves = LinearLayout(context)
        leftLeaf.setBackgroundResource(R.drawable.door_leaf)
        rightLeaf.setBackgroundResource(R.drawable.door_leaf)
        leaves.addView(leftLeaf, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        // the 2dp gap is the seam between the leaves
        leaves.addView(rightLeaf, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
            marginStart = 2.dp2px
        })
        addView(leaves, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isClickable = true
    }

    /** Closes the doors at once (a running opening is dropped without callbacks). */
    fun reset() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        leftLeaf.translationX = 0f
        rightLeaf.translationX = 0f
        visibility = View.VISIBLE
    }

    /** Opens the doors: onDoorOpen now, the leaves slide apart, then onDoorFinish. */
    fun setGameOpenDoorListen(listener: OpenDoorListener) {
        listener.onDoorOpen()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            addUpdateListener {
                val fraction = it.animatedValue as Float
                leftLeaf.translationX = -leftLeaf.width * fraction
                rightLeaf.translationX = (rightLeaf.width + 2.dp2px) * fraction
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    listener.onDoorFinish()
                }
            })
            start()
        }
    }

    interface OpenDoorListener {
        fun onDoorOpen()
        fun onDoorFinish() {}
    }
}
