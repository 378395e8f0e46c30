/*
 * Drives the app's browsing screens end to end under Robolectric against the local ApiServer that
 * TestSupport.startServer runs, one test per job. Each test starts from a screen that build or
 * host creates, and each controller is recorded in screens so tearDown can end them newest first.
 * Network answers arrive on background threads, so every check waits with TestSupport.waitFor,
 * which runs the main looper until the adapters hold the expected rows. Robolectric records the
 * activities the app starts instead of running them: next reads the recorded intent and build
 * turns it into a live screen. Tests that upload set uploader, and tearDown deletes that account's
 * videos so later tests see only the server's own data.
 */
package com.dorlatra.videowallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.bean.Classify;
import com.dorlatra.videowallpaper.bean.MainInfo;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.ui.activity.ClassifyDetail2Activity;
import com.dorlatra.videowallpaper.ui.activity.ClassifyDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.LandActivity;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.SearchActivity;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.activity.UserRankActivity;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;
import com.dorlatra.videowallpaper.ui.adapter.ClassifyItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.RankItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.RecommentItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.ui.fragment.AttentionVideoListFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyDetailFragment;
import com.dorlatra.videowallpaper.ui.fragment.ClassifyFragment;
import com.dorlatra.videowallpaper.ui.fragment.MainFragment;
import com.dorlatra.videowallpaper.ui.fragment.RankFragment;
import com.dorlatra.videowallpaper.ui.fragment.RecommentFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchUserFragment;
import com.dorlatra.videowallpaper.ui.fragment.SearchVideoFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserRankItemFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Issue 7: the browse jobs, each from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Every controller built during a test, in creation order, so tearDown can walk it backwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by upload to the new account that owns the test's videos; it stays null when a test
     * uploads nothing, and then tearDown deletes nothing.
     */
    private String uploader;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built because startServer must set the host and the Api before
        // the app uses them; it also turns ButterKnife clicks back on in case an earlier test left
        // them off.
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen started from another is paused, stopped and destroyed before
        // the one that started it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        if (uploader != null) {
            Api api = api();
            StringBuilder ids = new StringBuilder();
            // Lists up to 100 of the uploader's videos, more than the 22 any test uploads, and
            // joins their ids into one comma-separated string; 22 uploads give 22 ids, each
            // followed by a comma.
            for (VideoInfo v : api.getVideoListByUser(uploader, uploader, 0, 100, "").toBlocking().first().getData()) {
                ids.append(v.getId()).append(',');
            }
            api.deleteVideo(uploader, ids.toString(), "").toBlocking().first();
        }
    }

    /** Job 1: tabs from GetSortCode; a tab pages 21 at a time, ads only for type 0; a video and an ad open. */
    @Test
    public void homeTabsPageWithAds() throws IOException {
        // 22 videos fill one page of 21 and leave one over, so the tab has a second page to load.
        upload("Art", 22);
        MainActivity main = launch();
        MainFragment home = visible(main.getSupportFragmentManager(), MainFragment.class);
        SmartTabLayout tabs = home.getView().findViewById(R.id.viewpagertab);
        // Waits until the sort-code tabs reach index 5 and MainActivity's static advertisement
        // list has arrived, before any tab loads its page.
        TestSupport.waitFor(() -> tabs.getTabAt(5) != null && MainActivity.advertisementList != null);
        assertEquals("最新", ((TextView) tabs.getTabAt(0)).getText().toString());
        // A first load that fails shows the empty view; a pull that succeeds takes it away.
        TestSupport.offline(true);
        // Tab 5 is the one the test treats as Art; with every request failing, its first load can
        // only end in the empty view.
        tabs.getTabAt(5).performClick();
        ClassifyDetailFragment art = visible(home.getChildFragmentManager(), ClassifyDetailFragment.class);
        RecyclerView rows = rows(art);
        VideoItemAdapter adapter = (VideoItemAdapter) rows.getAdapter();
        // The empty view belongs to the tab's fragment, so it is read from there and not from the
        // activity.
        View empty = art.getView().findViewById(R.id.rl_empty_view);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        TestSupport.offline(false);
        pull(rows);
        // 23 rows: the 21 newest videos plus two ad rows, at positions 9 and 20, as the next
        // asserts check.
        TestSupport.waitFor(() -> adapter.getItemCount() == 23);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("ADVERTISEMENT", adapter.getItem(9).getSortCode());
        assertEquals("ADVERTISEMENT", adapter.getItem(20).getSortCode());
        // Scrolling far past the end triggers load more; the next page takes the count from 23 to
        // 25.
        rows.scrollBy(0, 100000);
        TestSupport.waitFor(() -> adapter.getItemCount() == 25);
        // Uploads are named 视频0 to 视频21, so row 0, the newest, is 视频21; its VideoInfo travels in
        // the videoinfo extra.
        click(rows, 0);
        assertEquals("视频21", ((VideoInfo) next(VideoDetailActivity2.class).getSerializableExtra("videoinfo")).getName());
        // Row 9 is the first ad row; it opens LandActivity with the ad's download url.
        click(rows, 9);
        assertTrue(next(LandActivity.class).getStringExtra("loadUrl").endsWith("/files/ad1.apk"));
        // With member type 1 the refreshed page has no ad rows, so it holds 21 videos and position
        // 9 holds 视频12, nine below 视频21.
        UserInfo.setSPMemberType(1);
        // Back to the top first, since pull drags down from the list's top.
        rows.scrollToPosition(0);
        pull(rows);
        TestSupport.waitFor(() -> adapter.getItemCount() == 21);
        assertEquals("视频12", adapter.getItem(9).getName());
    }

    /** Job 2: GetRank gives a header and six videos per rank; a header opens that code's list, which pages. */
    @Test
    public void rankTabOpensCodeList() throws IOException {
        upload("Art", 22);
        MainActivity main = launch();
        // Bottom bar item 1 is the rank tab.
        bar(main, 1);
        RankFragment rank = visible(main.getSupportFragmentManager(), RankFragment.class);
        RecyclerView rows = rows(rank);
        RankItemAdapter adapter = (RankItemAdapter) rows.getAdapter();
        // 21 rows: three ranks, each a header followed by six videos, so the headers sit at 0, 7
        // and 14.
        TestSupport.waitFor(() -> adapter.getItemCount() == 21 && MainActivity.advertisementList != null);
        assertEquals("热播榜 下载榜 好评榜", adapter.getItem(0).getName() + " " + adapter.getItem(7).getName() + " " + adapter.getItem(14).getName());
        // Row 7 is the second header; its Classify carries the code Download.
        click(rows, 7);
        Intent intent = next(ClassifyDetailActivity.class);
        assertEquals("Download", ((Classify) intent.getSerializableExtra("CLASSIFYINFO")).getCode());
        // The recorded intent is built by hand, since Robolectric does not start it.
        ClassifyDetailActivity list = build(ClassifyDetailActivity.class, intent);
        RecyclerView videoRows = ((PullLoadMoreRecyclerView) list.findViewById(R.id.recyclerview)).getRecyclerView();
        VideoItemAdapter videos = (VideoItemAdapter) videoRows.getAdapter();
        // Again 21 videos with ad rows at 9 and 20, giving 23.
        TestSupport.waitFor(() -> videos.getItemCount() == 23);
        assertEquals("下载榜", ((Toolbar) list.findViewById(R.id.common_toolbar)).getTitle().toString());
        // The video just under header 7, at row 8, heads the code's full list too.
        assertEquals(adapter.getItem(8).getName(), videos.getItem(0).getName());
        assertEquals("ADVERTISEMENT", videos.getItem(9).getSortCode());
        videoRows.scrollBy(0, 100000);
        // Load more adds the next page, taking the count from 23 to 32.
        TestSupport.waitFor(() -> videos.getItemCount() == 32);
        // A login while the list is open reloads it for the new user.
        UserInfo me = TestSupport.newUser();
        // Posting a UserInfo on the EventBus is how the test announces a login.
        EventBus.getDefault().post(me);
        // The wait passes once the latest GetVideoListByCode request carries the new user's name,
        // which shows the list asked again.
        TestSupport.waitFor(() -> me.getUserName().equals(
                TestSupport.sent("/API/GetVideoListByCode.aspx").url().queryParameter("UserName")));
    }

    /** Job 3: the follow feed lists the followed users' videos and reloads on the UserInfo event. */
    @Test
    public void followFeedReloadsOnUserInfo() {
        // A fresh account follows nobody, so the feed first shows its empty view.
        UserInfo me = TestSupport.newUser();
        MainActivity main = launch();
        bar(main, 3);
        AttentionVideoListFragment feed = visible(main.getSupportFragmentManager(), AttentionVideoListFragment.class);
        VideoItemAdapter adapter = (VideoItemAdapter) rows(feed).getAdapter();
        View empty = feed.getView().findViewById(R.id.rl_empty_view);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The follow is made straight through the Api, so the feed learns of it only through the
        // UserInfo event posted next.
        api().attention(me.getUserName(), "bob", 1, "").toBlocking().first();
        EventBus.getDefault().post(me);
        // Three rows, all from bob's videos in the server's data.
        TestSupport.waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("bob", adapter.getItem(0).getUserName());
    }

    /** Job 4: hot keywords; a keyword or typed word searches both tabs, an empty one nothing; follow goes via login. */
    @Test
    public void searchVideosAndUsers() {
        MainActivity main = launch();
        // The search icon on the home fragment starts SearchActivity; next fetches that intent and
        // build runs it.
        visible(main.getSupportFragmentManager(), MainFragment.class).getView().findViewById(R.id.iv_search).performClick();
        SearchActivity search = build(SearchActivity.class, next(SearchActivity.class));
        SearchVideoFragment videos = visible(search.getSupportFragmentManager(), SearchVideoFragment.class);
        ViewGroup cloud = videos.getView().findViewById(R.id.id_flowlayout);
        // Eight hot keywords fill the flow layout.
        TestSupport.waitFor(() -> cloud.getChildCount() == 8);
        // A search with an empty word leaves the keyword cloud shown and lists nothing.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, cloud.getVisibility());
        assertEquals("海边", ((TextView) cloud.getChildAt(2)).getText().toString());
        // Tapping the third keyword both fills the search box with it and searches videos.
        cloud.getChildAt(2).performClick();
        VideoItemAdapter found = (VideoItemAdapter) rows(videos).getAdapter();
        TestSupport.waitFor(() -> found.getItemCount() == 1);
        assertEquals("海边日落", found.getItem(0).getName());
        EditText word = search.findViewById(R.id.edit_search);
        assertEquals("海边", word.getText().toString());
        // The tag and the event it posts each ask for page 0: let the second answer land too.
        long settle = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settle);
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Page 1 is the user tab; the keyword matches no user, so it shows its empty view.
        pager.setCurrentItem(1);
        SearchUserFragment users = visible(search.getSupportFragmentManager(), SearchUserFragment.class);
        TestSupport.waitFor(() -> users.getView().findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);

        // A typed word searches both tabs at once, so one click must fill three videos and one
        // user.
        word.setText("鲍勃");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView userRows = rows(users);
        UserItemAdapter people = (UserItemAdapter) userRows.getAdapter();
        TestSupport.waitFor(() -> found.getItemCount() == 3 && people.getItemCount() == 1);
        // Tapping the user row opens their page with the UserInfo in the USERINFO extra.
        click(userRows, 0);
        assertEquals("bob", ((UserInfo) next(UserMainActivity.class).getSerializableExtra("USERINFO")).getUserName());
        // The follow button sits in the row's view, read after row has scrolled it into place.
        TextView follow = row(userRows, 0).findViewById(R.id.tv_btn);
        // With nobody logged in, the follow button leads to LoginActivity.
        follow.performClick();
        next(LoginActivity.class);
        // newUser stores a logged-in account, so the same button now follows and its text changes
        // to 已关注.
        TestSupport.newUser();
        follow.performClick();
        TestSupport.waitFor(() -> "已关注".equals(follow.getText().toString()));
    }

    /** Job 5: three leaderboards, each with week and total pages from UserRank; a row opens the user. */
    @Test
    public void leaderboards() {
        MainActivity main = launch();
        // The rank icon on the home fragment starts UserRankActivity.
        visible(main.getSupportFragmentManager(), MainFragment.class).getView().findViewById(R.id.iv_rank).performClick();
        UserRankActivity ranks = build(UserRankActivity.class, next(UserRankActivity.class));
        SmartTabLayout kinds = ranks.findViewById(R.id.viewpagertab);
        assertEquals("富豪", ((TextView) kinds.getTabAt(2)).getText().toString());
        // Tab 1 is the magic leaderboard; its fragment holds its own inner tabs for week and
        // total.
        kinds.getTabAt(1).performClick();
        UserRankFragment magic = visible(ranks.getSupportFragmentManager(), UserRankFragment.class);
        SmartTabLayout times = magic.getView().findViewById(R.id.viewpagertab);
        // The inner tabs come in after the UserRank answer, so wait for index 1 before reading it.
        TestSupport.waitFor(() -> times.getTabAt(1) != null);
        assertEquals("总榜", ((TextView) times.getTabAt(1)).getText().toString());
        times.getTabAt(1).performClick();
        UserRankItemFragment total = visible(magic.getChildFragmentManager(), UserRankItemFragment.class);
        RecyclerView rows = rows(total);
        UserItemAdapter adapter = (UserItemAdapter) rows.getAdapter();
        // More than two rows, so the first two can be compared.
        TestSupport.waitFor(() -> adapter.getItemCount() > 2);
        UserInfo top = adapter.getItem(0);
        assertEquals("bob", top.getUserName());
        // Rows are ordered by magic count, highest first.
        assertTrue(top.getMagicCount() >= adapter.getItem(1).getMagicCount());
        // The row shows the magic count after a fixed label in its signature text.
        assertEquals("获得魔力：" + top.getMagicCount(), ((TextView) row(rows, 0).findViewById(R.id.tv_signature)).getText().toString());
        click(rows, 0);
        assertEquals("bob", ((UserInfo) next(UserMainActivity.class).getSerializableExtra("USERINFO")).getUserName());
    }

    /** Job 6: the category grid from GetClassify opens ClassifyDetail2Activity at the tapped category. */
    @Test
    public void categoryGridOpensCategoryTabs() {
        // host places the fragment in a plain FragmentActivity, since it needs no particular
        // parent.
        ClassifyFragment grid = host(new ClassifyFragment());
        RecyclerView rows = rows(grid);
        ClassifyItemAdapter adapter = (ClassifyItemAdapter) rows.getAdapter();
        // Four categories from the server.
        TestSupport.waitFor(() -> adapter.getItemCount() == 4);
        // Tapping position 1 passes that index as POSITION.
        click(rows, 1);
        Intent intent = next(ClassifyDetail2Activity.class);
        assertEquals(1, intent.getSerializableExtra("POSITION"));
        ClassifyDetail2Activity tabs = build(ClassifyDetail2Activity.class, intent);
        // The tab screen opens on the same page as the tapped category.
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        ClassifyDetailFragment city = visible(tabs.getSupportFragmentManager(), ClassifyDetailFragment.class);
        VideoItemAdapter videos = (VideoItemAdapter) rows(city).getAdapter();
        // Two videos with the City sort code in the server's data.
        TestSupport.waitFor(() -> videos.getItemCount() == 2);
        assertEquals("City", videos.getItem(0).getSortCode());
    }

    /** Job 7: banner, new list, keywords and recommended list in the three-column grid; a card opens its video, a keyword searches. */
    @Test
    public void recommendationsGrid() {
        RecommentFragment page = host(new RecommentFragment());
        RecyclerView rows = rows(page);
        RecommentItemAdapter adapter = (RecommentItemAdapter) rows.getAdapter();
        // 13 rows: banner, new videos, keywords and recommended videos.
        TestSupport.waitFor(() -> adapter.getItemCount() == 13);
        StringBuilder types = new StringBuilder();
        GridLayoutManager grid = (GridLayoutManager) rows.getLayoutManager();
        // Each row adds its view type followed by its span size out of the grid's three columns.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i)).append(grid.getSpanSizeLookup().getSpanSize(i));
        }
        // The pairs read 13, 23, six times 31, 43, 23, then three times 31: types 1, 2 and 4 span
        // all three columns, and each type 3 card takes one, so three cards share a line.
        assertEquals("13233131313131314323313131", types.toString());
        // Row 2 is the first card; it opens its video, whose id must match the card's VideoInfo.
        click(rows, 2);
        VideoInfo card = (VideoInfo) next(VideoDetailActivity2.class).getSerializableExtra("videoinfo");
        assertEquals(adapter.getItem(2).getVideoInfo().getId(), card.getId());
        // Row 8 is the type 4 keyword row; its fourth keyword starts a search.
        View key = row(rows, 8).findViewById(R.id.tv_key4);
        assertEquals("城市", ((TextView) key).getText().toString());
        key.performClick();
        SearchActivity search = build(SearchActivity.class, next(SearchActivity.class));
        VideoItemAdapter found = (VideoItemAdapter) rows(visible(search.getSupportFragmentManager(), SearchVideoFragment.class)).getAdapter();
        // One video matches that keyword.
        TestSupport.waitFor(() -> found.getItemCount() == 1);
        assertEquals("城市夜景", found.getItem(0).getName());
    }

    /** Each screen's disk cache holds its own answer: shown while the server is slow, it is never another's. */
    @Test
    public void cachedAnswersStayWithTheirScreen() {
        // A first ClassifyFragment loads the four categories, filling its cache.
        RecyclerView.Adapter categories = rows(host(new ClassifyFragment())).getAdapter();
        TestSupport.waitFor(() -> categories.getItemCount() == 4);
        // Home and a search for 鲍勃 then fill the other screens' answers.
        MainActivity main = launch();
        TestSupport.waitFor(() -> ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(5) != null);
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = build(SearchActivity.class, next(SearchActivity.class));
        ((EditText) search.findViewById(R.id.edit_search)).setText("鲍勃");
        search.findViewById(R.id.tv_search).performClick();
        VideoItemAdapter videos = (VideoItemAdapter) rows(visible(search.getSupportFragmentManager(), SearchVideoFragment.class)).getAdapter();
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(1);
        UserItemAdapter users = (UserItemAdapter) rows(visible(search.getSupportFragmentManager(), SearchUserFragment.class)).getAdapter();
        TestSupport.waitFor(() -> videos.getItemCount() == 3 && users.getItemCount() == 1);
        // While this block holds the server object's monitor, any server code that synchronizes on
        // that object waits, so the asserts inside see what the screens show before such code can
        // run.
        synchronized (TestSupport.server()) {
            // A second ClassifyFragment, built while the server is held.
            RecyclerView.Adapter grid = rows(host(new ClassifyFragment())).getAdapter();
            // Clearing both adapters ensures every row checked below came after the clear.
            videos.clearData();
            users.clearData();
            search.findViewById(R.id.tv_search).performClick();
            // Waits until all three lists hold something, whatever its source.
            TestSupport.waitFor(() -> grid.getItemCount() > 0 && videos.getItemCount() > 0 && users.getItemCount() > 0);
            // The grid holds its own four categories and each search tab its own kind of answer,
            // not another screen's.
            assertEquals(4, grid.getItemCount());
            assertEquals("bob", videos.getItem(0).getUserName());
            assertEquals("bob", users.getItem(0).getUserName());
        }
    }

    // ---- helpers ----

    private MainActivity launch() {
        return build(MainActivity.class, null);
    }

    /**
     * setup takes the activity through create, start and resume; the controller is kept so
     * tearDown can end it.
     */
    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    private <T extends Fragment> T host(T fragment) {
        Bundle args = new Bundle();
        // Every hosted fragment gets the same MainBean under the key serializable.
        args.putSerializable("serializable", new MainInfo.MainBean("0", "页"));
        fragment.setArguments(args);
        FragmentActivity host = build(FragmentActivity.class, null);
        // commitNow attaches the fragment at once, so its view exists when the method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Uploads n videos with the sort code as a new user, and has the stand-in review them. */
    private void upload(String code, int n) throws IOException {
        // A new account each time, so tearDown deletes exactly these uploads.
        uploader = TestSupport.newUser().getUserName();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16-byte file in the app's cache dir is sent as the video for every upload.
            out.write(new byte[16]);
        }
        Api api = api();
        for (int i = 0; i < n; i++) {
            // Names run from 视频0 to 视频(n-1), so with 22 uploads the last is 视频21.
            api.uploadVideo(uploader, "视频" + i, code, "", "", "fileVideo", file.getPath()).toBlocking().first();
        }
        TestSupport.server().review(uploader);
    }

    private static void bar(MainActivity main, int item) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(item).performClick();
        // The always-true condition idles the main looper once, so the tab switch finishes before
        // the caller looks for its fragment.
        TestSupport.waitFor(() -> true);
    }

    private static <T extends Fragment> T visible(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // A ViewPager keeps neighbouring pages alive, so only the fragment with the
            // user-visible hint and a built view counts.
            if (cls.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) {
                return cls.cast(f);
            }
        }
        // No match fails the test at once instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView rows(Fragment f) {
        // Each screen here wraps its list in a PullLoadMoreRecyclerView with the id recyclerview.
        return ((PullLoadMoreRecyclerView) f.getView().findViewById(R.id.recyclerview)).getRecyclerView();
    }

    /** Drags the list down from its top and lets go, as a pull to refresh. */
    private static void pull(RecyclerView rows) {
        // The list's parent is the SwipeRefreshLayout that takes the gesture.
        View swipe = (View) rows.getParent();
        // A pull while the first load still spins is not a new refresh: wait for that load to end.
        TestSupport.waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) swipe).isRefreshing());
        long t = SystemClock.uptimeMillis();
        // Down at y 10, twenty moves 40 pixels apart to y 800, then up: a 790-pixel drag from the
        // top.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 800; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // Until the refresh's answer is in, the list may already hold as many rows as after it, and
        // a scroll to its end loads no more: wait for the spinner to stop.
        TestSupport.waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) swipe).isRefreshing());
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling first lays the row out, since a holder exists only for a bound row.
        rows.scrollToPosition(position);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        // The holder found above is read again, now known to be present.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView rows, int position) {
        // The click goes to the whole row's view, which is what the adapters listen on.
        row(rows, position).performClick();
    }
}
