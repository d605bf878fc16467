package com.zm.gameproverb

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zm.gameproverb.data.ProverbCharacter
import com.zm.gameproverb.ui.game.GameActivity
import com.zm.gameproverb.ui.reward.RewardActivity
import com.zm.gameproverb.utils.AudioPlayManager
import com.zm.gameproverb.view.GameTipView
import com.zm.gameproverb.view.MoveImageView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Plays the real game screen as a player does: taps on its views, the main looper run between. */
class Player(intent: Intent? = null) {
    val controller = Robolectric.buildActivity(GameActivity::class.java, intent).setup()
    val game: GameActivity get() = controller.get()
    val screen get() = game.mViewBinding
    val question get() = game.mQuestion!!

    init {
        idle()
    }

    fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    val subtitle get() = screen.tvTitleSon.text.toString()

    /** The tip bar of the view that shows the question. */
    val tips: GameTipView
        get() = if (question.questionType == 1) screen.gameProverbView.gameTipsView
        else screen.gameSingleView.gameTipsView

    fun tapTipBar(id: Int) {
        val button = tips.requireViewById<View>(id)
        check(button.isShown) { "the button is not on screen" }
        button.performClick()
        idle()
    }

    /** The coins that fly in GameMoveGoldView from now on. */
    fun countCoins(): List<MoveImageView> = ArrayList<MoveImageView>().also { coins ->
        screen.gameMoveGoldView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is MoveImageView) coins.add(child)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
    }

    // The proverb board
    private fun list(id: Int) = screen.root.requireViewById<RecyclerView>(id)

    fun cell(c: ProverbCharacter): View =
        list(R.id.rvSelectIdiomBoard).getChildAt(c.relativeX * question.relativeColumn + c.relativeY)

    fun cellText(c: ProverbCharacter) = cell(c).requireViewById<TextView>(R.id.tv_board_word).text.toString()

    fun blanks(proverb: Int) = question.proverbList[proverb].proverbCharacterList.filter { !it.isShow }

    fun word(title: String) = question.proverbDisturbWordList.first { it.title == title }

    fun tapCell(c: ProverbCharacter) {
        cell(c).performClick()
        idle(100)
    }

    /** Selects the cell, then taps the first free word with this title. */
    fun place(c: ProverbCharacter, title: String) {
        tapCell(c)
        list(R.id.rv_select_idiom_free_word)
            .getChildAt(question.proverbDisturbWordList.indexOf(word(title))).performClick()
        idle(100)
    }

    fun solveProverb(index: Int) = blanks(index).forEach { place(it, it.title) }

    // The choice question
    fun option(n: Int): View = list(R.id.rv_single_option).getChildAt(n - 1)

    fun tapOption(n: Int) {
        option(n).performClick()
        idle(100)
    }

    /** Answers the question on screen right and waits for the next one. */
    fun solve() {
        if (question.questionType == 1) question.proverbList.indices.forEach { solveProverb(it) }
        else question.answerIndex.forEach { tapOption(it.toInt()) }
        idle()
    }

    /** Plays every question of the stage, then follows the reward screen's button. */
    fun nextStage(): Player {
        repeat(3) { solve() }
        return followReward()
    }

    /** Opens the reward screen that was started and taps its button: the game of the next stage. */
    fun followReward(): Player {
        val reward = Robolectric.buildActivity(RewardActivity::class.java, app.nextStartedActivity).setup().get()
        reward.requireViewById<View>(R.id.btn_reward_next).performClick()
        return Player(app.nextStartedActivity)
    }

    companion object {
        val app get() = shadowOf(RuntimeEnvironment.getApplication())

        /** The activity the manifest routes this intent to. */
        fun resolve(intent: Intent): String =
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name

        fun played(sound: Int) = shadowOf(AudioPlayManager.getInstance().soundPool).wasResourcePlayed(sound)
    }
}
