/*
 * Robolectric tests of the whole game screen through Player: launching, going through stage 1's
 * three questions to the reward screen and stage 2, the gift icon, the back dialog, review mode,
 * the fortune-bag and no-help video dialogs, the flying gold bag, and leaving during an answer
 * animation. Constants.DYNAMIC_REVIEW_STATE is a static var, so it is put back after every test.
 */
package com.zm.gameproverb

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zm.gameproverb.databinding.DialogGameBackBinding
import com.zm.gameproverb.base.BaseVbFastDialogFragment
import com.zm.gameproverb.ui.game.GameActivity
import com.zm.gameproverb.ui.reward.RewardActivity
import com.zm.gameproverb.view.GameMoveGoldView
import configs.Constants
import livedata.CoinInfoLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.GameServer

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    @After
    fun leaveReviewState() {
        // @After runs even when the review-mode test fails, so the flag is always cleared for the
        // next test.
        Constants.DYNAMIC_REVIEW_STATE = false
    }

    /**
     * singleOrNull gives null both when no dialog fragment is attached and when more than one is.
     */
    private fun shownDialog(player: Player) =
        player.game.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()

    @Test
    fun launcherOpensStageOneOnItsFirstQuestion() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent must exist and point at GameActivity; the !! makes a missing
        // launcher fail here.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(GameActivity::class.java.name, launch.component!!.className)
        val player = Player(launch)
        assertEquals("第1关", player.screen.tvTitle.text.toString())
        assertEquals("本关答题：1/3题", player.subtitle)
        assertEquals("3", player.tips.requireViewById<TextView>(R.id.tv_tips_rest_time).text.toString())
        // The first question is the proverb board, shown with its door already open (GONE) and the
        // choice view hidden.
        assertEquals(View.GONE, player.screen.gameOpenDoorView.visibility)
        assertEquals(View.VISIBLE, player.screen.gameProverbView.visibility)
        assertEquals(View.GONE, player.screen.gameSingleView.visibility)
    }

    @Test
    fun eachAnswerMovesOnAndTheLastOpensTheRewardThenStageTwo() {
        val player = Player()
        player.solve()
        assertEquals("本关答题：2/3题", player.subtitle)
        // After the first answer the screen switches from the board to the choice view.
        assertEquals(View.VISIBLE, player.screen.gameSingleView.visibility)
        player.solve()
        assertEquals("本关答题：3/3题", player.subtitle)
        player.solve()
        // The third answer ends stage 1: the game finishes and starts RewardActivity with stage 1
        // in its extras.
        assertTrue(player.game.isFinishing)
        val toReward = Player.app.peekNextStartedActivity()
        assertEquals(RewardActivity::class.java.name, Player.resolve(toReward))
        assertEquals(1, toReward.getIntExtra("stage", 0))

        val next = player.followReward()
        assertEquals(GameActivity::class.java.name, Player.resolve(next.game.intent))
        // The game reached from the reward screen shows stage 2 at its first question.
        assertEquals("第2关", next.screen.tvTitle.text.toString())
        assertEquals("本关答题：1/3题", next.subtitle)
    }

    @Test
    fun coinGiftIconShowsTheGiftTips() {
        val player = Player()
        player.screen.ivGameModeCoinGift.performClick()
        assertEquals(player.game.getString(R.string.game_new_gift_tips), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backAsksFirstStayKeepsTheGameLeaveClosesIt() {
        val player = Player()
        player.game.onBackPressed()
        // onBackPressed only adds the dialog; idling lets the fragment transaction run so the
        // dialog can be found.
        player.idle()
        @Suppress("UNCHECKED_CAST")
        var dialog = shownDialog(player) as BaseVbFastDialogFragment<DialogGameBackBinding>
        dialog.mViewBinding.btnStay.performClick()
        player.idle()
        assertEquals(null, shownDialog(player))
        // Stay removes the dialog and keeps the activity running.
        assertFalse(player.game.isFinishing)

        player.game.onBackPressed()
        player.idle()
        @Suppress("UNCHECKED_CAST")
        dialog = shownDialog(player) as BaseVbFastDialogFragment<DialogGameBackBinding>
        dialog.mViewBinding.btnLeave.performClick()
        assertTrue(player.game.isFinishing)
    }

    @Test
    fun reviewStateClosesOnBackAtOnceAndHidesTheCoinGift() {
        // Set before building Player, so the screen is in review mode while it is created.
        Constants.DYNAMIC_REVIEW_STATE = true
        val player = Player()
        assertEquals(View.GONE, player.screen.ivGameModeCoinGift.visibility)
        player.game.onBackPressed()
        assertTrue(player.game.isFinishing)
        // In review mode, back finishes at once and no dialog is added.
        assertEquals(null, shownDialog(player))
    }

    @Test
    fun fortuneBagVideoGrantsItsCoinsWhichFlyFromTheBag() {
        val player = Player()
        player.solve()
        player.solve()
        // After two solves the player is on the third question, a choice question, where the tips
        // button is visible.
        assertEquals(View.VISIBLE, player.tips.requireViewById<View>(R.id.fl_tips_btn).visibility)
        player.tapTipBar(R.id.iv_fortune_bag)
        val dialog = shownDialog(player)!!.view!!
        // The fortune-bag dialog shows its video reward as "+20", matching the coins checked after
        // the video.
        assertEquals("+20", dialog.requireViewById<TextView>(R.id.tv_coin_numb).text.toString())
        val coins = player.countCoins()
        dialog.requireViewById<View>(R.id.btn_watch_ad).performClick()
        player.idle()
        assertEquals(20, CoinInfoLiveData.value)
        assertEquals(5, coins.size)
        // Once the video is watched, the tips button is hidden and the dialog is gone.
        assertEquals(View.GONE, player.tips.requireViewById<View>(R.id.fl_tips_btn).visibility)
        assertEquals(null, shownDialog(player))
    }

    @Test
    fun withNoHelpsLeftTheTipsButtonOffersAVideoThenATip() {
        // Uses up the three free helps through the server before the screen is built, so it shows
        // 0.
        repeat(3) { GameServer.getHelp(1) }
        val player = Player()
        player.solve()
        player.solve()
        assertEquals("0", player.tips.requireViewById<TextView>(R.id.tv_tips_rest_time).text.toString())
        player.tapTipBar(R.id.fl_tips_btn)
        shownDialog(player)!!.view!!.requireViewById<View>(R.id.btn_watch_ad).performClick()
        player.idle()
        // The video grants one help, which is spent at once to colour every right option.
        val right = player.game.getColor(R.color.option_shown_right)
        player.question.answerIndex.forEach {
            val row = player.option(it.toInt()).requireViewById<TextView>(R.id.tv_option)
            assertEquals(right, (row.background as android.graphics.drawable.ColorDrawable).color)
        }
        assertEquals(0, GameServer.getHelp(2))
    }

    @Test
    fun fortuneBagDropsOnShowAndATapReportsItsGold() {
        val player = Player()
        val gold: GameMoveGoldView = player.screen.gameMoveGoldView
        var reported = -1
        gold.setOnClickFortuneBagListen(object : GameMoveGoldView.OnClickFortuneBagListener {
            override fun onGoldChanged(goldCount: Int) {
                reported = goldCount
            }
        })
        val bag = gold.requireViewById<View>(R.id.fl_anim_layout)
        // show takes the anchor view and the gold the bag reports when tapped, here 35.
        gold.show(player.screen.ivGameModeCoinGift, 35)
        assertEquals(View.VISIBLE, bag.visibility)
        // Idling runs the drop animation, so the bag is in place before it is touched.
        player.idle()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A DOWN then UP at (1, 1) inside the bag makes one tap.
            bag.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
        }
        player.idle()
        assertEquals(35, reported)
        // The tap reports the amount and hides the bag.
        assertEquals(View.GONE, bag.visibility)
    }

    @Test
    fun leavingWithin400msOfARightAnswerSendsNoAnswer() {
        // Animations advance the clock only as far as the test idles.
        ShadowChoreographer.setPaused(true)
        val board = Player()
        // Completing every proverb on the board answers the first question.
        board.question.proverbList.indices.forEach { board.solveProverb(it) }
        // Takes the activity through pause, stop and destroy while the paused clock holds the
        // answer animation before its 400 ms end.
        board.controller.pause().stop().destroy()
        board.idle()
        // The answer was never sent, so the counter still reads question 1.
        assertEquals("本关答题：1/3题", board.subtitle)

        ShadowChoreographer.setPaused(false)
        // The clock runs while the first question is solved, so the choice view is reached
        // normally, then it is paused again for the tapped answer.
        val choice = Player().apply { solve() }
        ShadowChoreographer.setPaused(true)
        choice.tapOption(choice.question.answerIndex[0].toInt())
        choice.controller.pause().stop().destroy()
        choice.idle()
        // The choice answer is dropped in the same way, leaving question 2.
        assertEquals("本关答题：2/3题", choice.subtitle)
    }
}
