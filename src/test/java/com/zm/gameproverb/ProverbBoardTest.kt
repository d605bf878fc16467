/*
 * Plays the proverb board of the game screen through Player: wrong and right proverbs, taking back
 * a placed word, reset, and tips. The subtitle counter shows whether an answer moved the stage on.
 * The stage 2 tests go through the reward screen and two more questions to reach that stage's
 * third question, a board with the tips button.
 */
package com.zm.gameproverb

import android.graphics.drawable.ColorDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stage 1 opens on a board of two crossing proverbs; stage 2 ends on one, with the tips button. */
@RunWith(RobolectricTestRunner::class)
class ProverbBoardTest {
    /**
     * Background colour of a proverb's first blank cell; the cast fails if that frame's background
     * is not a ColorDrawable.
     */
    private fun Player.cellColor(index: Int) =
        (cell(blanks(index)[0]).requireViewById<View>(R.id.fl_game_proverb).background as ColorDrawable).color

    @Test
    fun wrongProverbFlashesAndItsWordsReturn() {
        val player = Player()
        val blanks = player.blanks(0)
        // Distractor titles that fit no blank of proverb 0; there must be at least as many of them
        // as blanks, or wrong[i] goes out of range.
        val wrong = player.question.proverbDisturbWordList.map { it.title }
            .filter { title -> blanks.none { it.title == title } }
        blanks.forEachIndexed { i, c -> player.place(c, wrong[i]) }
        assertEquals(player.game.getColor(R.color.color_wrong), player.cellColor(0))
        // A wrong proverb empties every blank, frees all words, plays the restore sound and leaves
        // the counter on question 1.
        blanks.forEach { assertEquals("", player.cellText(it)) }
        assertTrue(player.question.proverbDisturbWordList.none { it.isSelected })
        assertTrue(Player.played(R.raw.restore))
        assertEquals("本关答题：1/3题", player.subtitle)
    }

    @Test
    fun rightProverbPlaysItsSoundAndTheLastRightOneSendsTheAnswer() {
        val player = Player()
        player.solveProverb(0)
        assertTrue(Player.played(R.raw.answer))
        assertEquals(player.game.getColor(R.color.color_right), player.cellColor(0))
        assertEquals("本关答题：1/3题", player.subtitle)
        player.solveProverb(1)
        // The last right proverb sends the answer; the extra idle lets the next question show.
        player.idle()
        assertEquals("本关答题：2/3题", player.subtitle)
    }

    @Test
    fun tappingAPlacedWordReturnsIt() {
        val player = Player()
        val c = player.blanks(0)[0]
        player.place(c, c.title)
        assertTrue(player.word(c.title).isSelected)
        player.tapCell(c)
        assertEquals("", player.cellText(c))
        assertFalse(player.word(c.title).isSelected)
    }

    @Test
    fun resetButtonClearsTheBoard() {
        val player = Player()
        player.solveProverb(0)
        val c = player.blanks(1)[0]
        player.place(c, c.title)
        player.tapTipBar(R.id.iv_play_reset)
        (0..1).flatMap { player.blanks(it) }.forEach { assertEquals("", player.cellText(it)) }
        assertTrue(player.question.proverbDisturbWordList.none { it.isSelected })
        player.solveProverb(0)
        player.solveProverb(1)
        player.idle()
        assertEquals("本关答题：2/3题", player.subtitle)
    }

    @Test
    fun grantedTipPlacesTheRightCharacterOfTheSelectedCell() {
        val stage2 = Player().nextStage()
        stage2.solve()
        stage2.solve()
        val c = stage2.blanks(0)[0]
        stage2.tapCell(c)
        stage2.tapTipBar(R.id.fl_tips_btn)
        assertEquals(c.title, stage2.cellText(c))
        assertTrue(stage2.word(c.title).isSelected)
        // One tip is spent, so the test expects 2, one fewer than the three free helps that
        // GameServer gives.
        assertEquals("2", stage2.tips.requireViewById<android.widget.TextView>(R.id.tv_tips_rest_time).text.toString())
    }

    @Test
    fun aTipThatCompletesAWrongProverbStaysAndOnlyTheWrongWordReturns() {
        val stage2 = Player().nextStage()
        stage2.solve()
        stage2.solve()
        // This destructuring needs proverb 0 to have at least two blanks.
        val (first, second) = stage2.blanks(0)
        val blanks = stage2.question.proverbList.indices.flatMap { stage2.blanks(it) }
        val wrong = stage2.question.proverbDisturbWordList.map { it.title }
            .first { title -> blanks.none { it.title == title } }
        stage2.place(first, wrong)
        stage2.tapCell(second)
        // The tip fills the second cell and so completes proverb 0 with one wrong word; only that
        // wrong word is expected to go back.
        stage2.tapTipBar(R.id.fl_tips_btn)
        assertEquals(second.title, stage2.cellText(second))
        assertEquals("", stage2.cellText(first))
        assertFalse(stage2.word(wrong).isSelected)
    }
}
