// Stand-in for the game server, which is not part of this program: serves stages from the question
// bank questions.json beside it and keeps one player's progress in memory for the app process.
package server

import android.app.Application
import com.google.gson.Gson
import com.zm.common.util.Utils
import com.zm.gameproverb.data.Barrier
import com.zm.gameproverb.data.CheckAnswerResult
import com.zm.gameproverb.data.Question

object GameServer {
    private const val FREE_HELPS = 3
    private const val FORTUNE_BAG_COINS = 20

    /** One player's progress, made for one application instance. */
    private class Player(val app: Application) {
        var stage = 1
        var helps = FREE_HELPS
        var coins = 0
        var stageIds = emptyList<Int>()
        val rightIds = HashSet<Int>()
    }

    private var current: Player? = null

    // A new application (each test starts one) meets a fresh player.
    private val player: Player
        get() = current?.takeIf { it.app === Utils.app } ?: Player(Utils.app).also { current = it }

    private val json: String by lazy {
        GameServer::class.java.getResourceAsStream("questions.json")!!.bufferedReader().use { it.readText() }
    }

    // A fresh copy each time: the game mutates the questions it is given.
    private fun bank(): List<Question> = Gson().fromJson(json, Array<Question>::class.java).toList()

    /** The current stage: the next questionNumb questions of the bank after the previous stage's. */
    fun loadData(questionNumb: Int): Barrier {
        val p = player
        val bank = bank()
        val start = (p.stage - 1) * questionNumb
        val questions = (0 until questionNumb).map { bank[(start + it) % bank.size] }
        p.stageIds = questions.map { it.id }
        p.rightIds.clear()
        return Barrier().apply {
            stage = p.stage
            tipsRestTime = p.helps
            questionList = questions
            site = questionNumb
            coin = FORTUNE_BAG_COINS
        }
    }

    /** type "option": option numbers joined by ",", in any order; otherwise the proverbs joined by ",". */
    fun checkAnswer(id: Int, answer: String?, type: String): CheckAnswerResult {
        val p = player
        val question = bank().firstOrNull { it.id == id }
        val right = question != null && answer != null && if (type == "option") {
            answer.split(",").map { it.trim() }.toSet() == question.answerIndex.toSet()
        } else {
            answer == question.proverbList.joinToString(",") { proverb ->
                proverb.proverbCharacterList.joinToString("") { it.title }
            }
        }
        val result = CheckAnswerResult()
        if (right && id in p.stageIds) {
            p.rightIds.add(id)
            if (p.rightIds.containsAll(p.stageIds)) {
                result.passStage = 1
                p.stage++
                p.stageIds = emptyList()
                p.rightIds.clear()
            }
        }
        return result
    }

    /** type 1 spends a free help, type 2 (granted by a video) none; returns the helps left. */
    fun getHelp(type: Int): Int {
        val p = player
        if (type == 1) p.helps = maxOf(0, p.helps - 1)
        return p.helps
    }

    /** The fortune bag's coins go to the player; returns the coins added. */
    fun watchAd(): Int {
        player.coins += FORTUNE_BAG_COINS
        return FORTUNE_BAG_COINS
    }

    fun coins(): Int = player.coins
}
