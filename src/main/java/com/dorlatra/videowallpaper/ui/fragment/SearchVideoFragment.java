/*
 * Shows video search results in a paged list and, before any search runs, hot keywords as tappable
 * tags. A search key comes from the fragment arguments through getTitle, from a SearchActivity
 * event on EventBus, or from a tapped tag, and each of these ends in onRefresh, which asks the
 * presenter for page 0. The presenter answers through loadVideo, showError or complete, and
 * loadVideo advances the page counter start. For member type 0, when ads are loaded, loadVideo
 * also splices ad entries into each page.
 */
package com.dorlatra.videowallpaper.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVFragment;
import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.bean.HotKey;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.SearchPresenter;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.SearchActivity;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.ISearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热搜
 */
public class SearchVideoFragment extends BaseRVFragment<SearchPresenter, VideoItemAdapter> implements ISearchView, VideoItemAdapter.OnItemClickListener{

	@Bind(R.id.rl_empty_view)//null data view
	RelativeLayout rl_empty_view;
	@Bind(R.id.id_flowlayout)//热门搜索
	TagFlowLayout mFlowLayout;

	/**
	 * setHotkey replaces this list as a whole, and both the tag adapter and the tag click handler
	 * read this field, so they see the latest list.
	 */
	List<HotKey>hotKeyList = new ArrayList<>();

	/**
	 * While this is null or empty, refresh and load-more only stop the indicator and a tap on the
	 * empty view does nothing.
	 */
	String searchKey;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_search;
	}

	@Override
	public void initDatas() {
		mPresenter.getKeyWord();
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
	}

	@Override
	public String getTitle() {
		// Sets searchKey as a side effect, so the key is known once the title has been asked for;
		// a missing "serializable" bean fails with a NullPointerException on getCode.
		MainInfo.MainBean bean = (MainInfo.MainBean) getArguments().getSerializable("serializable");
		searchKey = bean.getCode();
		return bean.getName();
	}

	@Override
	public void configViews() {
		mPresenter.attachView(this);
		initAdapter(VideoItemAdapter.class, true, true, 3);
		mAdapter.setOnItemClickListener(this);
		// Runs the first search straight away if getTitle has already set a key.
		onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only between onResume and onPause, so search events posted while the fragment
		// is paused never reach it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mPresenter.detachView();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (!TextUtils.isEmpty(searchKey)){
			// Always page 0; start and limit are inherited from BaseRVFragment.
			mPresenter.searchVideo(0,limit,searchKey);
		}else{
			mRecyclerView.setPullLoadMoreCompleted();
		}
	}

	@Override
	public void onLoadMore() {
		// start counts pages loaded, not items; it is passed as-is with limit. With no key yet, as
		// in onRefresh, only the indicator is stopped.
		if (!TextUtils.isEmpty(searchKey)){
			mPresenter.searchVideo(start,limit,searchKey);
		}else{
			mRecyclerView.setPullLoadMoreCompleted();
		}
	}

	@Override
	public void showError() {
		mRecyclerView.setPullLoadMoreCompleted();
		// The empty view is shown and the list cleared only when the first page fails; a failed
		// later page keeps the items already loaded.
		if (start == 0){
			rl_empty_view.setVisibility(View.VISIBLE);
			mAdapter.clearData();
		}
	}

	@Override
	public void complete() {
		mRecyclerView.setPullLoadMoreCompleted();
	}

	@Override
	public void onItemClick(View view, int position) {
		VideoInfo bean = mAdapter.getItem(position);
		// Entries built by getAdVideo carry this sort code and open through goLandActivity instead
		// of the video detail screen.
		if ("ADVERTISEMENT".equals(bean.getSortCode())){
			AppUtils.goLandActivity(getActivity(),bean.getVideo());
		}else{
			VedioUtil.goVedioDetail(getActivity(), bean);
		}
	}

	//空布局
	@OnClick(R.id.rl_empty_view)
	public void clickEmptyView(){
		// Hides the empty view as soon as the retry is sent; showError shows it again if the retry
		// fails.
		if (!TextUtils.isEmpty(searchKey)){
			mPresenter.searchVideo(0,limit,searchKey);
			rl_empty_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadVideo(List<VideoInfo> beans, boolean isRefresh) {
		if (isRefresh){
			// After start++ below, a refresh leaves start at 1, so the next onLoadMore asks for
			// page 1.
			start = 0;
			mAdapter.clearData();
			rl_empty_view.setVisibility(View.GONE);
		}
		// Inserts into beans itself, so the list must be mutable. With 20 items, an ad goes in at
		// index 9 (21 items), and then, since the size is now 21, another goes in at index 20 (22
		// items). With 10 to 19 items only the first ad is added.
		if (UserInfo.getSPMemberType() == 0 && MainActivity.advertisementList != null && MainActivity.advertisementList.size() > 0){//普通用户加广告
			if (beans.size() >= 10){
				beans.add(9,getAdVideo());//下标9位置+广告
			}
			if (beans.size() >= 21){
				beans.add(20,getAdVideo());//下标20位置+广告
			}
		}
		mAdapter.addAllData(beans);
		// start counts the pages delivered since the last refresh.
		start++;
	}

	@Override
	public void loadUser(List<UserInfo> beans, boolean isRefresh) {

	}

	@Override
	public void attentionCallBack() {

	}

	@Override
	public void setHotkey(List<HotKey> hotKeyList) {
		this.hotKeyList = hotKeyList;
		// An empty list leaves the tag layout as it was.
		if (hotKeyList.size() > 0){
			mFlowLayout.setVisibility(View.VISIBLE);
			setHotKeyData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void search(SearchActivity.MyEventBean bean){
		// The hot-key tags are hidden once any search runs.
		mFlowLayout.setVisibility(View.GONE);
		start = 0;
		searchKey = bean.searchKey;
		onRefresh();
	}

	private VideoInfo getAdVideo(){
		// Cycles through the shared ad list using the static adPosition. For example, with 3 ads
		// and adPosition 4 it takes index 1, and the next call takes index 2.
		Advertisement advertisement = MainActivity.advertisementList.get(MainActivity.adPosition % MainActivity.advertisementList.size());
		MainActivity.adPosition++;
		return new VideoInfo(advertisement.getPicUrl(),advertisement.getAppName(),advertisement.getApkUrl(),"ADVERTISEMENT");
	}

	/**
	 * title热门搜索
	 */
	private void setHotKeyData() {
		mFlowLayout.setAdapter(new TagAdapter<HotKey>(hotKeyList) {

			@Override
			public View getView(FlowLayout parent, int position, HotKey hotKey) {
				// The view is inflated with no parent, so it uses no layout params from the flow
				// layout.
				TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flowlayout_tv2, null);
				tv.setText(hotKey.getName());
				return tv;
			}
		});
		mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {//flowlayout 选中内容
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				mFlowLayout.setVisibility(View.GONE);
				start = 0;
				searchKey  = hotKeyList.get(position).getName();
				onRefresh();
				// Writes the key back into the host, which must be a SearchActivity or this cast
				// fails.
				SearchActivity activity = (SearchActivity) getActivity();
				activity.setSearchKey(searchKey);
				// Returning true marks the tag click as handled.
				return true;
			}
		});
	}



}
