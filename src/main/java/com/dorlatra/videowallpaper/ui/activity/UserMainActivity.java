/*
 * Shows one user's profile: a header with avatar, name, badge, grade, signature and a follow
 * button, above a pager with three tabs of that user's videos, follows and fans. The user arrives
 * as an intent extra, and initDatas asks the presenter for fresh data, which comes back through
 * loadUser and attentionCallBack. On the default EventBus, a Boolean toggles header dragging and a
 * UserInfo triggers a refetch. Pull-to-refresh posts a MyEventBean holding the selected tab index.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.UserMainPresenter;
import com.dorlatra.videowallpaper.ui.fragment.UserListFragment;
import com.dorlatra.videowallpaper.ui.fragment.VideoListFragment;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.GlideCircleTransform;
import com.dorlatra.videowallpaper.view.IUserMainView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import github.chenupt.dragtoplayout.DragTopLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMainActivity extends BaseActivity<UserMainPresenter> implements IUserMainView {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Set from the intent and replaced by loadUser. Its user name keys every presenter request and
     * tab, so it must be non-null before configViews or any event handler runs.
     */
    private UserInfo mUserInfo;
    @Bind(R.id.drag_layout)
    DragTopLayout dragLayout;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Override
    public void initToolBar() {

    }


    /**
     * Pairs with attachView and register in initDatas, so the presenter and the bus stop calling
     * into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_main;
    }

    @Override
    public void initDatas() {
        // The caller must put a UserInfo under "USERINFO"; without it mUserInfo is null and the
        // next line throws.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("USERINFO");
        mPresenter.attachView(this);
        mPresenter.getUserInfo(mUserInfo.getUserName());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent).build().inject(this);
    }

    @Override
    public void configViews() {
        MobclickAgent.openActivityDurationTrack(false);

        // Each page gets a MainBean built from the user name and the tab title. The two
        // UserListFragment pages differ only in title and in the third argument: "1" for the 关注
        // tab and "0" for the 粉丝 tab.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);

        pages.add(FragmentPagerItem.of(new MainInfo.MainBean(mUserInfo.getUserName(), "作品"), "作品", VideoListFragment.class));
        pages.add(FragmentPagerItem.of(new MainInfo.MainBean(mUserInfo.getUserName(), "关注", "1"), "关注", UserListFragment.class));
        pages.add(FragmentPagerItem.of(new MainInfo.MainBean(mUserInfo.getUserName(), "粉丝", "0"), "粉丝", UserListFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);

        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        viewPagerTab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the visible tab so a pull-to-refresh can say which page to reload; it
                // starts at 0, the first tab.
                selestPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        dragLayout.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {

            }

            @Override
            public void onSliding(float ratio) {

            }

            @Override
            public void onRefresh() {
                // tell the page currently shown to reload
                EventBus.getDefault().post(new MyEventBean(selestPosition));

                // The spinner is cleared after a fixed 500 ms, whatever the page does, because
                // nothing here is told when the reload ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_Grade)
    TextView tv_Grade;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    private int selestPosition = 0;


    @OnClick(R.id.iv_back)
    public void exit() {
        finish();
    }
    @Bind(R.id.iv_attention)
    TextView iv_attention;
    @OnClick(R.id.iv_attention)
    public void clickAttention() {
        // A guest who taps follow is sent to login and this profile is closed; for a logged-in
        // user, the presenter gets the current mUserInfo.
        if (!AppUtils.isLogin()) {
            AppUtils.goActivity(mContext, LoginActivity.class);
            finish();
        } else {
            mPresenter.attention(mUserInfo);
        }
    }

    @Override
    public void loadUser(UserInfo userInfo) {
        // Later follow requests and refetches use this fresh copy rather than the intent extra.
        mUserInfo = userInfo;

        Glide.with(mContext).load(mUserInfo.getHeadIMG()).placeholder(R.drawable.ic_setting_user).transform(new GlideCircleTransform(mContext)).error(R.drawable.ic_setting_user).into(iv_header);
        tv_name.setText(mUserInfo.getNickName());
        // Member type picks the badge frame: 1 is gold, 2 is diamonds, and any other value gets
        // the normal frame.
        if (mUserInfo.getMemberType() == 1) {
            iv_vip.setImageResource(R.drawable.icon_vipframe_gold);
        } else if (mUserInfo.getMemberType() == 2) {
            iv_vip.setImageResource(R.drawable.icon_vipframe_diamonds);
        } else {
            iv_vip.setImageResource(R.drawable.icon_vipframe_normal);
        }
        Drawable drawable;
        if (mUserInfo.getGender() == 0) {
            drawable = getResources().getDrawable(R.drawable.icon_gender_woman);
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_gender_man);
        }
        // setCompoundDrawables uses the bounds as given, so they are set to the minimum size
        // first; otherwise the gender icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_name.setCompoundDrawables(null, null, drawable, null);

        // Appending "" turns a numeric grade into text, so setText does not treat it as a string
        // resource id.
        tv_Grade.setText(mUserInfo.getGrade() + "");
        String signature = mUserInfo.getSignature();
        if (!TextUtils.isEmpty(signature)) {
            tv_signature.setText(signature);
        }
        // An isAttention of 1 shows a check mark with the followed label; any other value shows a
        // plus with the follow label.
        if (mUserInfo.getIsAttention() == 1) {
            iv_attention.setText("√ " + mContext.getResources().getString(R.string.attentioned));
        } else {
            iv_attention.setText("+ " + mContext.getResources().getString(R.string.attention));
        }

    }

    @Override
    public void attentionCallBack(UserInfo userInfo) {
        // Rebuilds the label from mUserInfo by the same rule as loadUser; the userInfo argument is
        // not read.
        if (mUserInfo.getIsAttention() == 1) {
            iv_attention.setText("√ " + mContext.getResources().getString(R.string.attentioned));
        } else {
            iv_attention.setText("+ " + mContext.getResources().getString(R.string.attention));
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Any Boolean posted on the default bus switches the header's drag touch mode. It is delivered
     * on the main thread because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean touchEnabled) {
        dragLayout.setTouchMode(touchEnabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo userInfo) {
        // Any UserInfo posted on the bus refetches this profile by the shown user's name; the
        // posted user itself is not used.
        mPresenter.getUserInfo(mUserInfo.getUserName());
    }

    public static class MyEventBean {
        public MyEventBean(int position) {
            this.position = position;
        }

        int position;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
