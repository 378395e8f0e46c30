/*
 * Robolectric tests drive the user side of the app from a fresh MainActivity: the Mine tab's list,
 * a user's page reached from a follows row, the fans list, the upload, history and collection
 * lists in edit mode, the grade screen, and the income and withdrawal screens. Each test starts
 * the test server in setUp, creates or signs in a user through TestSupport, seeds data through the
 * blocking api() calls, then taps views and reads the next started Intent with next(). Screens are
 * then built from those captured Intents, and the test waits until server data appears before
 * asserting. The private helpers find rows by their visible text, tap views with the main looper
 * drained, and locate the Mine tab's and user page's lists.
 */
package com.dorlatra.videowallpaper;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.videowallpaper.base.BaseFragment;
import com.dorlatra.videowallpaper.bean.InComeData;
import com.dorlatra.videowallpaper.bean.MagicTrad;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.InComeListActivity;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.MyGradeActivity;
import com.dorlatra.videowallpaper.ui.activity.MyIncomeActivity;
import com.dorlatra.videowallpaper.ui.activity.MySettingActivity;
import com.dorlatra.videowallpaper.ui.activity.MyUserInfoActivity;
import com.dorlatra.videowallpaper.ui.activity.MyVideoListActivity;
import com.dorlatra.videowallpaper.ui.activity.OrderDetailActivity;
import com.dorlatra.videowallpaper.ui.activity.TiXianActivity;
import com.dorlatra.videowallpaper.ui.activity.UserListActivity;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.adapter.UserItemAdapter;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import github.chenupt.dragtoplayout.DragTopLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.login;
import static com.dorlatra.videowallpaper.TestSupport.next;
import static com.dorlatra.videowallpaper.TestSupport.recycler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the Mine tab, user pages, follows and fans, my videos, grade, income and withdrawal;
 * each run from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /**
     * Used only for its cache directory, where job 4 writes the clip it uploads.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any api() call or screen that loads data, so each job
        // starts with the server running.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 1: rows send a guest to login; signed in, UserDetails refreshes the header; each row opens its screen. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void mineTabRowsAndHeader() {
        // Signing out first makes the header show the guest name and sends every login-guarded row
        // to LoginActivity.
        UserInfo.exitUsearInfo();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = mine(main.get());
        assertEquals("未登录", text(list, R.id.tv_name));
        // Each of these five rows is guarded: for a guest, a tap must start LoginActivity rather
        // than the row's own screen.
        for (String row : new String[]{"开通永久VIP", "我的收益", "我的上传", "历史记录", "我的收藏"}) {
            row(list, row).performClick();
            next(LoginActivity.class);
        }
        // Downloads and settings are not guarded, so they open directly even for a guest.
        row(list, "我的下载").performClick();
        next(DownloadVedioActivity.class);
        row(list, "设置").performClick();
        next(MySettingActivity.class);
        // tv_1 (the fans count, as job 3 shows) is guarded as well.
        list.findViewById(R.id.tv_1).performClick();
        next(LoginActivity.class);

        UserInfo user = TestSupport.newUser();
        TestSupport.server().topUp(user.getUserName(), 500);
        // A stale nickname is stored on purpose, so the check at 110 proves the header's name
        // comes from the refresh on resume and not from the stored preference.
        SharedPreferencesUtil.getInstance().putString("NickName", "旧名字");
        // Pausing and resuming the activity is what makes the Mine tab refresh the user's details.
        main.pause().resume();
        // The income row's tip shows the 500 topped up at 106 only after the refresh has returned
        // from the server.
        TestSupport.waitFor(() -> "500魔力".equals(text(row(list, "我的收益"), R.id.tv_tips)));
        assertEquals(user.getNickName(), text(list, R.id.tv_name));
        // The refresh also writes the current magic into preferences, not only onto the screen.
        assertEquals(500, UserInfo.getSPCurrentMagic());

        // Once signed in, the VIP row opens a dialog instead of starting an activity.
        row(list, "开通永久VIP").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        row(list, "我的收益").performClick();
        next(MyIncomeActivity.class);
        // Paired with rows by index: uploads send TYPE 1, history 4 and collection 3; job 4 passes
        // these same values back to getMyVideoList.
        int[] types = {1, 4, 3};
        String[] rows = {"我的上传", "历史记录", "我的收藏"};
        for (int i = 0; i < rows.length; i++) {
            row(list, rows[i]).performClick();
            assertEquals(types[i], next(MyVideoListActivity.class).getSerializableExtra("TYPE"));
        }
        list.findViewById(R.id.tv_1).performClick();
        // Both counts open UserListActivity; the TYPE extra tells it which list to show: 0 for
        // fans (tv_1) and 1 for follows (tv_2).
        assertEquals(0, next(UserListActivity.class).getSerializableExtra("TYPE"));
        list.findViewById(R.id.tv_2).performClick();
        assertEquals(1, next(UserListActivity.class).getSerializableExtra("TYPE"));
        list.findViewById(R.id.tv_Grade).performClick();
        next(MyGradeActivity.class);
        list.findViewById(R.id.iv_edit).performClick();
        next(MyUserInfoActivity.class);
        // Torn down explicitly, because each test builds its own MainActivity.
        main.pause().stop().destroy();
    }

    /** Job 2: a user's page from a follows row: header, follow toggle, three tabs, the panel collapsing. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void userPageFromFollowsRow() {
        UserInfo me = TestSupport.newUser();
        // The new user follows one account before MainActivity starts, so the follows list holds
        // exactly one row and getChildAt(0) at 147 is that row.
        api().attention(me.getUserName(), "bob", 1, "").toBlocking().first();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mine(main.get()).findViewById(R.id.tv_2).performClick();
        // The follows screen is built from the Intent the tv_2 tap produced, so it receives the
        // TYPE the Mine tab sent.
        ActivityController<UserListActivity> follows = Robolectric.buildActivity(UserListActivity.class,
                next(UserListActivity.class)).setup();
        RecyclerView rows = recycler(follows.get());
        TestSupport.waitFor(() -> find(rows, "鲍勃") != null);
        rows.getChildAt(0).performClick();
        Intent intent = next(UserMainActivity.class);
        assertEquals("bob", ((UserInfo) intent.getSerializableExtra("USERINFO")).getUserName());

        ActivityController<UserMainActivity> page = Robolectric.buildActivity(UserMainActivity.class, intent).setup();
        UserMainActivity screen = page.get();
        TextView follow = screen.findViewById(R.id.iv_attention);
        // The follow button's text depends on the server reporting that the signed-in user already
        // follows this account.
        TestSupport.waitFor(() -> "√ 已关注".equals(follow.getText().toString()));
        assertEquals("鲍勃", text(screen.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("4", text(screen.getWindow().getDecorView(), R.id.tv_Grade));
        // tab() finds each list by its fragment's title, so these waits check that the works and
        // follows tabs each loaded their own data.
        TestSupport.waitFor(() -> find(tab(screen, "作品"), "海边日落") != null);
        TestSupport.waitFor(() -> find(tab(screen, "关注"), "爱丽丝") != null);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestSupport.waitFor(() -> find(tab(screen, "粉丝"), me.getNickName()) != null);

        // Unfollowing must also reload the fans tab, so the signed-in user's row disappears from
        // it; refollowing brings the row back.
        click(follow);
        TestSupport.waitFor(() -> "+ 关注".equals(follow.getText().toString()));
        TestSupport.waitFor(() -> find(tab(screen, "粉丝"), me.getNickName()) == null);
        click(follow);
        TestSupport.waitFor(() -> find(tab(screen, "粉丝"), me.getNickName()) != null);
        assertEquals("√ 已关注", follow.getText().toString());

        DragTopLayout drag = screen.findViewById(R.id.drag_layout);
        View panel = drag.getChildAt(0);
        assertTrue(panel.getBottom() > 0);
        // Dragging upward from y 600 to y 100 should collapse the header panel; idling the looper
        // for a second lets the collapse finish before its bottom is read.
        drag(drag, 600, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, panel.getBottom());

        // After signing out, a tap on follow must go to login and finish the user page.
        UserInfo.exitUsearInfo();
        click(follow);
        next(LoginActivity.class);
        assertTrue(screen.isFinishing());
        // Teardown runs in the reverse order of creation, page first and main screen last.
        page.pause().stop().destroy();
        follows.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Job 3: the fans list pages past 21, a row's button follows and unfollows, a row opens that user's page. */
    @Test
    public void fansListPagesAndFollowsFromRow() {
        UserInfo me = TestSupport.newUser();
        // 22 fans are made so the first load shows 21 rows and loading more adds exactly one,
        // checked at 200 and 202.
        for (int i = 0; i < 22; i++) {
            String name = me.getUserName() + "f" + i;
            api().register(name, "pw", name + "@a.cn", "粉" + i, "imei", "test", "").toBlocking().first();
            // Each new account follows the signed-in user, which is what puts it in that user's
            // fans list.
            api().attention(name, me.getUserName(), 1, "").toBlocking().first();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mine(main.get()).findViewById(R.id.tv_1).performClick();
        Intent intent = next(UserListActivity.class);
        ActivityController<UserListActivity> fans = Robolectric.buildActivity(UserListActivity.class, intent).setup();
        RecyclerView rows = recycler(fans.get());
        assertEquals("我的粉丝", ((Toolbar) fans.get().findViewById(R.id.common_toolbar)).getTitle());
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        // Scrolling far past the end reaches the last row, which should make the list load its
        // next page.
        rows.scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 22);

        rows.scrollToPosition(0);
        // After scrolling back, the test waits until child 0 is bound to adapter position 0, so
        // the button read below belongs to item 0 and not to a recycled row.
        TestSupport.waitFor(() -> rows.getChildCount() > 0 && rows.getChildAdapterPosition(rows.getChildAt(0)) == 0);
        UserInfo first = ((UserItemAdapter) rows.getAdapter()).getItem(0);
        // The button is looked up again on every use, since the row can be rebound after each
        // server answer.
        Supplier<TextView> button = () -> rows.getChildAt(0).findViewById(R.id.tv_btn);
        // The signed-in user follows none of the fans, so every row's button starts out offering
        // to follow.
        assertEquals("关注", button.get().getText().toString());
        button.get().performClick();
        TestSupport.waitFor(() -> "已关注".equals(button.get().getText().toString()));
        // Following from the row must reach the server: the first account in the user's follow
        // list is the fan just followed.
        assertEquals(first.getUserName(), api().getMyFollowList(0, 20, me.getUserName(), "").toBlocking().first()
                .getData().get(0).getUserName());
        button.get().performClick();
        TestSupport.waitFor(() -> "关注".equals(button.get().getText().toString()));
        // Unfollowing removes that entry again, leaving the follow list empty.
        assertTrue(api().getMyFollowList(0, 20, me.getUserName(), "").toBlocking().first().getData().isEmpty());

        // Tapping the row itself, not its button, opens that fan's user page.
        rows.getChildAt(0).performClick();
        assertEquals(first.getUserName(), ((UserInfo) next(UserMainActivity.class).getSerializableExtra("USERINFO")).getUserName());
        fans.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Job 4: uploads, history and collections: edit mode selects two of three and deletes, clears or uncollects them. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void myVideosEditModeRemovesSelected() throws Exception {
        UserInfo me = TestSupport.newUser();
        String name = me.getUserName();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // 2048 zero bytes are enough of a file for uploadVideo to send; its content is never
        // checked.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        for (int i = 0; i < 3; i++) {
            api().uploadVideo(name, "作品" + i, "City", "", "", "file", clip.getPath()).toBlocking().first();
        }
        // Collecting ids 1, 3 and 4 and counting a download for each gives both the collection
        // list and the history list three entries, matching the three uploads.
        for (String id : new String[]{"1", "3", "4"}) {
            api().collection(name, id, 1, "").toBlocking().first();
            api().downLoadCount(name, id, "1", "").toBlocking().first();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView mine = mine(main.get());
        String[] rows = {"我的上传", "历史记录", "我的收藏"};
        for (String row : rows) {
            row(mine, row).performClick();
            Intent intent = next(MyVideoListActivity.class);
            // The TYPE extra is reused as the list type for the server query at 258, so the
            // server's count can be compared with the screen's.
            String type = String.valueOf(intent.getSerializableExtra("TYPE"));
            ActivityController<MyVideoListActivity> videos = Robolectric.buildActivity(MyVideoListActivity.class, intent).setup();
            MyVideoListActivity screen = videos.get();
            assertEquals(row, ((Toolbar) screen.findViewById(R.id.common_toolbar)).getTitle());
            RecyclerView list = recycler(screen);
            TestSupport.waitFor(() -> list.getChildCount() == 3);
            // A long press enters edit mode with the first row selected; a plain tap then adds the
            // second, so two of the three are selected.
            list.getChildAt(0).performLongClick();
            list.getChildAt(1).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_bottom_edit).getVisibility());
            // The collection list offers to uncollect rather than delete; the other two lists use
            // the delete label.
            assertEquals(row.equals("我的收藏") ? "取消收藏" : "删除", text(screen.getWindow().getDecorView(), R.id.tv_delete));
            // Tapping the bottom bar acts on the selection: both the screen and the server must
            // drop to the one unselected entry.
            click(screen.findViewById(R.id.fl_bottom_edit));
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(1, api().getMyVideoList(name, type, 0, 20, "").toBlocking().first().getData().size());
            videos.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }

    /** Job 5: MyGrade fills level and progress; the perks follow the stored member type (0: five rows, 2: four, all held). */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void gradeShowsLevelAndPerksOfMemberType() {
        login("alice", "alice123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        mine(main.get()).findViewById(R.id.tv_Grade).performClick();
        Intent intent = next(MyGradeActivity.class);
        ActivityController<MyGradeActivity> grade = Robolectric.buildActivity(MyGradeActivity.class, intent).setup();
        View screen = grade.get().getWindow().getDecorView();
        // The fixture account has 150 of 300 experience points, so the bar reads 150 / 300 × 100 =
        // 50 at 278.
        TestSupport.waitFor(() -> "150/300经验值".equals(text(screen, R.id.tv_grade_tip2)));
        assertEquals("2", text(screen, R.id.tv_grade));
        assertEquals("LV.2", text(screen, R.id.tv_lv1));
        assertEquals("LV.3", text(screen, R.id.tv_lv2));
        assertEquals(50, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
        RecyclerView perks = screen.findViewById(R.id.recyclerview);
        // With the fixture account's member type, there are five perk rows and the local-wallpaper
        // perk is shown as not held.
        assertEquals(5, perks.getAdapter().getItemCount());
        assertEquals(R.drawable.icon_unselect, icon(row(perks, "设置本地视频为壁纸")));
        assertNotNull(row(perks, "黄金VIP尊享5.0折优惠"));
        grade.pause().stop().destroy();

        // Member type 2 is stored locally, and the screen is rebuilt from the same Intent; the
        // perks must then come from the stored type, giving four rows, all marked held.
        UserInfo.setSPMemberType(2);
        grade = Robolectric.buildActivity(MyGradeActivity.class, intent).setup();
        perks = grade.get().findViewById(R.id.recyclerview);
        assertEquals(4, perks.getAdapter().getItemCount());
        assertEquals(R.drawable.icon_selected, icon(row(perks, "设置本地视频为壁纸")));
        assertEquals(R.drawable.icon_selected, icon(row(perks, "钻石VIP永久免费")));
        grade.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Job 6: income figures; income list and its filter; a withdrawal's detail; another user's empty income list and paged withdrawals. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void incomeListsFilterAndDetail() {
        login("bob", "bob123");
        // The figures are read straight from the server, so the screen's text is compared with
        // live values and not hard-coded ones.
        InComeData figures = api().getInCome("bob", "").toBlocking().first();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        row(mine(main.get()), "我的收益").performClick();
        ActivityController<MyIncomeActivity> income = Robolectric.buildActivity(MyIncomeActivity.class, next(MyIncomeActivity.class)).setup();
        View screen = income.get().getWindow().getDecorView();
        TestSupport.waitFor(() -> ("总魔力:" + figures.getToallMagic()).equals(text(screen, R.id.tv_toallmagic)));
        assertEquals(figures.getCurrentMagic() + "", text(screen, R.id.tv_currentmagic));
        assertEquals(figures.getMoney(), text(screen, R.id.tv_mmoney));
        click(screen.findViewById(R.id.rl_withdrawal));
        next(TiXianActivity.class);

        click(screen.findViewById(R.id.rl_income));
        Intent incomeList = next(InComeListActivity.class);
        ActivityController<InComeListActivity> list = Robolectric.buildActivity(InComeListActivity.class, incomeList).setup();
        Toolbar bar = list.get().findViewById(R.id.common_toolbar);
        assertEquals("收入明细", bar.getTitle());
        RecyclerView rows = recycler(list.get());
        TestSupport.waitFor(() -> find(rows, "上传视频获得奖励") != null);
        assertEquals("500魔力", text(row(rows, "上传视频获得奖励"), R.id.tv_right));
        // Menu item action_3 filters the income list: upload reward rows disappear, and the
        // purchase row stays.
        bar.getMenu().performIdentifierAction(R.id.action_3, 0);
        TestSupport.waitFor(() -> find(rows, "上传视频获得奖励") == null);
        assertNotNull(find(rows, "爱丽丝购买了《星空延时》"));
        list.pause().stop().destroy();

        click(screen.findViewById(R.id.rl_withdrawalist));
        Intent withdrawals = next(InComeListActivity.class);
        list = Robolectric.buildActivity(InComeListActivity.class, withdrawals).setup();
        assertEquals("提现记录", ((Toolbar) list.get().findViewById(R.id.common_toolbar)).getTitle());
        RecyclerView records = recycler(list.get());
        TestSupport.waitFor(() -> find(records, "提现到支付宝") != null);
        View record = row(records, "提现到支付宝");
        assertEquals("成功", text(record, R.id.tv_right));
        record.performClick();
        Intent detail = next(OrderDetailActivity.class);
        // The withdrawal row passes its record to the detail screen as a serialized MagicTrad,
        // which carries the account the money was sent to.
        assertEquals("bob@example.com", ((MagicTrad) detail.getSerializableExtra("MAGICTRAD")).getAliPayAccount());
        ActivityController<OrderDetailActivity> order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup();
        View page = order.get().getWindow().getDecorView();
        assertEquals("处理成功", text(page, R.id.tv_status));
        assertTrue(text(page, R.id.tv_content).contains("收款账号：  bob@example.com(鲍勃)"));
        order.pause().stop().destroy();
        list.pause().stop().destroy();

        String me = TestSupport.newUser().getUserName();
        // Topping up 22 × 300 = 6600 lets each of the 22 withdrawals of 300 go through; 22 again
        // fills a first page of 21 plus one more.
        TestSupport.server().topUp(me, 22 * 300);
        for (int i = 0; i < 22; i++) {
            api().withdrawals(me, "a@b.cn", "名", "300", "6", "").toBlocking().first();
        }
        // The Intents saved from the earlier user are reused; the lists are expected to follow the
        // signed-in new user, whose income list is empty and shows the empty view.
        list = Robolectric.buildActivity(InComeListActivity.class, incomeList).setup();
        View empty = list.get().findViewById(R.id.rl_empty_view);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, recycler(list.get()).getAdapter().getItemCount());
        list.pause().stop().destroy();
        list = Robolectric.buildActivity(InComeListActivity.class, withdrawals).setup();
        RecyclerView pages = recycler(list.get());
        TestSupport.waitFor(() -> pages.getAdapter().getItemCount() == 21);
        pages.scrollBy(0, 100000);
        TestSupport.waitFor(() -> pages.getAdapter().getItemCount() == 22);
        list.pause().stop().destroy();
        income.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Job 7: a choice above the balance is refused; the Alipay dialog needs both fields, stores them and withdraws; data reload. */
    @Test
    public void withdrawalRefusesAboveBalanceThenSends() {
        UserInfo me = TestSupport.newUser();
        // A balance of 1000 makes the option at index 2 too large and the one at index 1 exactly
        // affordable, as the rest of the test assumes.
        TestSupport.server().topUp(me.getUserName(), 1000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        row(mine(main.get()), "我的收益").performClick();
        ActivityController<MyIncomeActivity> income = Robolectric.buildActivity(MyIncomeActivity.class, next(MyIncomeActivity.class)).setup();
        click(income.get().findViewById(R.id.rl_withdrawal));
        ActivityController<TiXianActivity> tixian = Robolectric.buildActivity(TiXianActivity.class, next(TiXianActivity.class)).setup();
        View screen = tixian.get().getWindow().getDecorView();
        RecyclerView options = screen.findViewById(R.id.recyclerview);
        // The screen is ready only once both the balance text and all four amount options are laid
        // out.
        TestSupport.waitFor(() -> "可提现魔力：1000".equals(text(screen, R.id.tv_currentmagic)) && options.getChildCount() == 4);

        options.getChildAt(2).performClick();
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("魔力不足", ShadowToast.getTextOfLatestToast());
        // A refused amount must open no account dialog: the latest dialog has no account field.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_account));

        options.getChildAt(1).performClick();
        click(screen.findViewById(R.id.btn_submit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_account)).setText("me@alipay.cn");
        // With only the account filled in, confirming is refused with the empty-field toast.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("账户或姓名不能为空", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.btn_submit));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText account = dialog.findViewById(R.id.edit_account);
        // Reopening the dialog after the refusal shows an empty account field, so the test fills
        // in both fields again.
        assertEquals("", account.getText().toString());
        account.setText("me@alipay.cn");
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("小明");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming stores the payee name in preferences before the withdrawal goes out.
        assertEquals("小明", UserInfo.getSPAlipayName());
        TestSupport.waitFor(() -> "可提现魔力：0".equals(text(screen, R.id.tv_currentmagic)));
        assertEquals("提现申请已提交，请等待处理", ShadowToast.getTextOfLatestToast());
        MagicTrad sent = api().getInComeList(0, 20, 0, 3, me.getUserName(), "").toBlocking().first().getData().get(0);
        // The server keeps the request as typed: both fields, 1000 magic, and a money value of 20
        // for that amount.
        assertEquals("me@alipay.cn 小明 1000 20", sent.getAliPayAccount() + " " + sent.getAliPayName() + " " + sent.getMagic() + " " + sent.getMoney());
        tixian.pause().stop().destroy();
        income.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    // ---- helpers ----

    /** A tap with the looper run before and after: ButterKnife takes one tap per frame and re-arms by a post. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(View row) {
        // Returns the resource id the row's left icon was inflated from, so perks can be told
        // apart as held or not.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_left_icon)).getDrawable()).getCreatedFromResId();
    }

    /** The list of the user page's tab with the given title. */
    private static RecyclerView tab(UserMainActivity page, String title) {
        // Only a fragment whose view exists can match, so a tab that was never laid out ends in
        // the AssertionError.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && title.equals(((BaseFragment) f).getTitle()) && f.getView() != null) {
                return ((PullLoadMoreRecyclerView) f.getView().findViewById(R.id.recyclerview)).getRecyclerView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A vertical drag on the view from y0 to y1, in steps. */
    private static void drag(View view, float y0, float y1) {
        // All events share one down time; the ten moves are 10 ms apart, and the up event comes 20
        // ms after the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves are spaced linearly: for 600 to 100, step i is at y = 600 − 50 × i, so the
            // moves run 550, 500, … , 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** Taps the bottom bar's Mine item and returns the Mine tab's list. */
    private static RecyclerView mine(MainActivity main) {
        ViewGroup items = main.findViewById(R.id.bottom_navigation_bar_item_container);
        // The Mine item is child 4, the fifth, of the bottom bar's container.
        items.getChildAt(4).performClick();
        // A condition that is already true lets TestSupport.waitFor give pending work a turn
        // before the fragment is looked up.
        TestSupport.waitFor(() -> true);
        // Any activity starts queued so far are dropped, so later next() checks see only starts
        // caused by the test's own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The list row showing the given text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled off screen is not found; this is
        // why several jobs run with a tall 1200dp screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A missing id fails with a NullPointerException on getText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root whose text is the given one, or null. */
    private static View find(View root, String text) {
        // Depth-first, exact match; hidden views count too, and the first hit in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
