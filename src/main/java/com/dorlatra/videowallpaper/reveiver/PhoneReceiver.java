/*
 * Plays the user's chosen video in a floating window while the phone rings. onReceive ignores
 * screen-on, screen-off, unlock and outgoing-call broadcasts. For any other action, it reads the
 * "cur_vedio_callphone" preference and, if it is set, registers the listener for call-state
 * changes. On RINGING, the listener adds a looping MyVideoView overlay through WindowManager; on
 * IDLE or OFFHOOK, it stops and removes that overlay. The receiver's context and hasCallPhone
 * fields are written in onReceive and read later by the listener.
 */
package com.dorlatra.videowallpaper.reveiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.VideoView;

import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.view.widget.MyVideoView;

import java.io.File;

/**
 * 电话状态监听
 */

public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Refreshed only by broadcasts that pass the action filter; the listener checks it again when
     * ringing starts.
     */
    private boolean hasCallPhone;
    public static String number;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // The empty branch means these four actions change nothing: no preference read, no
        // listener registration.
        if (action.equals("android.intent.action.SCREEN_ON") || action.equals("android.intent.action.SCREEN_OFF") || action.equals("android.intent.action.USER_PRESENT")|| action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
        } else {
            hasCallPhone= SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_callphone",false);
            if (hasCallPhone){
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The same listener object is passed on every qualifying broadcast, so the overlay
                // state it holds carries over between calls.
                tm.listen(listener,PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }


    PhoneStateListener listener = new PhoneStateListener(){
        // While the overlay is on screen, mView is non-null; teardown sets it back to null.
        private VideoView mView;
        private WindowManager mWinMgr;

        @Override
        public void onCallStateChanged(int state,String incomingNumber){
            super.onCallStateChanged(state, incomingNumber);
            switch (state){
                case TelephonyManager.CALL_STATE_IDLE://静止状态
                    // A null check makes teardown a no-op when no overlay was added, for example
                    // when the call state changes without any ringing first.
                    if (mWinMgr!=null&&mView!=null){
                        mView.stopPlayback();
                        mWinMgr.removeView(mView);
                        mView = null;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机状态（通话中）
                    // OFFHOOK (call answered or dialing) removes the overlay in the same way as
                    // IDLE.
                    if (mWinMgr!=null&&mView!=null){
                        mView.stopPlayback();
                        mWinMgr.removeView(mView);
                        mView = null;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电铃声状态
                    if (hasCallPhone)
                    {
                        // The window manager comes from the application context, and the window is
                        // a fixed 450 by 800 pixel TYPE_PHONE window anchored at the top left.
                        mWinMgr= (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
                        params.gravity=Gravity.TOP | Gravity.LEFT;
                        params.type=WindowManager.LayoutParams.TYPE_PHONE;
                        //窗体外的触摸事件交给后面的窗体处理
                        params.flags= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        //设置窗体不能聚焦
                        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        params.width=450;
                        params.height=800;
                        //设置窗体默认透明
                        params.format= PixelFormat.RGBA_8888;

                        // This reads the same "cur_vedio_path" preference that VideoLiveWallpaper
                        // plays.
                        String path = SharedPreferencesUtil.getInstance().getString("cur_vedio_path");
                        final Uri uri = Uri.fromFile(new File(path));
                        mView = new MyVideoView(context );
                        mView.setVideoURI(uri);
                        mView.setZOrderOnTop(true);
                        mView.setZOrderMediaOverlay(true);
                        // Playback is started before the view is added to the window manager.
                        mView.start();//开始播放视频
                        mWinMgr.addView(mView,params);
                        // Restarting on completion loops the video until the call state leaves
                        // ringing. The callback checks mView because teardown may already have
                        // cleared it.
                        mView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (mView!=null){
                                    mView.start();
                                }
                            }
                        });

                    }
                    break;
            }
        }
    };
}
