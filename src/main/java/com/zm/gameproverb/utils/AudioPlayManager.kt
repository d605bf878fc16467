package com.zm.gameproverb.utils

import android.media.AudioAttributes
import android.media.SoundPool
import com.zm.common.util.Utils
import com.zm.gameproverb.R

/** The game's short sounds, loaded once per application into a SoundPool. */
class AudioPlayManager private constructor() {
    private val app = Utils.app

    /** Internal so tests can check shadowOf(soundPool).wasResourcePlayed(R.raw.x). */
    internal val soundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
        )
        .build()
    private val answerId = soundPool.load(app, R.raw.answer, 1)
    private val restoreId = soundPool.load(app, R.raw.restore, 1)
    private val correctId = soundPool.load(app, R.raw.correct, 1)
    private val wrongId = soundPool.load(app, R.raw.wrong, 1)

    /** A proverb on the board is right. */
    fun playAnswerSound() = play(answerId)

    /** A wrong proverb's words go back. */
    fun playRestoreSound() = play(restoreId)

    fun playCorrect() = play(correctId)

    fun playWrong() = play(wrongId)

    private fun play(soundId: Int) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    companion object {
        private var sInstance: AudioPlayManager? = null

        // A new application (each test starts one) gets its own pool.
        @JvmStatic
        fun getInstance(): AudioPlayManager =
            sInstance?.takeIf { it.app === Utils.app } ?: AudioPlayManager().also { sInstance = it }
    }
}
