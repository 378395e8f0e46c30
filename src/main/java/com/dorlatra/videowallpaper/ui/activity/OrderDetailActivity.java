/*
 * Shows one MagicTrad record passed in the MAGICTRAD extra. configViews turns its status code into
 * a status text and icon, then writes its tips, payee account and name, and date as a block of
 * lines.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.MagicTrad;
import com.dorlatra.videowallpaper.component.AppComponent;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.iv_status)
    ImageView iv_status;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private MagicTrad mMagicTrad;

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("提现详情");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initDatas() {
        mMagicTrad = (MagicTrad) getIntent().getSerializableExtra("MAGICTRAD");
    }

    /**
     * No injection is done, because this screen has no presenter and only reads the record from
     * the intent.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
        // Without the extra, nothing is filled in and the layout's defaults stay.
        if (mMagicTrad != null) {
            // Codes 1, 2 and 3 each set a matching text and icon. Any other code leaves the status
            // views as they are but still fills in the content.
            switch (mMagicTrad.getStatus()) {
                case 1:
                    tv_status.setText("正在处理");
                    iv_status.setImageResource(R.drawable.icon_waiting);
                    break;
                case 2:
                    tv_status.setText("处理成功");
                    iv_status.setImageResource(R.drawable.icon_success);
                    break;
                case 3:
                    iv_status.setImageResource(R.drawable.icon_fail);
                    tv_status.setText("处理失败");
                    break;
            }
            // Lines are joined with a newline, and the account name goes in parentheses right
            // after the account: account 123 with name Z gives "123(Z)".
            String text = "提现详情：  " + mMagicTrad.getTips() + "\n收款账号：  " + mMagicTrad.getAliPayAccount() + "(" + mMagicTrad.getAliPayName() + ")" + "\n提现时间：  " + mMagicTrad.getAddDate();
            tv_content.setText(text);
        }
    }
}
