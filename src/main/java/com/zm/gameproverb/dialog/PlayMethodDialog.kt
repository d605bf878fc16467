package com.zm.gameproverb.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zm.gameproverb.data.Question

/** How to play this question's type (1: the proverb board, otherwise the options), with an OK button. */
class PlayMethodDialog(context: Context, question: Question?) : AlertDialog(context) {

    init {
        setTitle("玩法说明")
        setMessage(
            when {
                question?.questionType == 1 ->
                    "先点选成语格子里的空格，再从下方的字中点选正确的字填进去，把每条成语补完整。点击已填入的字可以把它撤回。"
                (question?.answerIndex?.size ?: 0) > 1 ->
                    "本题有多个正确答案，请点选所有正确的选项。"
                else ->
                    "点击你认为正确的选项。"
            }
        )
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> }
    }
}
