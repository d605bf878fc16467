/*
 * Checks through Robolectric that the game screen asks MusicService to loop when it opens and to
 * stop when it closes, and that MusicService and MusicJobService act on each tag of the
 * EXTRA_TAG_MUSIC extra. Each step sends one start command and then reads the service's private
 * mediaPlayer field by reflection, so it sees the player held after that command. Every media
 * source gets a 200 ms duration, so running the main looper for 500 ms carries playback past one
 * pass.
 */
package com.zm.gameproverb

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import com.zm.gameproverb.service.MusicJobService
import com.zm.gameproverb.service.MusicService
import com.zm.gameproverb.service.MusicService.ACTION_PAUSE
import com.zm.gameproverb.service.MusicService.ACTION_PLAY
import com.zm.gameproverb.service.MusicService.ACTION_PLAY_LOOP
import com.zm.gameproverb.service.MusicService.ACTION_RESTART
import com.zm.gameproverb.service.MusicService.ACTION_RESUME
import com.zm.gameproverb.service.MusicService.ACTION_STOP
import com.zm.gameproverb.service.MusicService.EXTRA_TAG_MUSIC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    /**
     * Starts the service with an explicit intent to its own class that carries the tag, then
     * returns its mediaPlayer field, or null when it holds none; the field name must match the
     * service's.
     */
    private fun ServiceController<out Service>.send(tag: Int): MediaPlayer? {
        val intent = Intent(RuntimeEnvironment.getApplication(), get().javaClass)
        withIntent(intent.putExtra(EXTRA_TAG_MUSIC, tag)).startCommand(0, 1)
        return ReflectionHelpers.getField(get(), "mediaPlayer")
    }

    @Test
    fun gameScreenStartsTheMusicLoopingAndStopsItWhenItCloses() {
        val player = Player()
        // nextStartedService hands out recorded starts in order, so this reads the start from
        // opening the screen and the call after destroy reads the next one.
        val start = Player.app.nextStartedService
        assertEquals(MusicService::class.java.name, start.component!!.className)
        assertEquals(ACTION_PLAY_LOOP, start.getIntExtra(EXTRA_TAG_MUSIC, 0))
        player.controller.destroy()
        assertEquals(ACTION_STOP, Player.app.nextStartedService.getIntExtra(EXTRA_TAG_MUSIC, 0))
    }

    @Test
    fun playsPausesResumesRestartsLoopsAndStopsOnItsIntents() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val controller = Robolectric.buildService(MusicService::class.java).create()
        fun send(tag: Int) = controller.send(tag)
        fun runFor(ms: Long) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

        val first = send(ACTION_PLAY)!!
        assertTrue(first.isPlaying)
        assertEquals(false, send(ACTION_PAUSE)!!.isPlaying)
        assertTrue(send(ACTION_RESUME)!!.isPlaying)
        val restarted = send(ACTION_RESTART)!!
        assertNotSame(first, restarted)
        assertTrue(restarted.isPlaying)
        // The restarted player plays once without looping, so past its 200 ms it is expected to be
        // released and the field cleared.
        runFor(500) // one pass, then released
        assertNull(ReflectionHelpers.getField(controller.get(), "mediaPlayer"))

        val looping = send(ACTION_PLAY_LOOP)!!
        // A looping player is still playing after 500 ms, which is more than two passes.
        runFor(500)
        assertTrue(looping.isPlaying)
        assertNull(send(ACTION_STOP))
    }

    @Test
    fun aPlaybackErrorDropsThePlayerSoTheNextPlayBuildsANewOne() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val controller = Robolectric.buildService(MusicJobService::class.java).create()
        val broken = controller.send(ACTION_PLAY_LOOP)!!
        // A device's MediaPlayer throws on stop() in its error state.
        shadowOf(broken).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        // Fires the error listener; the service is expected to drop the player and not leave it in
        // the field.
        shadowOf(broken).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        assertNull(ReflectionHelpers.getField(controller.get(), "mediaPlayer"))
        val fresh = controller.send(ACTION_PLAY_LOOP)!!
        assertNotSame(broken, fresh)
        assertTrue(fresh.isPlaying)
    }
}
