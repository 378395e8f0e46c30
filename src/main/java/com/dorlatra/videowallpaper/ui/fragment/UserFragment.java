/*
 * Builds the user's "mine" page as a RecyclerView list of setting rows. initList appends header,
 * blank, divider and normal rows to mList, some labelled with counts read from UserInfo's stored
 * values. configViews hands mList to a CommonSettingAdapter, and loadUserInfo rebuilds both the
 * list and the adapter. onResume either asks the presenter to load, when logged in, or rebuilds
 * the rows at once. onItemClick chooses what to open by the row's tag, and most entries first send
 * users who are not logged in to LoginActivity.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.bean.SettingInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.pay.PayVipManager;
import com.dorlatra.videowallpaper.presenter.UserPresenter;
import com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.LocalVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MyIncomeActivity;
import com.dorlatra.videowallpaper.ui.activity.MySettingActivity;
import com.dorlatra.videowallpaper.ui.activity.MyUserInfoActivity;
import com.dorlatra.videowallpaper.ui.activity.MyVideoListActivity;
import com.dorlatra.videowallpaper.ui.adapter.CommonSettingAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IUserView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的 fragment
 */
public class UserFragment extends BaseFragment implements IUserView, CommonSettingAdapter.OnItemClickListener{

	/**
	 * Injected through DaggerMainComponent in setupActivityComponent; attachView and onDestroyView
	 * check it for null, but initDatas uses it directly.
	 */
	@Inject
	UserPresenter mPresenter;
	@Bind(R.id.recyclerview)
	RecyclerView mRecyclerView;


	private CommonSettingAdapter mAdapter;
	/**
	 * Holds the rows in display order; onItemClick indexes this list by adapter position, so it
	 * must always match the adapter's contents.
	 */
	private List<SettingInfo.SettingBean> mList = new ArrayList<>();

