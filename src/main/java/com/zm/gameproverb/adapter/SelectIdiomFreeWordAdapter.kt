package com.zm.gameproverb.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.gameproverb.R
import com.zm.gameproverb.data.Type

/**
 * The free words under the board. data holds the given Type objects; a selected one stands on the
 * board and shows greyed.
 */
class SelectIdiomFreeWordAdapter(words: List<Type>) :
    BaseQuickAdapter<Type, BaseViewHolder>(R.layout.item_free_word, words.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: Type) {
        val word = holder.getView<TextView>(R.id.tv_free_word)
        word.text = item.title
        word.setBackgroundColor(
            ContextCompat.getColor(context, if (item.isSelected) R.color.color_disabled else R.color.color_white)
        )
        word.setTextColor(
            ContextCompat.getColor(context, if (item.isSelected) R.color.color_white else R.color.color_333333)
        )
    }
}
