/*
 * Centered dialog with five star images for choosing a score from 1 to 5 for a video and
 * submitting it through VideoDetailPresenter.score. Each star click stores its number in mScore
 * and repaints the stars through setXin. Submit sends the current score and dismisses. mScore
 * starts at 5 and show does not reset it, so reopening the same instance restores the last choice.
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
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.presenter.VideoDetailPresenter;
import com.dorlatra.videowallpaper.utils.Constant;

public class MyScoreDialog   {
    private Context mContext;
    private Dialog mDialog;
    private RelativeLayout root;
    private ImageView iv_xin1,iv_xin2,iv_xin3,iv_xin4,iv_xin5;
    private TextView submit;
    private VideoDetailPresenter mPresenter;
    private VideoInfo videoInfo;
    /**
     * Current score, 1 to 5. It survives across show calls because only the star clicks change it.
     */
    private int mScore = 5;
    public MyScoreDialog(Context context, VideoDetailPresenter presenter, VideoInfo info) {
        mContext = context;
        mPresenter = presenter;
        videoInfo  = info;
    }

    /**
     * Creates a new Dialog and new views on each call, then paints them for the retained score.
     */
    public void  show(){
        mDialog = new Dialog(mContext, R.style.buttom_dialog);
        initView();
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        mDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width is three quarters of the stored screen width, so 1080 gives 810.
        lp.width = Constant.sScreenWidth*3/4;
        // Measuring with a zero spec, which is unspecified mode, makes the layout report its
        // natural height, and that becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        mDialog.show();
    }

    private void initView() {
        root = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_score, null);
        iv_xin1 = root.findViewById(R.id.iv_xin1);
        iv_xin2 = root.findViewById(R.id.iv_xin2);
        iv_xin3 = root.findViewById(R.id.iv_xin3);
        iv_xin4 = root.findViewById(R.id.iv_xin4);
        iv_xin5 = root.findViewById(R.id.iv_xin5);
        submit = root.findViewById(R.id.submit);
        // Paints the stars before any click so the starting score is visible.
        setXin();
        iv_xin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScore = 1;
                setXin();
            }
        });
        iv_xin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScore = 2;
                setXin();
            }
        });
        iv_xin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScore = 3;
                setXin();
            }
        });
        iv_xin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScore = 4;
                setXin();
            }
        });
        iv_xin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScore = 5;
                setXin();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the score and closes the dialog in the same click, without waiting for a
                // result.
                mPresenter.score(videoInfo,mScore);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Repaints stars two to five: those up to mScore get the pressed image and the rest get the
     * gray one. For mScore 3, stars 2 and 3 are pressed and stars 4 and 5 are gray. Star one is
     * never changed here, so it keeps its layout image for every score. A value outside 1 to 5
     * leaves all stars as they were.
     */
    private void setXin() {
        switch (mScore){
            case 1:
                iv_xin2.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin3.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin4.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin5.setBackgroundResource(R.drawable.icon_score_gray);
                break;
            case 2:
                iv_xin2.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin3.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin4.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin5.setBackgroundResource(R.drawable.icon_score_gray);
                break;
            case 3:
                iv_xin2.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin3.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin4.setBackgroundResource(R.drawable.icon_score_gray);
                iv_xin5.setBackgroundResource(R.drawable.icon_score_gray);
                break;
            case 4:
                iv_xin2.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin3.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin4.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin5.setBackgroundResource(R.drawable.icon_score_gray);
                break;
            case 5:
                iv_xin2.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin3.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin4.setBackgroundResource(R.drawable.icon_score_pressed);
                iv_xin5.setBackgroundResource(R.drawable.icon_score_pressed);
                break;
            default:break;
        }
    }
}
