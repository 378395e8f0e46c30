/*
 * Shows one paged list of the user's videos, chosen by an Integer TYPE extra (1 to 4), and lets
 * the user select items for a batch action. The presenter fetches pages and reports back through
 * load, showError and complete. start counts the pages loaded, and onRefresh and deleteSuccess
 * fetch again from offset 0. A long press or the edit menu puts the adapter into editor mode and
 * slides in top and bottom panels; cancel, back or a sent delete leaves it. Any UserInfo posted on
 * the EventBus, such as the one posted after registering, reloads the list.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseRVActivity;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.component.DaggerMainComponent;
import com.dorlatra.videowallpaper.presenter.MyVideoListPresenter;
import com.dorlatra.videowallpaper.ui.adapter.MyVedioListAdapter;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.IMyVideoListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoListActivity extends BaseRVActivity<MyVideoListPresenter, MyVedioListAdapter> implements
        IMyVideoListView, MyVedioListAdapter.OnItemClickListener, MyVedioListAdapter.OnItemLongClickListener {


    @Bind(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @Bind(R.id.fl_top_edit)
    protected FrameLayout fl_top_edit;
    @Bind(R.id.fl_bottom_edit)
    protected FrameLayout fl_bottom_edit;
    @Bind(R.id.tv_delete)
    protected TextView tv_delete;
    /**
     * List kind from the TYPE extra. It picks the toolbar title in onResume and the request that
     * delete sends; values outside 1 to 4 get no title and no request.
     */
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyleview;
    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        // The extra must be present as an Integer, because a missing one unboxes null and throws.
        // It must be read before configViews requests the first page with it.
        mType = (Integer) getIntent().getSerializableExtra("TYPE");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        mCommonToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_edit:
                        // Editing is entered only when the list has items, so there is something
                        // to select.
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.setEditor(true);
                            animEnterEditor();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        // The presenter is attached before this setup so that the page request below has a view to
        // report to.
        initAdapter(MyVedioListAdapter.class, true, true, 3);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        // First page: offset 0, with limit items.
        mPresenter.getVideoList(0, limit, mType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        switch (mType) {
            case 1:
                mCommonToolbar.setTitle("我的上传");
                break;
            case 2:
                mCommonToolbar.setTitle("我的购买");
                break;
            case 3: {
                mCommonToolbar.setTitle("我的收藏");
                // For favourites, the delete button becomes an uncollect button with its own icon.
                // setBounds is needed because setCompoundDrawables, unlike the intrinsic-bounds
                // variant, draws a drawable with empty bounds at zero size.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_mycollection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_delete.setCompoundDrawables(drawable, null, null, null);
                tv_delete.setText("取消收藏");
                break;
            }
            case 4:
                mCommonToolbar.setTitle("历史记录");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and unregistering from the EventBus pair with attachView in
        // configViews and register in initDatas.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void load(List<VideoInfo> data, boolean isReStart) {
        // A restart result replaces the list: start resets and the empty view hides. Each call,
        // restart or not, counts one more page, so after a restart start is 1 and the next
        // onLoadMore asks for offset 1.
        if (isReStart) {
            start = 0;
            mAdapter.clearData();
            rl_empty_view.setVisibility(View.GONE);
        }
        mAdapter.addAllData(data);
        start++;
    }

    @Override
    public void deleteSuccess() {
        // After a successful batch action, the list is fetched again from offset 0 rather than
        // edited in place.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base class's refresh runs first, and then the request asks for offset 0.
        mPresenter.getVideoList(0, limit, mType);
    }

    @Override
    public void onLoadMore() {
        // start is the count of pages already loaded, so it is the next offset passed to the
        // presenter.
        mPresenter.getVideoList(start, limit, mType);
    }

    @Override
    public void showError() {
        loaddingError();
        // start is 0 only before any page has loaded. In that case the empty view is shown and
        // stale rows are cleared, while errors on later pages keep the rows already loaded.
        if (start == 0) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mAdapter.clearData();
        }
    }

    @Override
    public void complete() {
        // Closes both the progress dialog shown by delete and the pull-to-refresh or load-more
        // indicator.
        dismissDialog();
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @OnClick(R.id.rl_empty_view)
    public void clickEmptyView() {
        // Tapping the empty view retries the first page and hides the empty view until showError
        // shows it again.
        onRefresh();
        rl_empty_view.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        VedioUtil.goVedioDetail(this, mAdapter.getItem(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        VideoInfo item = mAdapter.getItem(position);
        // The pressed item starts selected, so a long press both enters editing and picks that
        // video.
        item.setSelect(true);
        mAdapter.setEditor(true);
        animEnterEditor();
    }

    private void animEnterEditor() {
        // The panels start one tab height out of view, the top one above and the bottom one below,
        // and slide to 0 over 300 ms while the toolbar fades out. For example, with a height of 48
        // px the top panel moves from -48 to 0.
        int height = getResources().getDimensionPixelSize(R.dimen.tab_height);
        ViewCompat.setTranslationY(fl_top_edit, -height);
        ViewCompat.setTranslationY(fl_bottom_edit, height);
        fl_top_edit.setVisibility(View.VISIBLE);
        fl_bottom_edit.setVisibility(View.VISIBLE);
        ViewCompat.animate(fl_top_edit).translationY(0).setDuration(300).start();
        ViewCompat.animate(fl_bottom_edit).translationY(0).setDuration(300).start();
        // Setting a listener here, even an empty one, replaces the listener that animOutEditor
        // left on the toolbar's animator. Without it, that listener's end callback would hide the
        // panels after this fade.
        ViewCompat.animate(mCommonToolbar).alpha(0).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }

    private void animOutEditor() {
        int height = getResources().getDimensionPixelSize(R.dimen.tab_height);
        // This reverses the slide and fades the toolbar back in. The panels stay visible while
        // they slide out and are set GONE only in onAnimationEnd, so the motion can be seen.
        ViewCompat.animate(fl_top_edit).translationY(-height).setDuration(300).start();
        ViewCompat.animate(fl_bottom_edit).translationY(height).setDuration(300).start();
        ViewCompat.animate(mCommonToolbar).alpha(1).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                fl_top_edit.setVisibility(View.GONE);
                fl_bottom_edit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }).start();
    }


    @OnClick(R.id.tv_cancel)
    public void cancelEditor() {
        // Every item's selection is cleared before leaving editor mode, so entering again starts
        // with nothing selected except what a long press picks.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VideoInfo videoInfo = mAdapter.getItem(i);
            videoInfo.setSelect(false);
        }
        mAdapter.setEditor(false);
        animOutEditor();
    }

    @OnClick(R.id.tv_selectall)
    public void selectAll() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VideoInfo videoInfo = mAdapter.getItem(i);
            videoInfo.setSelect(true);
        }
        // setSelect changes only the items, so the adapter is told to redraw the rows and show the
        // selection.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fl_bottom_edit)
    public void delete() {
        // Selected ids are joined with commas: ids 5 and 9 give "5,9," and the trailing comma is
        // cut to give "5,9". No selection leaves an empty string and shows only a toast.
        String ids = "";
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            VideoInfo videoInfo = mAdapter.getItem(i);
            if (videoInfo.isSelect()) {
                ids += videoInfo.getId() + ",";
            }
        }
        if (ids.endsWith(",")) ids = ids.substring(0, ids.length() - 1);
        if (TextUtils.isEmpty(ids)) {
            ToastUtils.showSingleToast("请选择壁纸");
        } else {
            showDialog();
            // The list type picks the request: type 1 goes to deleteVideo, 3 to cancelCollection
            // and 4 to downLoadCount.
            switch (mType) {
                case 1:
                    mPresenter.deleteVideo(ids);
                    break;
                case 3:
                    mPresenter.cancelCollection(ids);
                    break;
                case 4:
                    mPresenter.downLoadCount(ids);
                    break;
                default:
                    // No request for this list (purchases), so nothing would close the dialog.
                    dismissDialog();
                    break;
            }
            // Editing ends right away, before the request answers; deleteSuccess later reloads the
            // list.
            cancelEditor();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves editor mode first, and only a press outside editor mode closes the screen.
        if (mAdapter.isEditor()) {
            cancelEditor();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserInfo userInfo) {
        // Runs on the main thread. Any posted UserInfo, such as the one RegisterActivity posts
        // after registering, fetches the first page again.
        onRefresh();
    }

}
