/*
 * Shows a bottom dialog for buying a gold or diamond VIP membership, or only a snackbar when the
 * stored member type is already 2. initViewPayVip wires the close button, the tip, the level radio
 * group and the confirm button. vipCheck copies the checked level's id, price and name into
 * fields, and the confirm listener later reads those fields. Confirm sends them to WechatManager
 * when WeChat is checked and to AlipayManager otherwise, then closes the dialog. Both level prices
 * are read from UserInfo when the instance is created.
 */
package com.dorlatra.videowallpaper.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.ToastUtils;

public class PayVipManager {
    public final static int PAY_TYPE_VIP = 1;//支付类型：VIP
    Context mContext;
    Dialog mDialog;
    private String goldPrice = "" + UserInfo.getSPGoldenPrice();
    private String diamondPrice = "" + UserInfo.getSPDiamondPrice();
    private String price;
    /**
     * These ids are sent as vip_id to the payment managers: 1 for gold and 2 for diamond.
     */
    private int goldId = 1;
    private int diamondId = 2;
    private int vip_id;
    private String goldName = "黄金VIP";
    private String diamondName = "钻石VIP";
    private String name;
    private String tips;


    public PayVipManager(Context context) {
        // Fills the resource's format placeholder with the gold discount value.
        tips = String.format(context.getResources().getString(R.string.buy_vip_tips), "" + UserInfo.getSPGoldenOff());
        mContext = context;
    }

    public void show() {
        if (UserInfo.getSPMemberType() == 2) {
            // Casting to Activity requires the supplied Context to be an Activity for this branch.
            ToastUtils.showSnackbar((Activity) mContext, "您已经是钻石会员了，不需要再升级啦！");
        } else {
            mDialog = new Dialog(mContext, R.style.buttom_dialog);

            LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_vip, null);
            initViewPayVip(root);


            mDialog.setContentView(root);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);

            dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
            mDialog.setCanceledOnTouchOutside(true); // 外部点击取消


            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            lp.width = Constant.sScreenWidth; // 宽度
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();

            lp.alpha = 9.0f; // 透明度
            dialogWindow.setAttributes(lp);

            mDialog.show();
        }
    }

    private void initViewPayVip(LinearLayout root) {
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


        if (!TextUtils.isEmpty(tips)) {
            TextView tv_tips = (TextView) root.findViewById(R.id.tv_tips);
            tv_tips.setText(tips);
        }

        RadioGroup mVipRadioGroup = (RadioGroup) root.findViewById(R.id.vip_radioGroupID);
        RadioGroup mRadioGroup = (RadioGroup) root.findViewById(R.id.radioGroupID);
        Button btn_sure = (Button) root.findViewById(R.id.btn_sure);
        // price is still null at this point; vipCheck, which runs further down, replaces this
        // text.
        btn_sure.setText("确认支付￥" + price);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than WeChat, including no payment option checked, goes to
                // Alipay.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_weixin) {
                    new WechatManager(price, name, PAY_TYPE_VIP, vip_id, mContext).payByWeichat();
                } else {
                    new AlipayManager(price, name, PAY_TYPE_VIP, vip_id, mContext).PayByAlipay();
                }
                mDialog.dismiss();
            }
        });


        mVipRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                vipCheck(mVipRadioGroup, root, btn_sure);
            }
        });
        RadioButton rb_diamond_vip = (RadioButton) root.findViewById(R.id.rb_diamond_vip);
        // Diamond is the default choice; checking it fires the group listener, which runs
        // vipCheck.
        rb_diamond_vip.setChecked(true);
        rb_diamond_vip.performClick();

        RadioButton rb_gold_vip = (RadioButton) root.findViewById(R.id.rb_gold_vip);
        // Members of type 1 or higher cannot pick gold, which leaves diamond as the only option
        // shown.
        if (UserInfo.getSPMemberType() >= 1) {
            rb_gold_vip.setVisibility(View.GONE);
        }
        // Runs vipCheck once more so the fields and labels match the checked level even if the
        // listener did not run.
        vipCheck(mVipRadioGroup, root, btn_sure);
    }

    private void vipCheck(RadioGroup mVipRadioGroup, LinearLayout root, Button btn_sure) {
        // If gold is checked, vip_id becomes 1, with goldPrice and 黄金VIP; any other state,
        // including none checked, takes the diamond values.
        if (mVipRadioGroup.getCheckedRadioButtonId() == R.id.rb_gold_vip) {
            vip_id = goldId;
            price = goldPrice;
            name = goldName;
        } else {
            vip_id = diamondId;
            price = diamondPrice;
            name = diamondName;
        }
        // Both labels and the button text are refreshed on every selection, so they always show
        // the price the confirm listener will send.
        TextView tv_name = (TextView) root.findViewById(R.id.tv_name);
        tv_name.setText(name);
        ((TextView) root.findViewById(R.id.tv_offfee)).setText("￥" + price);
        btn_sure.setText("确认支付￥" + price);
    }
}
