/*
 * Builds and shows a bottom-anchored dialog for buying one video, where the checked payment option
 * decides both the price shown and what the confirm button does. show() inflates the layout and
 * lets initViewPayVedio wire every view. It then sizes the window to the screen width and to the
 * content's measured height. The radio group listener calls setPrice, which fills the price labels
 * and button text from the VideoInfo in either money or 魔力 units. On confirm, the discounted fee
 * goes to the WeChat or Alipay manager, or the 魔力 purchase goes to the hosting activity's
 * presenter; both VIP links close this dialog and open the PayVipManager dialog.
 */
package com.dorlatra.videowallpaper.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;
import com.dorlatra.videowallpaper.utils.Constant;

public class PayManager {

    public final static int PAY_TYPE_VEDIO = 0;//支付类型：视频

    /**
     * Assigned in show() before the layout is wired, so every listener that dismisses it can rely
     * on it being set.
     */
    private Dialog mDialog;

    private RadioGroup mRadioGroup;
    private VideoInfo videoInfo;

    private Context mContext;
    private TextView tv_offfee;
    private TextView tv_fee;
    private Button btn_sure;

    /**
     * Built once when the instance is created, so the gold discount shown is the value stored at
     * that moment; the HTML tags are rendered by Html.fromHtml in initViewPayVedio.
     */
    private String tips1 = "黄金VIP尊享<font color ='#FF0000'><B><big>" + UserInfo.getSPGoldenOff() + "折</big></B></font>优惠";
    private String tips2 = "钻石VIP<font color ='#FF0000'><B><big>永久免费</big></B></font>";
    private String tips3 = "一次购买,终身有效<font color ='#FF0000'><B><big>立即升级VIP>></big></B></font>";

    public PayManager(VideoInfo videoInfo, Context context) {
        this.mContext = context;
        this.videoInfo = videoInfo;
    }

    public void show() {

        mDialog = new Dialog(mContext, R.style.buttom_dialog);

        // The dialog layout is passed as a LinearLayout; the close, tip, price, radio and confirm
        // views are all looked up inside it.
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_vedio, null);
        initViewPayVedio(root);

        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消


        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = Constant.sScreenWidth;
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the root reports its natural
        // content height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        mDialog.show();

    }


    private void initViewPayVedio(LinearLayout root) {

        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        TextView tv_vip = (TextView) root.findViewById(R.id.tv_vip);
        // Member types below 2 get a link that opens the VIP purchase dialog; for 2 and above the
        // link is hidden but still takes up its space, because INVISIBLE keeps layout room.
        if (UserInfo.getSPMemberType() < 2) {
            tv_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    new PayVipManager(mContext).show();
                }
            });

        } else {
            tv_vip.setVisibility(View.INVISIBLE);
        }

        TextView tv_name= (TextView) root.findViewById(R.id.tv_name);
        tv_name.setText(videoInfo.getName());

        TextView tv_tips1 = (TextView) root.findViewById(R.id.tv_tips1);
        TextView tv_tips2 = (TextView) root.findViewById(R.id.tv_tips2);
        TextView tv_tips3 = (TextView) root.findViewById(R.id.tv_tips3);
        tv_tips1.setText(Html.fromHtml(tips1));
        tv_tips2.setText(Html.fromHtml(tips2));
        tv_tips3.setText(Html.fromHtml(tips3));
        tv_tips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                new PayVipManager(mContext).show();
            }
        });

        // These views must be looked up before setPrice runs, because setPrice writes into all
        // three without lookups of its own.
        tv_offfee = (TextView) root.findViewById(R.id.tv_offfee);
        tv_fee = (TextView) root.findViewById(R.id.tv_fee);
        mRadioGroup = (RadioGroup) root.findViewById(R.id.radioGroupID);
        btn_sure = (Button) root.findViewById(R.id.btn_sure);
        // Shows the money price at first, before the user changes the payment option.
        setPrice(PAY_TYPE_VEDIO);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // WeChat and Alipay both show the money price; the 魔力 option passes 1, and
                // setPrice treats any value other than PAY_TYPE_VEDIO as 魔力.
                if (checkedId == R.id.rb_weixin) {
                    setPrice(PAY_TYPE_VEDIO);
                } else if (checkedId == R.id.rb_zhifubao) {
                    setPrice(PAY_TYPE_VEDIO);
                } else if (checkedId == R.id.rb_magic) {
                    setPrice(1);
                }
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_weixin) {
                    // The discounted fee is turned into a string by concatenation and sent with
                    // the video's name and id under the video pay type.
                    new WechatManager("" + videoInfo.getOffFee(), videoInfo.getName(), PAY_TYPE_VEDIO, videoInfo.getId(), mContext).payByWeichat();
                } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_zhifubao) {
                    new AlipayManager("" + videoInfo.getOffFee(), videoInfo.getName(), PAY_TYPE_VEDIO, videoInfo.getId(), mContext).PayByAlipay();
                } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_magic) {
                    ((VideoDetailActivity2) mContext).mPresenter.magicBuyVideo(videoInfo);
                }
                // Runs after every branch, so the dialog closes even if no payment option is
                // checked.
                mDialog.dismiss();
            }
        });
    }


    /**
     * A payType of 0 selects money, and anything else selects 魔力. For example, offFee 6 and fee 10
     * give "￥6", a struck-through visible "￥10", and a button reading "确认支付￥6". When the two
     * prices are equal, tv_fee's text and visibility are left unchanged.
     */
    private void setPrice(int payType) {
        if (payType == PAY_TYPE_VEDIO) {
            tv_offfee.setText("￥" + videoInfo.getOffFee());
            if (videoInfo.getOffFee()!= videoInfo.getFee()) {
                tv_fee.setText("￥" + videoInfo.getFee());
                tv_fee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_fee.getPaint().setAntiAlias(true);//抗锯齿
                tv_fee.setVisibility(View.VISIBLE);
            }
            btn_sure.setText("确认支付￥" + videoInfo.getOffFee());

        } else {
            tv_offfee.setText(videoInfo.getOffMagic() + " 魔力");
            if (videoInfo.getOffMagic()!= videoInfo.getMagic()) {
                tv_fee.setText(videoInfo.getMagic() + " 魔力");
                tv_fee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_fee.getPaint().setAntiAlias(true);//抗锯齿
                tv_fee.setVisibility(View.VISIBLE);
            }
            btn_sure.setText("确认支付" + videoInfo.getOffMagic() + "魔力");
        }
    }


}
