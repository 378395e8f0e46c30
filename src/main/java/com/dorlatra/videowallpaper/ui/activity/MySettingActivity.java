/*
 * Builds the settings screen as a list of SettingBean rows shown in a vertical RecyclerView
 * through CommonSettingAdapter, and routes each tap by the row's tag string. initDatas fills mList
 * through initList, and configViews hands that list to the adapter, so a click position indexes
 * mList directly. Navigation rows open other activities. The sound and incoming-call rows flip a
 * switch through VedioUtil and redraw only their own row. The exit row asks for confirmation
 * before it clears the user and the third-party logins.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.SettingInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.ui.adapter.CommonSettingAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MySettingActivity extends BaseActivity implements CommonSettingAdapter.OnItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private CommonSettingAdapter mAdapter;

    /**
     * Holds every row in display order, spacers included. onItemClick, setVoice and setCallPhone
     * look rows up here by adapter position, so this list and the adapter must keep the same
     * order.
     */
    private List<SettingInfo.SettingBean> mList = new ArrayList<>();

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("设置");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initDatas() {
        initList();
    }

    /**
     * Nothing is injected for this screen, and no code in this class uses a presenter.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void configViews() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonSettingAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter receives mList in its current order, which is what lets onItemClick treat a
        // click position as an index into mList.
        mAdapter.addAllData(mList);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Spacer and divider rows carry an empty tag, so tapping one matches no branch and does
        // nothing. With the list from initList, position 4 reaches setVoice and position 6 reaches
        // setCallPhone.
        SettingInfo.SettingBean bean = mList.get(position);
        String strTag = bean.getTag();

        if ("tag_lockscreen".equals(strTag)) {
            AppUtils.goActivity(mContext, LockScreenActivity.class);
        } else if ("tag_feedback".equals(strTag)) {
            AppUtils.goActivity(mContext, FeedbackActivity.class);
        } else if ("tag_about".equals(strTag)) {
            AppUtils.goActivity(mContext, AboutActivity.class);
        } else if ("tag_voice".equals(strTag)) {
            setVoice(position);
        } else if ("tag_call".equals(strTag)) {
            setCallPhone(position);
        } else if ("tag_exit".equals(strTag)) {
            //点击退出登录按钮，进行退出操作
            if (AppUtils.isLogin()) {
                exitLogin();
            } else {
                ToastUtils.showLongToast("已退出登录");
            }
        }
    }


    /**
     * The boolean from VedioUtil.toggleVoice() picks both the tip text and the switch icon, so the
     * row always shows the state that call reports.
     */
    private void setVoice(int position) {
        boolean hasVoice = VedioUtil.toggleVoice();
        String tips = "";
        if (hasVoice) {
            tips = "开启声音";
        } else {
            tips = "关闭声音";
        }
        SettingInfo.SettingBean bean = mList.get(position);
        bean.setRightRes(hasVoice ? R.drawable.ic_setting_open : R.drawable.ic_setting_close);
        // The icon is set on the bean in mList first, then only this one position is rebound.
        mAdapter.notifyItemChanged(position);
        ToastUtils.showSnackbar(MySettingActivity.this, tips, "确定");
    }

    /**
     * Works like setVoice for the incoming-call video switch: true from
     * VedioUtil.toggleCallPhoneVedio() gives the open icon and the enabling tip, and false gives
     * the closed icon and the disabling tip.
     */
    private void setCallPhone(int position) {
        boolean hasCallPhone = VedioUtil.toggleCallPhoneVedio();
        String tips = "";
        if (hasCallPhone) {
            tips = "开启来电视频";
        } else {
            tips = "关闭来电视频";
        }
        SettingInfo.SettingBean bean = mList.get(position);
        bean.setRightRes(hasCallPhone ? R.drawable.ic_setting_open : R.drawable.ic_setting_close);
        mAdapter.notifyItemChanged(position);
        ToastUtils.showSnackbar(MySettingActivity.this, tips, "确定");
    }

    /**
     * Only appends, so a second call would duplicate every row. Spacers use Blank or Divider style
     * with an empty tag and zero icons. The 14 rows put lock screen at 2, sound at 4, incoming
     * call at 6, feedback at 8, about at 10 and exit at 13.
     */
    private void initList() {
        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));
        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));

        mList.add(new SettingInfo.SettingBean("tag_lockscreen","视频锁屏",R.drawable.ic_setting_problem,R.drawable.icon_arrow,"",SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));

        // A missing key counts as on for sound, while the incoming-call key below counts as off.
        // When neither key is stored, row 4 shows the open icon and row 6 shows the closed one.
        boolean hasVoice = SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_voice", true);
        mList.add(new SettingInfo.SettingBean("tag_voice","声音",R.drawable.ic_setting_voice,hasVoice ? R.drawable.ic_setting_open : R.drawable.ic_setting_close,"",SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Divider));

        boolean hasCallPhone = SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_callphone", false);
        mList.add(new SettingInfo.SettingBean("tag_call","来电显示",R.drawable.ic_setting_call,hasCallPhone ? R.drawable.ic_setting_open : R.drawable.ic_setting_close,"",SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));
        mList.add(new SettingInfo.SettingBean("tag_feedback","意见反馈",R.drawable.ic_setting_feedback,R.drawable.icon_arrow,"",SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Divider));
        mList.add(new SettingInfo.SettingBean("tag_about","关于我们",R.drawable.ic_setting_about,R.drawable.icon_arrow,"",SettingInfo.SettingLayoutStyle.Normal));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));

        mList.add(new SettingInfo.SettingBean("","",0,0,"", SettingInfo.SettingLayoutStyle.Blank));
        // The exit row passes 0 for its right icon, where the navigation rows pass icon_arrow.
        mList.add(new SettingInfo.SettingBean("tag_exit","退出",R.drawable.ic_setting_quit,0,"",SettingInfo.SettingLayoutStyle.Normal));
    }

    /**
     * Shows a snackbar with confirm and cancel actions. All logout work runs only in the confirm
     * listener, and the cancel listener does nothing.
     */
    public void exitLogin() {
        ToastUtils.showSnackbar(this, mContext.getString(R.string.exitlogin_tip), "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录,清除用户信息表
                UserInfo.exitUsearInfo();
                //注销第三方登录信息
                MobSDK.init(mContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

                // Each platform is checked with isAuthValid, so removeAccount runs only for a
                // platform that still holds a valid authorisation.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (sinaWeibo.isAuthValid()) {
                    sinaWeibo.removeAccount(true);
                }
                //通过EventBus通知退出登录

                EventBus.getDefault().post(new UserInfo());

                // A newly built UserInfo has just been posted on the default EventBus, so
                // subscribers to that type learn of the logout.
                ToastUtils.showSingleToast("成功退出！");

                // finish comes last, after the user data and platform logins are cleared, so the
                // screen closes only on the confirmed path.
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
