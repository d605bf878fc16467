package lib.game.base.callback

import android.view.View
import com.zm.gameproverb.data.Question

/** What GameSingleView tells its host. */
interface GameAnswerListener {
    fun onAnswerResult(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean)
    fun isAnswerImmediate(): Boolean
    fun onTipClick(position: Int, question: Question?)
    fun onNextClick(position: Int, question: Question?)
    fun onAnswerClick(question: Question?)
    fun onWrongAnswer()
    fun onAnswerViews(vararg views: View)
}
