/*
 * Home screen that shows four fragments in a pager and switches between them from a five-item
 * bottom navigation bar. The middle bar item opens no page; it shows MyUpVideoDialog, whose choice
 * comes back over EventBus to makeVideo. initDatas builds the fragments and the adapter and
 * registers for events, configViews later attaches the presenter and connects adapter, pager and
 * bar, and onDestroy undoes both registrations. A video made through the presenter comes back in
 * onActivityResult and is handed to UpLoadVideoActivity.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.bean.Advertisement;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.MainPresenter;
import com.dorlatra.videowallpaper.ui.fragment.AttentionVideoListFragment;
import com.dorlatra.videowallpaper.ui.fragment.MainFragment;
import com.dorlatra.videowallpaper.ui.fragment.RankFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.view.IMainView;
import com.dorlatra.videowallpaper.view.widget.MyUpVideoDialog;
import com.dorlatra.videowallpaper.view.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

	@Bind(R.id.indicator)
	BottomNavigationBar		mIndicator;
	@Bind(R.id.viewpager)
	NoScrollViewPager			mViewPager;

	private List<String>											mTabTitles;
	private List<BaseFragment>								mTabContents;
	private FragmentPagerAdapter							mAdapter;
	/**
	 * Static, so the advertisement list and position are shared by every instance and kept after
	 * the activity is destroyed; initDatas fetches the list only while it is still null.
	 */
	public static List<Advertisement>					advertisementList;
	public static int													adPosition	= 0;

	/**
	 * Request code that onActivityResult checks to recognise a finished video-making activity.
	 */
	public static final int makeVideoCode=2495;

	public int getLayoutId() {
		return R.layout.activity_main;
	}

	public void initDatas() {
		MobclickAgent.openActivityDurationTrack(false);
		// Registering here, during setup, means makeVideo can receive dialog events once the
		// dialog is shown; onDestroy unregisters.
		EventBus.getDefault().register(this);

		if (advertisementList == null) {
			mPresenter.geAdListData();
		}

		mPresenter.checkVersion();

		// home_tabs needs at least four entries, because configViews reads titles 0 to 3.
		mTabTitles = Arrays.asList(getResources().getStringArray(R.array.home_tabs));
		mTabContents = new ArrayList<>();
		mTabContents.add(new MainFragment());
		mTabContents.add(new RankFragment());
		mTabContents.add(new AttentionVideoListFragment());
		mTabContents.add(new UserFragment());

		// The adapter hands back the same four fragment instances made above, in order: main,
		// rank, followed videos, user.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mTabContents.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mTabContents.get(position);
			}
		};
	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerMainComponent
		.builder()
		.appComponent(appComponent)
		.build()
		.inject(this);
	}

	@Override
	public void initToolBar() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mPresenter.copyCommand();
	}

	@Override
	public void onBackPressed() {
		// Back is passed on only when the presenter's isBack returns true; otherwise the press is
		// used up and the activity stays open.
		if (mPresenter.isBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.detachView();
		EventBus.getDefault().unregister(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == makeVideoCode && resultCode == Activity.RESULT_OK) {
			if (data!=null){
				// The video's location is taken from the result Uri's path and passed to
				// UpLoadVideoActivity as the "VIDEOPATH" extra; a null result intent skips this
				// step.
				String  path = data.getData().getPath();
				Intent intent = new Intent(this,UpLoadVideoActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("VIDEOPATH",path);
				mContext.startActivity(intent);
			}
		}
		// A web page's file chooser (WebViewManager, request code 2) was opened by this activity,
		// so its answer goes on to the fragments that show pages.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void configViews() {

		mPresenter.attachView(this);
		mPresenter.showTipDialog();
		mViewPager.setAdapter(mAdapter);
		// A limit of 3 keeps the other three pages around the current one, so all four fragments
		// stay alive and keep their state when tabs switch.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setNoScroll(true);

		mIndicator.setMode(BottomNavigationBar.MODE_FIXED);
		mIndicator.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

		// The bar has five items but the pager has four pages; the middle item has no title and
		// maps to no page.
		mIndicator
		.addItem(new BottomNavigationItem(R.drawable.ic_home_black_24dp, mTabTitles.get(0)).setInActiveColorResource(R.color.color_999).setActiveColorResource(R.color.theme_red))  //Item with different active/inactive  color state
		.addItem(new BottomNavigationItem(R.drawable.ic_playlist_play_black_24dp, mTabTitles.get(1)).setInActiveColorResource(R.color.color_999).setActiveColorResource(R.color.theme_red))
		.addItem(new BottomNavigationItem(R.drawable.ic_track_changes_black_24dp, "").setInActiveColorResource(R.color.color_999).setActiveColorResource(R.color.theme_red))
		.addItem(new BottomNavigationItem(R.drawable.ic_favorite_border_black_24dp, mTabTitles.get(2)).setInActiveColorResource(R.color.color_999).setActiveColorResource(R.color.theme_red))
		.addItem(new BottomNavigationItem(R.drawable.ic_account_circle_black_24dp, mTabTitles.get(3)).setInActiveColorResource(R.color.color_999).setActiveColorResource(R.color.theme_red))
		.setFirstSelectedPosition(0)
		.initialise();

		mIndicator.setAutoHideEnabled(true);
		mIndicator.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				// Bar position maps to page index, e.g. bar 3 to page 2 and bar 4 to page 3. Bar 2
				// selects the bar item in currentPosition again instead of changing page, then
				// shows the upload dialog, so the bar keeps showing the current page.
				switch (position) {
				case 2:
					mIndicator.selectTab(currentPosition);
					new MyUpVideoDialog(MainActivity.this).show();
					break;
				case 0:
					currentPosition = position;
					setCurrentItem(0);
					break;
				case 1:
					currentPosition = position;
					setCurrentItem(1);
					break;
				case 4:
					currentPosition = position;
					setCurrentItem(3);
					break;
				case 3:
					currentPosition = position;
					setCurrentItem(2);
					break;
				}
			}

			@Override
			public void onTabUnselected(int position) {

			}

			@Override
			public void onTabReselected(int position) {

			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			int position = 0;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int i) {
				this.position = i;
				// statusBarColor is set to the same theme colour whatever page is selected; the
				// stored index is not read anywhere in this listener.
				statusBarColor = ContextCompat.getColor(mContext, R.color.theme_red);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Holds a bottom-bar position (0, 1, 3 or 4), not a page index, so that the middle item can
	 * select the previously chosen item again.
	 */
	private int currentPosition=0;

	public void setCurrentItem(int position) {
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void showError() {
		hideDialog();
	}

	@Override
	public void complete() {

	}

	/**
	 * Returns the pager's page index from 0 to 3, which differs from the bar position for the last
	 * two tabs.
	 */
	public int getPosition() {
		return mViewPager.getCurrentItem();
	}

	/**
	 * ThreadMode.MAIN delivers the dialog's choice on the main thread, so this handler can start
	 * activities directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void makeVideo(MyUpVideoDialog.EventBusBean info) {
		// A user who is not logged in is sent to LoginActivity and the choice is dropped; it must
		// be made again after login.
		if (!AppUtils.isLogin()) {
			AppUtils.goActivity(mContext, LoginActivity.class);
			return;
		}
		// Type 0 opens the local video list with ISUPLOADVIDEO true; any other type goes to the
		// presenter's makeVideo.
		if (info.type == 0){
			Intent intent = new Intent(MainActivity.this,LocalVedioActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("ISUPLOADVIDEO",true);
			startActivity(intent);
		}else{
			mPresenter.makeVideo();
		}

	}

}
