/*
 * Like the core GameView, but a question is ended with finishQuestion instead of being refreshed.
 */
package lib.game.base.callback

import com.zm.gameproverb.data.Question

interface GameView<L> {
    fun showQuestion(position: Int, question: Question)
    fun finishQuestion(position: Int, question: Question)
    fun setOnGameAnswerListener(onGameAnswerListener: L?)
}
