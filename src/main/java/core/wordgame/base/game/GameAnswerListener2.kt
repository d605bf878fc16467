package core.wordgame.base.game

import android.view.View
import lib.game.base.callback.GameAnswerListener

/** What GameProverbView tells its host: the choice view's events, and the board's own. */
interface GameAnswerListener2 : GameAnswerListener {
    fun showLastViews(vararg views: View?)
    fun onProverbAnswered(index: Int)
}
