package com.zm.gameproverb.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zm.gameproverb.databinding.ViewGameTipIntroduceBinding
import lib.game.base.callback.GameTipsViewListener

/**
 * The tip bar of a game view: tips button with the helps left, how to play, fortune bag and, for
 * the proverb board, reset. Taps are ignored while it is not clickable.
 */
class GameTipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr), GameTipsViewListener {

    private val binding = ViewGameTipIntroduceBinding.inflate(LayoutInflater.from(context), this, true)
    private var tipsViewListener: TipsViewListener? = null
    private var viewClickable = true

    /** Coins fly from here. */
    val fortuneBag: View
        get() = binding.fortuneBagImage

    init {
        binding.tipsButton.setOnClickListener { if (viewClickable) tipsViewListener?.onTipClick() }
        binding.howPlayImage.setOnClickListener { if (viewClickable) tipsViewListener?.onHowPlayClick() }
        binding.fortuneBagImage.setOnClickListener { if (viewClickable) tipsViewListener?.onFortuneBagClick() }
        binding.playResetImage.setOnClickListener { if (viewClickable) tipsViewListener?.onResetClick() }
        setShowPlayResetView(false)
    }

    fun setOnTipsViewListener(listener: TipsViewListener?) {
        tipsViewListener = listener
    }

    fun setViewClickable(clickable: Boolean) {
        viewClickable = clickable
    }

    fun setShowPlayResetView(show: Boolean) {
        binding.playResetImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTipsVisible(visible: Boolean) {
        binding.tipsButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onHelpCountChanged(count: Int) {
        binding.tipsRestTimeText.text = count.toString()
    }

    abstract class TipsViewListener {
        /** The tips button. */
        open fun onTipClick() {}

        /** How to play. */
        open fun onHowPlayClick() {}

        /** The fortune bag. */
        open fun onFortuneBagClick() {}

        /** Reset, shown only for the proverb board. */
        open fun onResetClick() {}

        open fun onBackClick() {}
    }
}
