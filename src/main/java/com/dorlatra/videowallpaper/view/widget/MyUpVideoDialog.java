/*
 * Bottom dialog with two image choices that reports the pick as an EventBusBean on the default
 * EventBus and then closes. iv_local posts type 0 and iv_video posts type 1. Whatever subscribes
 * to EventBusBean decides what each value leads to, and the dialog keeps no result of its own.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.utils.Constant;

import org.greenrobot.eventbus.EventBus;

public class MyUpVideoDialog {
    private Context mContext;
    private Dialog mDialog;
    private RelativeLayout root;
    private ImageView iv_local , iv_video;

    public MyUpVideoDialog(Context context) {
        mContext = context;
    }

    public void  show(){
        mDialog = new Dialog(mContext, R.style.buttom_dialog);
        initView();
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = Constant.sScreenWidth;
        root.measure(0, 0);
        // Height is a quarter of the stored screen height, so 1920 gives 480, and the width spans
        // the full screen.
        lp.height = Constant.sScreenHeight/4;
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    private void initView() {
        root = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_up_video, null);
        iv_local = root.findViewById(R.id.iv_local);
        iv_video = root.findViewById(R.id.iv_video);
        iv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts once and then dismisses, so a second tap cannot arrive from this dialog.
                EventBus.getDefault().post(new EventBusBean(0));
                mDialog.dismiss();
            }
        });
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusBean(1));
                mDialog.dismiss();
            }
        });
    }

    /**
     * A non-static inner class, so each instance belongs to a MyUpVideoDialog. Subscribers match
     * on this type and read type to tell the two choices apart.
     */
    public class EventBusBean {
        public int type;
        public EventBusBean(int type) {
            this.type = type;
        }
    }
}
