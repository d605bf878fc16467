package core.wordgame.base.game

import android.view.View
import com.zm.gameproverb.data.Question

/** What GameProverbView tells its host. */
interface GameAnswerListener2 {
    fun onAnswerResult(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean)
    fun isAnswerImmediate(): Boolean
    fun onRequestTips(position: Int, question: Question?)
    fun onLuckyBag(position: Int, question: Question?)
    fun onShowPlayMethod(question: Question?)
    fun onWrongAnswer()
    fun showLastViews(vararg views: View?)
    fun onProverbAnswered(index: Int)
}
