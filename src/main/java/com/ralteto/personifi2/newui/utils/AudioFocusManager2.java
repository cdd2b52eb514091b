/*
 * Wraps AudioManager in one shared instance that requests and abandons media audio focus, sets the
 * music stream volume and passes focus changes on to a single registered listener. Every public
 * operation calls initAudioManager first, which lazily gets the system service and, on API 26 and
 * later, builds one AudioFocusRequest, so getInst must have received an Application before
 * anything else runs. requestAudioFocus stores its result, setMediaVolumeTo1 checks that stored
 * result, and abandonAudioFocus resets it to none. The instance is itself the focus-change
 * listener, and onAudioFocusChange maps the system codes onto the three callback methods. Failures
 * are logged and swallowed rather than thrown.
 */
package com.ralteto.personifi2.newui.utils;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.quavorio.log.Logger;

/**
 * 音频焦点管理类
 */

public class AudioFocusManager2 implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioFocusManager2";

    private static AudioFocusManager2 mInst = null;

    /**
     * This is replaced on every getInst call, but it is read only while mAudioManager is still
     * null, so a later Application has no effect once the manager exists.
     */
    private static Application mContext;
    private AudioManager mAudioManager = null;
    private AudioFocusRequest mFocusRequest = null;

    private OnAudioFocusChangeListener mCallBack = null;

    /**
     * Starts as AUDIOFOCUS_NONE, holds the last result of requestAudioFocus, and goes back to NONE
     * after abandonAudioFocus.
     */
    private int mAudioFocusResult = AudioManager.AUDIOFOCUS_NONE;

    private AudioFocusManager2() {

    }


    public static AudioFocusManager2 getInst(Application context) {
        mContext = context;
        if (mInst == null) {
            mInst = new AudioFocusManager2();
        }
        return mInst;
    }

    private void initAudioManager() {
        try {
            if (mAudioManager == null) {
                mAudioManager = ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE));
            }
            // setWillPauseWhenDucked(true) stops the system from ducking on its own and sends the
            // duck event to this listener instead, where it is handled as a transient loss.
            if (mFocusRequest == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build())
                        .setOnAudioFocusChangeListener(this)
                        .setWillPauseWhenDucked(true)
                        .build();
            }
        } catch (Exception e) {
            // If this fails, mAudioManager can stay null, and callers then fail inside their own
            // try blocks and fall back to their defaults.
            Logger.d(TAG, "initAudioManager Exception " + e.getMessage());
        }
    }


    public int getCurrentVolume() {
        // Returned as-is when the volume cannot be read.
        int currentVolume = 1;
        try {
            initAudioManager();
            currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            Logger.d(TAG, "getCurrentVolume Exception " + e.getMessage());
        }

        return currentVolume;
    }

    /**
     * 设置媒体音量
     *
     * @param volumePercent
     */
    public void setMediaVolume(float volumePercent) {
        try {
            initAudioManager();
            Logger.d(TAG, "AUDIOFOCUS_REQUEST_GRANTED");
            // The fraction is scaled to the stream's maximum and truncated, so 0.5 with a maximum
            // of 15 gives 7.5, which becomes index 7. Unlike setMediaVolumeTo1, this does not
            // check for focus.
            int index = (int) (volumePercent * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        } catch (Exception e) {
            Logger.d(TAG, "setMediaVolumeToHalf Exception " + e.getMessage());
        }
    }

    /**
     * 设置媒体音量
     */
    public void setMediaVolumeTo1() {
        try {
            initAudioManager();
            // The volume changes only while the last focus request was granted, and then it drops
            // to step 1, the lowest step that is not silent.
            if (mAudioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                int index = (int) (1);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }

        } catch (Exception e) {
            Logger.d(TAG, "setMediaVolumeTo1 Exception " + e.getMessage());
        }
    }


    /**
     * 音频焦点监听回调
     *
     * @param callBack
     */
    public void registerOnAudioFocusChangeListener(OnAudioFocusChangeListener callBack) {
        // Only one listener is kept at a time, so registering a different one replaces the
        // previous one.
        if (mCallBack == callBack) {// 监听对象一致
            return;
        }

        mCallBack = callBack;
    }

    public void unRegisterOnAudioFocusChangeListener(OnAudioFocusChangeListener callBack) {
        // It is cleared only when the same object is passed, so an old owner cannot remove a newer
        // listener.
        if (mCallBack == callBack) {// 监听对象一致
            mCallBack = null;
        }
    }

    /**
     * 申请音频焦点
     */
    public int requestAudioFocus() {
        try {
            initAudioManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If the request throws, mAudioFocusResult keeps its previous value and that value
                // is returned.
                mAudioFocusResult = mAudioManager.requestAudioFocus(mFocusRequest);
            } else {
                mAudioFocusResult = mAudioManager.requestAudioFocus(this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            Logger.d(TAG, "requestAudioFocus Exception " + e.getMessage());
        }

        return mAudioFocusResult;
    }


    /**
     * 释放音频焦点
     */
    public void abandonAudioFocus() {
        try {
            initAudioManager();
            // The result is reset before abandoning, so it reads NONE even if the abandon call
            // then throws.
            mAudioFocusResult = AudioManager.AUDIOFOCUS_NONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            } else {
                mAudioManager.abandonAudioFocus(this);
            }
        } catch (Exception e) {
            Logger.d(TAG, "abandonAudioFocus Exception " + e.getMessage());
        }

    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mCallBack != null) {
                    mCallBack.onFocusGain();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mCallBack != null) {
                    mCallBack.onFocusLoss();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // Both transient losses, with or without ducking allowed, reach the same callback, and
            // any other code is ignored.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mCallBack != null) {
                    mCallBack.onFocusTransientLoss();
                }
                break;
            default:
        }
    }

    public interface OnAudioFocusChangeListener {
        void onFocusGain();

        void onFocusLoss();

        void onFocusTransientLoss();
    }
}
