/*
 * Shows a centered upload-progress dialog and updates its bar and percentage label. showProgress
 * builds the dialog once and reuses it until hideProgress dismisses it and drops the reference, so
 * the next show rebuilds everything. setProgress and setOnDismiss need the views or dialog built
 * by showProgress.
 */
package com.dorlatra.videowallpaper.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.utils.Constant;

public class UpLoadProgressHelper {
    private Dialog mDialog;
    private View view;
    private ProgressBar progress_publish;
    private TextView tv_progress;
    public void showProgress(Context context, boolean isCanceledOnTouchOutside) {
            // Later calls skip this block, so a new context or touch-outside flag is ignored until
            // the dialog is hidden.
            if (mDialog == null) {
                mDialog = new Dialog(context, R.style.buttom_dialog);
                view = LayoutInflater.from(context).inflate(
                        R.layout.view_upload_progress, null);
                tv_progress = view.findViewById(R.id.tv_progress);
                progress_publish = view.findViewById(R.id.progress_publish);

                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
                mDialog.closeOptionsMenu();
                mDialog.setContentView(view);
                Window dialogWindow = mDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.x = 0;
                lp.y = 0;
                // Three quarters of the stored screen width, e.g. 1080 gives 810.
                lp.width = Constant.sScreenWidth * 3 / 4;
                view.measure(0, 0);
                lp.height = view.getMeasuredHeight();
                dialogWindow.setAttributes(lp);
            }
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }
    public void hideProgress() {
       if (mDialog != null && mDialog.isShowing()){
           mDialog.dismiss();
           // The next dialog is new, so an earlier dismiss listener does not carry over.
           mDialog = null;
       }
    }

    public void setProgress(int percent){
            // The bar runs to 200, so each percent is two steps, e.g. 40 sets 80; values outside 0
            // to 100 are ignored.
            if (percent == 0){
                progress_publish.setMax(200);
                progress_publish.setProgress(0);
                tv_progress.setText("完成："+percent+"%");
            }else if(percent <=100 && percent >0){
                progress_publish.setProgress(percent*2);
                tv_progress.setText("完成："+percent+"%");
            }
    }

    public void setOnDismiss(DialogInterface.OnDismissListener onDismissListener){
        // Before showProgress there is no dialog, so the listener is not set.
        if (mDialog != null){
            mDialog.setOnDismissListener(onDismissListener);
        }
    }
}
