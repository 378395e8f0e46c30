// Stand-in for the payment service behind pay/WechatManager and pay/AlipayManager (the real Wechat/Alipay
// SDKs are not served): no payment is taken, every pay() answers unpaid on the main thread, unless a test
// called setPaidForTest(true).
package billing;

import android.os.Handler;
import android.os.Looper;

public final class Billing {

    public interface Callback {
        void onResult(boolean paid);
    }

    private static volatile boolean paidForTest;

    private Billing() {
    }

    public static void pay(String channel, String price, String name, final Callback cb) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(paid);
            }
        });
    }

    /** Test hook: what later pay() calls answer; false (unpaid) unless a test sets it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
