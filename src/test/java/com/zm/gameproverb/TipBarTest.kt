/*
 * Taps the how-to-play and fortune-bag buttons on the tip bar of the board question and then,
 * after Player.solve, on that of the choice question; dialogs lists the DialogFragments the game's
 * fragment manager holds.
 */
package com.zm.gameproverb

import android.view.View
import androidx.fragment.app.DialogFragment
import com.zm.gameproverb.dialog.PlayMethodDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The tip bars of both game views reach the game screen (tips and reset: see the board and choice tests). */
@RunWith(RobolectricTestRunner::class)
class TipBarTest {
    private fun Player.dialogs() = game.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    @Test
    fun howToPlayOfBothViewsShowsThePlayMethod() {
        val player = Player()
        player.tapTipBar(R.id.iv_how_play)
        val board = ShadowDialog.getLatestDialog()
        assertTrue(board is PlayMethodDialog && board.isShowing)
        board.dismiss()
        player.solve()
        player.tapTipBar(R.id.iv_how_play)
        val choice = ShadowDialog.getLatestDialog()
        // A different PlayMethodDialog instance must show for the choice view.
        assertTrue(choice is PlayMethodDialog && choice.isShowing && choice !== board)
    }

    @Test
    fun fortuneBagOfBothViewsOffersItsCoins() {
        val player = Player()
        player.tapTipBar(R.id.iv_fortune_bag)
        // single() requires exactly one bag dialog; dismissing it lets the last count see only the
        // choice view's.
        player.dialogs().single().dismiss()
        player.solve()
        assertEquals(2, player.question.questionType)
        // The choice view's tip bar hides the reset button.
        assertFalse(player.tips.requireViewById<View>(R.id.iv_play_reset).isShown)
        player.tapTipBar(R.id.iv_fortune_bag)
        assertEquals(1, player.dialogs().size)
    }
}
