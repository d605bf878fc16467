/*
 * A game view contract, generic in its listener type, for showing or refreshing a question and
 * toggling tips.
 */
package core.wordgame.base.game

import com.zm.gameproverb.data.Question

interface GameView<L> {
    fun showQuestion(position: Int, question: Question)
    fun refreshQuestion(position: Int, question: Question)
    fun showTips(show: Boolean)
    fun setOnGameAnswerListener(onGameAnswerListener: L?)
}
