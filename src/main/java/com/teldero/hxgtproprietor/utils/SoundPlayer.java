/*
 * Plays two bundled sounds chosen by id, 0 for the shake sound and 1 for the success sound; other
 * ids are ignored. The players are static, so every instance drives the same pair, and release
 * frees them for all instances.
 */
package com.teldero.hxgtproprietor.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.teldero.hxgtproprietor.R;

/**
 * 音频文件播放器
 */

public class SoundPlayer {
    /**
     * Null before loading, when creation failed or after release; play and pause then do nothing.
     */
    private static MediaPlayer shakePlayer = null;//摇一摇播放器
    private static MediaPlayer successPlayer = null;//开门成功播放器

    /**
     * 构造器里边创建播放器
     */
    public SoundPlayer(Context context) {
        loadSounds(context);
    }

    /**
     * 把音频加载进来
     */
    public void loadSounds(Context context) {
        shakePlayer = MediaPlayer.create(context, R.raw.shake);
        successPlayer = MediaPlayer.create(context, R.raw.success);
    }

    /**
     * 开启播放
     */
    public void play(int soundId) {
        switch (soundId) {
            case 0:
                // A sound that is already playing is not restarted, so rapid repeat calls do not
                // overlap.
                if (shakePlayer != null && !shakePlayer.isPlaying()) {
                    shakePlayer.start();
                }
                break;
            case 1:
                if (successPlayer != null && !successPlayer.isPlaying()) {
                    successPlayer.start();
                }
                break;
            default:
                break;
        }
    }

    public void pause(int soundId) {
        switch (soundId) {
            case 0:
                if (shakePlayer != null && shakePlayer.isPlaying()) {
                    shakePlayer.pause();
                }
                break;
            case 1:
                if (successPlayer != null && successPlayer.isPlaying()) {
                    successPlayer.pause();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 释放播放器对象
     */
    public void release() {
        // Fields are nulled after release so later calls skip the freed players.
        try {
            if (shakePlayer != null) {
                shakePlayer.release();
                shakePlayer = null;
            }

            if (successPlayer != null) {
                successPlayer.release();
                successPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
