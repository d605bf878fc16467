package com.zm.gameproverb.ui.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zm.gameproverb.data.Barrier
import com.zm.gameproverb.data.CheckAnswerResult
import server.GameServer

/** Talks to the game server; results come back at once, on the calling (main) thread. */
class GameViewModel : ViewModel() {
    val barrierLiveData = MutableLiveData<Barrier>()

    /** The coins a watched video added to the player's. */
    val tipsLiveData = MutableLiveData<Int>()

    fun loadData(questionNumb: Int) {
        barrierLiveData.value = GameServer.loadData(questionNumb)
    }

    fun checkAnswer(id: Int, answer: String?, type: String, callback: (CheckAnswerResult) -> Unit) {
        callback(GameServer.checkAnswer(id, answer, type))
    }

    /** type 1 spends a free help, type 2 is granted by a video; callback gets the helps left. */
    fun getHelp(type: Int, callback: (Int) -> Unit) {
        callback(GameServer.getHelp(type))
    }

    fun watchAd() {
        tipsLiveData.value = GameServer.watchAd()
    }
}
