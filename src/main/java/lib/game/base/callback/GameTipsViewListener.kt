/*
 * GameTipView implements this and shows count as the helps left.
 */
package lib.game.base.callback

interface GameTipsViewListener {
    fun onHelpCountChanged(count: Int)
}
