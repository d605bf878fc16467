package game.core.base.listener

import android.view.View
import com.zm.gameproverb.data.Question
import core.wordgame.base.game.GameAnswerListener2
import lib.game.base.callback.GameAnswerListener

/**
 * The game screen's answer listener. Both game views call it under their older names, which are
 * forwarded here to one name each.
 */
interface OnGameAnswerListener : GameAnswerListener, GameAnswerListener2 {
    fun onAnswer(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean)
    fun shouldIntercept(): Boolean
    fun onRequestTips(position: Int, question: Question?)
    fun onViewsFlown(vararg views: View)
    fun onLuckyBag(position: Int, question: Question?)
    fun onShowPlayMethod(question: Question?)
    fun onTipsCountChanged(count: Int)
    fun onAnswerClosed()

    override fun onAnswerResult(position: Int, question: Question?, answerTime: String?, isAnswerRight: Boolean) =
        onAnswer(position, question, answerTime, isAnswerRight)

    override fun isAnswerImmediate(): Boolean = shouldIntercept()

    override fun onTipClick(position: Int, question: Question?) = onRequestTips(position, question)

    override fun onSubmitAnswer(position: Int, question: Question?) = onRequestTips(position, question)

    override fun onNextClick(position: Int, question: Question?) = onLuckyBag(position, question)

    override fun onWordTip(position: Int, question: Question?) = onLuckyBag(position, question)

    override fun onAnswerClick(question: Question?) = onShowPlayMethod(question)

    override fun onTip(question: Question?) = onShowPlayMethod(question)

    override fun onWrongAnswer() = onAnswerClosed()

    override fun onRestore() = onAnswerClosed()

    override fun onAnswerViews(vararg views: View) = onViewsFlown(*views)

    override fun showLastViews(vararg views: View?) = onViewsFlown(*views.filterNotNull().toTypedArray())

    override fun onProverbAnswered(index: Int) = onTipsCountChanged(index)
}
