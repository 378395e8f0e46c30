/*
 * Runs one Alipay payment for the price and name given to the constructor, and the Billing
 * callback's paid flag picks the outcome: paid finishes the purchase and unpaid only shows a
 * toast.
 */
package com.dorlatra.videowallpaper.pay;

import android.content.Context;

import com.dorlatra.videowallpaper.utils.ToastUtils;

import billing.Billing;

/**
 * 支付宝支付，参数同 WechatManager
 */
public class AlipayManager {

    private String price;
    private String name;
    private int payType;
    private int id;

    public AlipayManager(String price, String name, int payType, int id, Context context) {
        this.price = price;
        this.name = name;
        this.payType = payType;
        this.id = id;
    }

    public void PayByAlipay() {
        Billing.pay("alipay", price, name, new Billing.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    // Reuses WechatManager's handler so both channels record a purchase by the
                    // same payType and id rules.
                    WechatManager.paySuccess(payType, id);
                } else {
                    ToastUtils.showSingleToast("支付未完成");
                }
            }
        });
    }
}
