/*
 * Search screen with a search box above a pager holding a video page and a user page. The screen
 * does no querying itself: it broadcasts each search key as a MyEventBean on EventBus, and both
 * pages pick it up. An incoming SEARCHKEY extra fills the box, seeds both pages' beans, and is
 * posted once after the pager lays out. Later searches come from the button, the keyboard's search
 * action, or setSearchKey. configViews depends on initDatas having already read searchKey.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.base.BaseActivity;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.component.AppComponent;
import com.dorlatra.videowallpaper.ui.fragment.SearchUserFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchVideoFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索界面：搜索框下两页，视频与用户。搜索词经 EventBus 发给两页。
 * It has no presenter; each page has its own.
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.edit_search)
    EditText edit_search;
    @Bind(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The "SEARCHKEY" extra (a hot keyword), or null when opened from the search icon.
     */
    private String searchKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initToolBar() {
        // An empty title leaves the toolbar to the search box.
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void initDatas() {
        searchKey = getIntent().getStringExtra("SEARCHKEY");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {
        if (!TextUtils.isEmpty(searchKey)) {
            edit_search.setText(searchKey);
            // Puts the cursor past the last character, for example at index 4 for a four-character
            // key, so typing continues after the prefilled word.
            edit_search.setSelection(searchKey.length());
        }

        // Each page reads its bean: the code is the key to search first, the name its title.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        // Both beans are seeded with the same searchKey, which may be null, and each tab title
        // equals its bean's name.
        pages.add(FragmentPagerItem.of(new MainInfo.MainBean(searchKey, "视频"), "视频", SearchVideoFragment.class));
        pages.add(FragmentPagerItem.of(new MainInfo.MainBean(searchKey, "用户"), "用户", SearchUserFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action so no default handling
                // follows; any other action passes through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(searchKey)) {
            // The user page searches only on the event. The pages are added at the pager's first
            // layout, so the key is posted after it.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MyEventBean(searchKey));
                }
            });
        }
    }

    /**
     * 搜索：空的搜索词不发送
     */
    @OnClick(R.id.tv_search)
    public void clickSearch() {
        String key = edit_search.getText().toString().trim();
        // Because of trim(), a key made only of spaces counts as empty and is not posted.
        if (!TextUtils.isEmpty(key)) {
            EventBus.getDefault().post(new MyEventBean(key));
        }
    }

    /**
     * 热门搜索词被点中时由视频页调用：填入搜索框，并让用户页也按它搜索
     */
    public void setSearchKey(String searchKey) {
        // searchKey must not be null, since its length is read. clickSearch then reads the box
        // back, so the posted key is the trimmed text.
        edit_search.setText(searchKey);
        edit_search.setSelection(searchKey.length());
        clickSearch();
    }

    /**
     * 搜索事件，两页都订阅
     */
    public static class MyEventBean {
        /**
         * Both pages receive the same instance. Keys posted by clickSearch are trimmed, but the
         * startup post in configViews sends the extra exactly as given.
         */
        public String searchKey;

        public MyEventBean(String searchKey) {
            this.searchKey = searchKey;
        }
    }
}
