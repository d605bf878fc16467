package game.core.base.listener

import android.view.View
import core.wordgame.base.game.GameAnswerListener2

/**
 * The game screen's answer listener, which both game views call. The board's last views, which may
 * hold nulls, are handled as the choice view's answer views.
 */
interface OnGameAnswerListener : GameAnswerListener2 {
    override fun showLastViews(vararg views: View?) = onAnswerViews(*views.filterNotNull().toTypedArray())
}
