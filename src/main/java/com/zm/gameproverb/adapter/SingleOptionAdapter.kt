package com.zm.gameproverb.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.gameproverb.R

/**
 * The options of a choice question. Selections and right answers are 1-based option numbers as
 * strings; the selection list is the view's own and is read on every redraw.
 */
class SingleOptionAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_option) {
    private var selectData: ArrayList<String>? = null
    private var answerData: ArrayList<String>? = null
    private var finished = false
    private var contentHeight = 0
    private var optionChangeListener: OnOptionChangeListener? = null

    interface OnOptionChangeListener {
        fun onChange()
    }

    fun setOnOptionChangeListener(listener: OnOptionChangeListener?) {
        optionChangeListener = listener
    }

    /** Null clears. A new question starts with the right options hidden. */
    fun setData(answerList: List<String>?, selectData: ArrayList<String>?, answerData: ArrayList<String>?) {
        this.selectData = selectData
        this.answerData = answerData
        finished = false
        setList(answerList)
    }

    fun refresh() {
        notifyDataSetChanged()
        optionChangeListener?.onChange()
    }

    /** 0-based row of the last selected option, -1 if none. */
    fun getSelectedPosition(): Int {
        return selectData?.lastOrNull()?.toIntOrNull()?.minus(1) ?: -1
    }

    /** The rows share this height equally. */
    fun setContentHeight(height: Int) {
        contentHeight = height
        notifyDataSetChanged()
    }

    /** True: the right options are shown as right. */
    fun setFinished(finished: Boolean) {
        this.finished = finished
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if (contentHeight > 0 && data.isNotEmpty()) {
            val params = holder.itemView.layoutParams
            params.height = contentHeight / data.size
            holder.itemView.layoutParams = params
        }
        val number = (holder.layoutPosition - headerLayoutCount + 1).toString()
        val selected = selectData?.contains(number) == true
        val right = answerData?.contains(number) == true
        val (bg, text) = when {
            selected && right -> R.color.color_right to R.color.color_white
            selected -> R.color.color_wrong to R.color.color_white
            finished && right -> R.color.option_shown_right to R.color.color_333333
            else -> R.color.color_white to R.color.color_333333
        }
        holder.setText(R.id.tv_option, item)
            .setBackgroundColor(R.id.tv_option, ContextCompat.getColor(context, bg))
            .setTextColor(R.id.tv_option, ContextCompat.getColor(context, text))
    }
}
