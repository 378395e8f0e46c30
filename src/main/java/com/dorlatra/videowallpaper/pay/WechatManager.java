/*
 * Runs a WeChat payment through Billing.pay and, when the callback reports paid, records the
 * purchase by payType. A video purchase is broadcast on EventBus as a VideoInfo, and a membership
 * is saved as the member type. The static paySuccess is shared with AlipayManager.
 */
package com.dorlatra.videowallpaper.pay;

import android.content.Context;

import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import billing.Billing;

/**
 * 微信支付。payType PayManager.PAY_TYPE_VEDIO buys video id; PayVipManager.PAY_TYPE_VIP buys
 * membership id (1 gold, 2 diamond).
 */
public class WechatManager {

    private String price;
    private String name;
    private int payType;
    private int id;

    /**
     * context is not needed by the payment.
     */
    public WechatManager(String price, String name, int payType, int id, Context context) {
        this.price = price;
        this.name = name;
        this.payType = payType;
        this.id = id;
    }

    public void payByWeichat() {
        Billing.pay("wechat", price, name, new Billing.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    paySuccess(payType, id);
                } else {
                    ToastUtils.showSingleToast("支付未完成");
                }
            }
        });
    }

    /**
     * A bought video goes to the detail screens' buySuccess; a bought membership is stored as
     * the member type.
     */
    static void paySuccess(int payType, int id) {
        // Any payType other than these two constants falls through both branches and records
        // nothing.
        if (payType == PayManager.PAY_TYPE_VEDIO) {
            VideoInfo info = new VideoInfo();
            info.setId(id);
            // Subscribers get a bare VideoInfo with only the id and buyFlag 1 filled in.
            info.setBuyFlag(1);
            EventBus.getDefault().post(info);
        } else if (payType == PayVipManager.PAY_TYPE_VIP) {
            // Only id 2 stores VIP_DIAMONDS; any other id, such as 1 or 5, stores VIP_GOLD.
            UserInfo.setSPMemberType(id == 2 ? UserInfo.VIP_DIAMONDS : UserInfo.VIP_GOLD);
        }
    }
}
