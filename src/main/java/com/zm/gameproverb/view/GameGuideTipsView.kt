/*
 * A guide overlay that inflates view_game_to_tips into itself; hide only makes it GONE, while
 * release also stops the pointer's animation.
 */
package com.zm.gameproverb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zm.gameproverb.databinding.ViewGameToTipsBinding

/** A pointer at the tips button (view_game_to_tips). */
class GameGuideTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewGameToTipsBinding.inflate(LayoutInflater.from(context), this, true)

    fun hide() {
        visibility = View.GONE
    }

    fun release() {
        // Hiding alone does not cancel a view animation on moveImage, so it is cleared first.
        binding.moveImage.clearAnimation()
        hide()
    }
}
