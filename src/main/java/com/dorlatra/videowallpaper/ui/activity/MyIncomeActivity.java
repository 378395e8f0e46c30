/*
 * Shows an income screen with total magic, current magic and money, reloaded from the presenter
 * each time the activity resumes. configViews attaches this activity to the presenter. onResume
 * opens a loading dialog and requests the data. complete and showError both hide that dialog, and
 * load fills the three text views. Five clickable views close the screen, open the income and
 * withdrawal lists, open the withdrawal screen or open a help page.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.InComePresenter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IMyIncomeView;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收入
 */
public class MyIncomeActivity extends BaseActivity<InComePresenter> implements IMyIncomeView {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toallmagic)
    TextView tv_toallmagic;
    @Bind(R.id.tv_currentmagic)
    TextView tv_currentmagic;
    @Bind(R.id.tv_mmoney)
    TextView tv_mmoney;
    @Bind(R.id.rl_income)
    RelativeLayout rl_income;
    @Bind(R.id.rl_withdrawal)
    RelativeLayout rl_withdrawal;
    @Bind(R.id.rl_withdrawalist)
    RelativeLayout rl_withdrawalist;
    @Bind(R.id.tip_magic)
    TextView tip_magic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initDatas() {
        //关闭友盟的页面自动统计
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened before each request; complete or showError is what closes it.
        showDialog();
        // Runs on every resume, so coming back from the withdrawal or list screens reloads the
        // figures.
        mPresenter.getInCome();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in configViews.
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
    }

    @Override
    public void showError() {
        hideDialog();
        // Besides hiding the dialog, a failed request shows one toast with the network error
        // string.
        ToastUtils.showSingleToast(R.string.net_error);
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void load(InComeData data) {
        tv_toallmagic.setText("总魔力:" + data.getToallMagic());
        // Appending "" turns the value into text so setText does not read it as a resource id.
        tv_currentmagic.setText(data.getCurrentMagic() + "");
        tv_mmoney.setText(data.getMoney() + "");
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.rl_income)
    void clickIncome() {
        Intent mIntent = new Intent(mContext, InComeListActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The income list and the withdrawal list open the same activity and differ only in this
        // extra: 2 here, 3 for the withdrawal list.
        mIntent.putExtra("OPERATE", 2);
        mContext.startActivity(mIntent);
    }

    @OnClick(R.id.rl_withdrawal)
    void clickWithdrawal() {
        // Unlike the two list rows, this goes through AppUtils.goActivity with no extras.
        AppUtils.goActivity(mContext, TiXianActivity.class);
    }

    @OnClick(R.id.rl_withdrawalist)
    void clickwWithdrawalList() {
        Intent mIntent = new Intent(mContext, InComeListActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("OPERATE", 3);
        mContext.startActivity(mIntent);
    }

    @OnClick(R.id.tip_magic)
    void clickTipMagic() {
        // Hands the help page URL to AppUtils.goLandActivity.
        AppUtils.goLandActivity(mContext,"http://videotheme.example/API/Help/molihelp.html");
    }

}
