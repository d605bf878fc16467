package core.wordgame.base.game

import android.view.View
import com.zm.gameproverb.data.Question

/** What GameProverbView tells its host. */
interface GameAnswerListener2 {
    fun onAnswerResult(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean)
    fun isAnswerImmediate(): Boolean
    fun onSubmitAnswer(position: Int, question: Question?)
    fun onWordTip(position: Int, question: Question?)
    fun onTip(question: Question?)
    fun onRestore()
    fun showLastViews(vararg views: View?)
    fun onProverbAnswered(index: Int)
}
