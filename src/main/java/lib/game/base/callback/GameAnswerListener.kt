/*
 * One contract for answer results, tip and lucky-bag requests, play-method requests, wrong answers
 * and the answer views.
 */
package lib.game.base.callback

import android.view.View
import com.zm.gameproverb.data.Question

/** What GameSingleView tells its host. */
interface GameAnswerListener {
    fun onAnswerResult(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean)
    fun isAnswerImmediate(): Boolean
    fun onRequestTips(position: Int, question: Question?)
    fun onLuckyBag(position: Int, question: Question?)
    fun onShowPlayMethod(question: Question?)
    fun onWrongAnswer()
    /**
     * Takes only non-null views; OnGameAnswerListener filters out nulls before calling this.
     */
    fun onAnswerViews(vararg views: View)
}
