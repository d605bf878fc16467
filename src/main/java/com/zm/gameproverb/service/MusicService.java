/*
 * Plays one raw audio resource from a started service, with each start intent carrying an action
 * code that plays once, loops, pauses, resumes, stops or restarts playback. onStartCommand may
 * switch the resource, calls prepare to build a MediaPlayer if none exists, then applies the
 * action. play, release and the player's callbacks share the player and looping fields. onBind
 * returns null, so the service is driven only through start intents.
 */
package com.zm.gameproverb.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.zm.gameproverb.R;

public class MusicService extends Service {

    public static final String EXTRA_TAG_MUSIC = "tag_music";
    public static final String EXTRA_BG_MUSIC  = "bg_music";

    public static final int ACTION_PLAY        = 1001;    //打开背景音  播放一次
    public static final int ACTION_PAUSE       = 1002;    //暂停背景音
    public static final int ACTION_RESUME      = 1003;    //继续背景音
    public static final int ACTION_STOP        = 1004;    //关闭背景音
    public static final int ACTION_RESTART     = 1005;    //重新开始
    public static final int ACTION_PLAY_LOOP   = 1006;    //打开背景音  无限循环

    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Set to R.raw.bg in onCreate and replaced only by a nonzero bg extra, so the last chosen
     * resource stays in place for later commands that omit it.
     */
    private int bgResId;
    private boolean looping = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void play() {
        try {
            if(mediaPlayer==null) {
                return;
            }
            // Looping stays off on the player itself so that completion always fires; the
            // completion listener decides whether to replay.
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (Exception e) {
            release();
        }
    }

    private void prepare() {
        if (mediaPlayer == null) {
            // A new player is made only when none exists. create returns null on failure, after
            // which every action does nothing.
            mediaPlayer = MediaPlayer.create(context, bgResId);
            if(mediaPlayer==null){
                return;
            }
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // On an error the player is torn down at once, and because release clears the
                    // listeners, the completion handler does not run for this error.
                    release();
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Calling start on a completed MediaPlayer plays it again from the beginning,
                    // which is how the loop action repeats.
                    if(looping){
                        play();
                    }else {
                        release();
                    }
                }
            });

        }
    }

    public void release() {
        if(mediaPlayer==null){
            return;
        }
        try {
            // The listeners are cleared before stop so that neither callback can re-enter play or
            // release during teardown.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
        }catch (Throwable e){
            // stop() throws in the error state; the player is released all the same.
        } finally {
            // The finally block frees the player and resets the shared state even when stop or
            // reset throws.
            mediaPlayer.release();
            mediaPlayer = null;
            looping = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        bgResId=R.raw.bg;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts the service without one, and there is no
        // action to apply.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing tag reads as 0, which matches no case, so such an intent only prepares the
        // player.
        int tag = intent.getIntExtra(EXTRA_TAG_MUSIC, 0);
        int bg = intent.getIntExtra(EXTRA_BG_MUSIC,0);
        if(bg!=0){
            bgResId = bg;
        }
        prepare();
        switch (tag){
            case ACTION_PLAY: {
                looping=false;
                play();
                break;
            }
            case ACTION_PAUSE: {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            }
            case ACTION_RESUME: {
                // Resume calls start directly, so looping keeps whatever value the last play or
                // loop command set.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                break;
            }
            case ACTION_STOP: {
                release();
                break;
            }
            case ACTION_RESTART: {
                release();
                prepare();
                play();
                break;
            }
            case ACTION_PLAY_LOOP: {

                looping=true;
                play();

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
