/*
 * Shows the withdrawal screen: the user's withdrawable magic, a money figure and a three-column
 * grid of withdrawal options, all filled by TiXianPresenter. initDatas opens a loading dialog and
 * asks the presenter for data. The presenter answers through load, showError or complete, and the
 * last two close the dialog. load records the current magic so that clickSubmit can check the
 * chosen option's price before handing the option to the presenter's edit dialog.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.TiXianPresenter;
import com.dorlatra.videowallpaper.ui.adapter.TiXianItemAdapter;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.ITiXianView;
import com.umeng.analytics.MobclickAgent;

/**
 * 提现
 */

public class TiXianActivity extends BaseActivity<TiXianPresenter> implements ITiXianView {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_currentmagic)
    TextView tv_currentmagic;
    @Bind(R.id.tv_mmoney)
    TextView tv_mmoney;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    private TiXianItemAdapter mAdapter;
    /**
     * Magic balance from the last load. It stays 0 until data arrives, so before then any option
     * with a positive price is refused.
     */
    private long mCurrentMagic = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    public void initDatas() {
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
        showDialog();
        mPresenter.getWithdrawalsData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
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
        // Pairs with the attachView call in configViews.
        mPresenter.detachView();
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        recyclerview.setHasFixedSize(true);
        // Three equal columns laid out vertically, one cell per withdrawal option.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new TiXianItemAdapter(mContext);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void showError() {
        hideDialog();
        ToastUtils.showSingleToast(R.string.net_error);
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void load(InComeData data) {
        mCurrentMagic = data.getCurrentMagic();
        tv_currentmagic.setText("可提现魔力："+mCurrentMagic);
        // Concatenating with an empty string makes setText receive a string built from the value.
        tv_mmoney.setText(""+data.getMoney());
        mAdapter.addAllData(data.getData());
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(){
        InComeData.Withdrawals info = mAdapter.getItem();
        // The price is converted with Long.valueOf before comparing. Example: with 50 magic and an
        // option priced 100, 50 < 100, so the toast shows and no dialog opens; at 100 or more the
        // presenter's edit dialog takes over.
        if (mCurrentMagic < Long.valueOf(info.getMagicPrice())){
            ToastUtils.showSingleToast("魔力不足");
            return;
        }
        mPresenter.showEditDialog(info);
    }
}