	@Override
	public int getLayoutResId() {
		return R.layout.activity_user;
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppUtils.isLogin()){//已经登陆
			mPresenter.load();
		}else{
			// Not logged in: the rows are rebuilt at once from the stored values.
			loadUserInfo();
		}
	}

	@Override
	public void attachView() {
		if (mPresenter != null) {
			mPresenter.attachView(this);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
	}

	@Override
	public void configViews() {
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
		mAdapter = new CommonSettingAdapter(mContext);
		mRecyclerView.setAdapter(mAdapter);
		// Shows whatever mList holds at this moment; rows appear here only if initList has already
		// run.
		mAdapter.addAllData(mList);
		mAdapter.setOnItemClickListener(this);
	}

	@Override
	public void initDatas() {
		mPresenter.attachView(this);
		// initList only appends, so calling this a second time would duplicate every row.
		initList();
	}

	@Override
	public String getTitle() {
		// Returns null: this page supplies no title.
		return null;
	}

	@Override
	public void showError() {
	}

	@Override
	public void complete() {
	}

	@Override
	public void loadUserInfo() {
		// Both the list and the adapter are cleared before initList because it only appends;
		// without the clears every row would appear twice.
		mList.clear();
		mAdapter.clearData();
		initList();
		mAdapter.addAllData(mList);
	}

	private void initList() {
		mList.add(new SettingInfo.SettingBean("tag_header","",0,0, "", SettingInfo.SettingLayoutStyle.Hander));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

		//开通永久VIP
		if (UserInfo.getSPMemberType() != 2){
			SettingInfo.SettingBean bean2 = new SettingInfo.SettingBean("tag_vip","开通永久VIP", R.drawable.icon_vip,R.drawable.icon_arrow, "", SettingInfo.SettingLayoutStyle.Normal);
			mList.add(bean2);
		}
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

		//我的收益
		int magicCount = UserInfo.getSPCurrentMagic();
		// A count of 0 leaves the right-hand text empty; 5 shows 5 followed by the unit.
		mList.add(new SettingInfo.SettingBean("tag_myincome","我的收益", R.drawable.icon_mywallet,R.drawable.icon_arrow,
				magicCount == 0 ? "" : magicCount + "魔力", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

		//我的上传
		int workCount = UserInfo.getSPWorksCount();
		mList.add(new SettingInfo.SettingBean("tag_mydownup","我的上传", R.drawable.icon_myupload,R.drawable.icon_arrow,
				workCount == 0 ? "" : workCount + "个壁纸", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

		//历史记录
		int dwonloadCount = UserInfo.getSPDownloadCount();
		mList.add(new SettingInfo.SettingBean("tag_mybuy","历史记录", R.drawable.icon_historical,R.drawable.icon_arrow,
				dwonloadCount == 0 ? "" : dwonloadCount + "个壁纸", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

		//我的收藏
		int collectCount = UserInfo.getSPCollectCount();
		mList.add(new SettingInfo.SettingBean("tag_mycollect","我的收藏", R.drawable.icon_mycollection,R.drawable.icon_arrow,
				collectCount == 0 ? "" : collectCount + "个壁纸", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

		//我的下载
		mList.add(new SettingInfo.SettingBean("tag_mydownload","我的下载", R.drawable.icon_mydownload,R.drawable.icon_arrow, "", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Divider));

		//我的本地视频
		mList.add(new SettingInfo.SettingBean("tag_localvedio","本地视频", R.drawable.icon_localvideo,R.drawable.icon_arrow, "VIP功能", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

		//占位
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));

		//设置
		mList.add(new SettingInfo.SettingBean("tag_setting","设置", R.drawable.icon_setting,R.drawable.icon_arrow, "", SettingInfo.SettingLayoutStyle.Normal));
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
		//占位
		mList.add(new SettingInfo.SettingBean("", "", 0, 0, "", SettingInfo.SettingLayoutStyle.Blank));
	}

	@Override
	public void onItemClick(View view, int position) {
		// Blank and divider rows carry an empty tag, match no branch, and do nothing.
		SettingInfo.SettingBean bean = mList.get(position);
		String strTag = bean.getTag();
		if ("tag_localvedio".equals(strTag)){//本地视频
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				// Any member type above 0 opens local videos; otherwise a snackbar appears whose
				// action calls PayVipManager.show.
				if (UserInfo.getSPMemberType() > 0){
					AppUtils.goActivity(getSupportActivity(),LocalVedioActivity.class);
				}else{
					ToastUtils.showSnackbar(getSupportActivity(), "本地视频设为壁纸只有VIP才能使用，快去升级VIP吧", "确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new PayVipManager(getSupportActivity()).show();
						}
					},null,2000);
				}
			}
		}else if ("tag_mybuy".equals(strTag)){//历史记录
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				// History, uploads and collections all use MyVideoListActivity and are told apart
				// only by the TYPE extra 4, 1 or 3.
				goVideoListActivity(4);
			}
		}else if ("tag_vip".equals(strTag)){//VIP 会员
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				new PayVipManager(mContext).show();
			}
		}else if ("tag_header".equals(strTag)){//头部
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				AppUtils.goActivity(getSupportActivity(), MyUserInfoActivity.class);
			}
		}else if ("tag_mydownup".equals(strTag)){//我的上传
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				goVideoListActivity(1);
			}
		}else if ("tag_myincome".equals(strTag)){//我的收益
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				AppUtils.goActivity(getSupportActivity(), MyIncomeActivity.class);
			}
		}else if ("tag_mydownload".equals(strTag)){//我的下载
			// Downloads and settings open without a login check.
			AppUtils.goActivity(getSupportActivity(), DownloadVedioActivity.class);
		}else if ("tag_mycollect".equals(strTag)){//我的收藏
			if (!AppUtils.isLogin()){
				AppUtils.goActivity(getSupportActivity(),LoginActivity.class);
			}else{
				goVideoListActivity(3);
			}
		}else if ("tag_setting".equals(strTag)){//设置
			AppUtils.goActivity(getSupportActivity(), MySettingActivity.class);
		}
	}

	private void goVideoListActivity(int type){
		Intent intent = new Intent(mContext, MyVideoListActivity.class);
		// The new-task flag lets startActivity work even if mContext is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("TYPE",type);
		mContext.startActivity(intent);
	}



}
