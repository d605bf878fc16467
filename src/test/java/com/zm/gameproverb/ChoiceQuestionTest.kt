/*
 * Robolectric tests of the choice view, driven through Player: each test reaches a question by
 * solving the ones before it, taps options by number and checks row colours, sounds, the subtitle
 * counter, the flying coins and the tip bar.
 */
package com.zm.gameproverb

import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stage 1's second question has one right option, its third several. */
@RunWith(RobolectricTestRunner::class)
class ChoiceQuestionTest {
    /**
     * answerIndex holds 1-based option numbers as strings, so this picks the smallest number not
     * among them; first throws if every option is right.
     */
    private fun Player.wrongOption() = (1..question.answerList.size).first { "$it" !in question.answerIndex }

    /**
     * The colour is read from a ColorDrawable background, so the cast fails if the row uses any
     * other drawable.
     */
    private fun Player.rowColor(n: Int) =
        (option(n).requireViewById<TextView>(R.id.tv_option).background as ColorDrawable).color

    /**
     * Question n is reached by solving n - 1 questions; onQuestion(1) solves none.
     */
    private fun onQuestion(n: Int) = Player().apply { repeat(n - 1) { solve() } }

    @Test
    fun oneRightOption_wrongTapLetsRetry_rightTapFliesCoinsAndSendsTheAnswer() {
        val player = onQuestion(2)
        player.tapOption(player.wrongOption())
        assertTrue(Player.played(R.raw.wrong))
        assertEquals(player.game.getColor(R.color.color_wrong), player.rowColor(player.wrongOption()))
        player.idle()
        // A wrong tap keeps the player on question 2 of 3.
        assertEquals("本关答题：2/3题", player.subtitle)

        val right = player.question.answerIndex[0].toInt()
        val coins = player.countCoins()
        player.tapOption(right)
        assertTrue(Player.played(R.raw.correct))
        player.idle()
        // Read after the right tap has idled: five coins flew.
        assertEquals(5, coins.size)
        assertEquals("本关答题：3/3题", player.subtitle)
    }

    @Test
    fun severalRightOptions_completeOnlyWhenAllAreSelected_aSecondTapDeselects() {
        val player = onQuestion(3)
        val rights = player.question.answerIndex.map { it.toInt() }
        assertTrue(rights.size > 1)
        player.tapOption(rights[0])
        assertEquals(player.game.getColor(R.color.color_right), player.rowColor(rights[0]))
        player.tapOption(rights[0])
        // A second tap on a selected right option clears it back to white.
        assertEquals(player.game.getColor(R.color.color_white), player.rowColor(rights[0]))
        rights.drop(1).forEach { player.tapOption(it) }
        player.idle()
        // With one right option deselected, the selection does not equal the answer, so the stage
        // stays open.
        assertFalse(player.game.isFinishing)
        player.tapOption(rights[0])
        player.idle()
        // Question 3 is the stage's last, so completing it finishes the game activity.
        assertTrue(player.game.isFinishing)
    }

    @Test
    fun grantedTipShowsTheRightOptions() {
        val player = onQuestion(3)
        player.tapTipBar(R.id.fl_tips_btn)
        val shown = player.game.getColor(R.color.option_shown_right)
        player.question.answerIndex.forEach { assertEquals(shown, player.rowColor(it.toInt())) }
        // The tip is taken from the three helps a fresh player starts with, leaving 2.
        assertEquals("2", player.tips.requireViewById<TextView>(R.id.tv_tips_rest_time).text.toString())
    }
}
