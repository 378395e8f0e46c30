/*
 * Runs the account flows end to end under Robolectric. Each test launches MainActivity, picks the
 * Mine tab and clicks a tagged row, then builds the screen that row starts from the started
 * intent. It fills fields and presses buttons as a user would, and checks stored UserInfo values,
 * toasts, dialogs and the requests that TestSupport's server records. Server answers arrive off
 * the main thread, so checks that follow them use waitFor, not a single idle(). The tall screen
 * qualifier keeps every settings row laid out, so clickRow finds its view holder.
 */
package com.dorlatra.videowallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.MySettingActivity;
import com.dorlatra.videowallpaper.ui.activity.MyUserInfoActivity;
import com.dorlatra.videowallpaper.ui.activity.RegisterActivity;
import com.dorlatra.videowallpaper.ui.adapter.CommonSettingAdapter;
import com.dorlatra.videowallpaper.ui.fragment.AttentionVideoListFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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
import java.util.ArrayList;
import java.util.List;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6, the account jobs: each runs from MainActivity's Mine tab through the app's own screens
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AccountJobsTest {

    /**
     * Every controller made by build, launch or next goes here. tearDown then destroys each one,
     * so no activity outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Collects UserInfo events from the default EventBus. Only logoutFromSettings registers this
     * object, and it expects exactly one event.
     */
    private final List<Object> userEvents = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onUserInfo(UserInfo info) {
        userEvents.add(info);
    }

    @Before
    public void setUp() throws Exception {
        // The server starts before each test so every screen's requests get answers. app supplies
        // the string resources that the toasts are compared with.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        for (String name : new String[]{QQ.NAME, Wechat.NAME}) {
            // Signs QQ and WeChat out after each test, so the next test's third-party login starts
            // without an account.
            ShareSDK.getPlatform(name).removeAccount(true);
        }
    }

    // ---- jobs ----

    @Test
    public void passwordLoginFromMineTab() throws Exception {
        MainActivity main = launch();
        PullLoadMoreRecyclerView list = fragment(main, AttentionVideoListFragment.class).getView().findViewById(R.id.recyclerview);
        LoginActivity login = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        // Before login the attention list is empty. The last wait shows it fills only because the
        // login's UserInfo event reloads it.
        assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
        type(login, R.id.edit_accountname, "alice");
        type(login, R.id.edit_password, "alice123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("alice", UserInfo.getSPUserName());
        // The login answer's magic count is stored along with the name.
        assertEquals(800, UserInfo.getSPCurrentMagic());
        // The password goes in the form body, never in the URL.
        okhttp3.Request sent = TestSupport.sent("/api/login.aspx");
        assertNull(sent.url().queryParameter("Password"));
        assertTrue(TestSupport.body(sent).contains("Password=alice123"));
        // The progress dialog shown during the request is closed again once the answer is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The attention tab hears the UserInfo event and reloads as alice, who follows bob.
        waitFor(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    @Test
    public void registerThenLogIn() throws Exception {
        MainActivity main = launch();
        LoginActivity login = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) next(login, RegisterActivity.class);
        // The name is built fresh on every run: nanoTime % 100000000 gives at most eight digits
        // after the "r". This keeps a registration from clashing with an account made by an
        // earlier run.
        String name = "r" + System.nanoTime() % 100000000;
        type(reg, R.id.edit_accountname, name);
        type(reg, R.id.edit_password, "pw123");
        type(reg, R.id.edit_nickname, "新人");
        type(reg, R.id.edit_email, name + "@a.cn");
        click(reg, R.id.btn_reg);
        // Success is reported in an AlertDialog. The check after idle() shows that dismissing this
        // dialog, not the answer itself, finishes RegisterActivity.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("注册成功", message(ShadowDialog.getLatestDialog()));
        assertEquals(name, UserInfo.getSPUserName());
        okhttp3.Request sent = TestSupport.sent("/api/register.aspx");
        assertNull(sent.url().queryParameter("Password"));
        assertTrue(TestSupport.body(sent).contains("Password=pw123"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(reg.isFinishing());

        UserInfo.exitUsearInfo(); // as logging out does, so the Mine tab leads to login again
        LoginActivity again = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        type(again, R.id.edit_accountname, name);
        type(again, R.id.edit_password, "pw123");
        click(again, R.id.btn_login);
        waitFor(again::isFinishing);
        // The nickname given at registration comes back in the login answer.
        assertEquals("新人", UserInfo.getSPNickName());
    }

    @Test
    public void thirdPartyLogin() {
        MainActivity main = launch();
        LoginActivity login = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        click(login, R.id.imgWechat);
        // With no WeChat account signed in, the click ends in the auth_cancel toast, no open
        // dialog and no login.
        assertEquals(app.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppUtils.isLogin());

        String id = "" + System.nanoTime();
        // Signs a QQ account in through ShareSDK's test hook. The nanoTime id keeps the derived
        // user name new on each run.
        ShareSDK.signInForTest(QQ.NAME, id, "企鹅", "http://img.example/q.png", "m");
        click(login, R.id.imgQQ);
        waitFor(login::isFinishing);
        // The user name is made from "sso3_", the platform user id, "_" and the platform name. An
        // id of 123 gives sso3_123_ followed by QQ.NAME.
        assertEquals("sso3_" + id + "_" + QQ.NAME, UserInfo.getSPUserName());
        assertEquals("企鹅", UserInfo.getSPNickName());
        // The "m" passed at sign-in is stored as gender 1, the value that profileRowsEditEachField
        // shows as 男.
        assertEquals(1, UserInfo.getSPGender());
    }

    @Test
    public void passwordHelp() {
        MainActivity main = launch();
        LoginActivity login = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        click(login, R.id.tv_forgpwd);
        // With no account name, the help link only shows a toast. With a name, it asks the server
        // and shows the answer in an AlertDialog.
        assertEquals(app.getString(R.string.UserNameIsNeed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(login, R.id.edit_accountname, "alice");
        click(login, R.id.tv_forgpwd);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("密码已发送到邮箱 alice@example.com，请注意查收", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void deviceTipReachesRegister() {
        String imei = "dev" + System.nanoTime();
        // ANDROID_ID is set to the same id that the account is registered with through the API.
        // The login screen's device lookup then finds that account and shows it in the tip.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, imei);
        String name = "d" + System.nanoTime() % 100000000;
        api().register(name, "pw123", name + "@a.cn", "n", imei, "test", "").toBlocking().first();

        MainActivity main = launch();
        LoginActivity login = (LoginActivity) openFromMine(main, "tag_header", LoginActivity.class);
        TextView tip = login.findViewById(R.id.tv_tip);
        waitFor(() -> tip.getText().length() > 0);
        assertEquals("本机已注册帐号：" + name, tip.getText().toString());
        click(login, R.id.tv_register);
        RegisterActivity reg = (RegisterActivity) next(login, RegisterActivity.class);
        // The register screen shows the same device tip that the login screen fetched.
        assertEquals(tip.getText().toString(), ((TextView) reg.findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void profileRowsEditEachField() {
        UserInfo user = TestSupport.newUser();
        // The Mine tab's UserDetails answer stores the whole user: seen when it puts the name back.
        UserInfo.setSPNickName("旧");
        MainActivity main = launch();
        MyUserInfoActivity info = (MyUserInfoActivity) openFromMine(main, "tag_header", MyUserInfoActivity.class);
        waitFor(() -> user.getNickName().equals(UserInfo.getSPNickName()));

        edit(info, "tag_nickname", "改名");
        edit(info, "tag_email", "new@b.cn");
        edit(info, "tag_phone", "13912345678");
        edit(info, "tag_sig", "新签名");
        clickRow(info.findViewById(R.id.recyclerview), "tag_gender");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the gender list. The row then shows 男 and the stored gender becomes
        // 1.
        d.getListView().performItemClick(null, 1, 1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> UserInfo.getSPGender() == 1);
        assertEquals("男", row(info, "tag_gender"));

        assertEquals("改名", UserInfo.getSPNickName());
        assertEquals("new@b.cn", UserInfo.getSPEmail());
        assertEquals("13912345678", UserInfo.getSPPhone());
        assertEquals("新签名", UserInfo.getSPSignature());
        UserInfo server = api().getUserInfo(user.getUserName(), user.getUserName(), "").toBlocking().first().getUserInfo();
        // The five fields are joined into one string and compared at once, so a failure shows
        // every server value together.
        assertEquals("改名|1|new@b.cn|13912345678|新签名", server.getNickName() + "|" + server.getGender() + "|"
                + server.getEmail() + "|" + server.getPhone() + "|" + server.getSignature());
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        UserInfo user = TestSupport.newUser();
        // The Mine tab's UserDetails answer stores the whole user: seen when it puts the name back.
        UserInfo.setSPNickName("旧");
        MainActivity main = launch();
        MyUserInfoActivity info = (MyUserInfoActivity) openFromMine(main, "tag_header", MyUserInfoActivity.class);
        waitFor(() -> user.getNickName().equals(UserInfo.getSPNickName()));
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        chooseAvatarSource(info, 0);
        // Item 0 starts an ACTION_GET_CONTENT pick for a result.
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Matching file lengths show that the crop request points at the JPEG written above.
        assertEquals(picked.length(), new File(crop.getData().getPath()).length());
        // The crop result carries a 150x150 bitmap in the "data" extra, and the screen uploads
        // that bitmap.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        // The upload counts as done once a server URL replaces the stored head image.
        waitFor(() -> UserInfo.getSPHeadIMG().startsWith("http://"));
        // The URL is stored on the answer's onNext, the dialog closed on its onCompleted, which may come a turn later.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        UserInfo server = api().getUserInfo(user.getUserName(), user.getUserName(), "").toBlocking().first().getUserInfo();
        assertEquals(server.getHeadIMG(), UserInfo.getSPHeadIMG());

        // A photo taken into the presenter's file goes to the same crop.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Item 1 is the camera. Starting it asks the MediaScanner provider registered above for
        // its output Uri.
        chooseAvatarSource(info, 1);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates the file the camera was told to write, as a real camera would, before RESULT_OK
        // arrives with no data intent.
        new FileOutputStream(output.getPath()).close();
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void logoutFromSettings() {
        TestSupport.newUser();
        ShareSDK.signInForTest(QQ.NAME, "q" + System.nanoTime(), "企鹅", "", "f");
        // Registering happens after newUser and the QQ sign-in, so only events that follow are
        // counted.
        EventBus.getDefault().register(this);
        MainActivity main = launch();
        MySettingActivity setting = (MySettingActivity) openFromMine(main, "tag_setting", MySettingActivity.class);
        clickRow(setting.findViewById(R.id.recyclerview), "tag_exit");
        TextView action = setting.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(app.getString(R.string.exitlogin_tip),
                ((TextView) setting.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // Tapping exit only shows a confirming snackbar, and the user stays logged in until its
        // action is pressed.
        assertTrue(AppUtils.isLogin());
        action.performClick();
        idle();
        assertFalse(AppUtils.isLogin());
        assertEquals(0, UserInfo.getSPMemberType());
        assertFalse(ShareSDK.getPlatform(QQ.NAME).isAuthValid());
        assertEquals(1, userEvents.size());
        // Logout resets the member type to 0, ends the QQ authorisation, posts exactly one
        // UserInfo event and closes settings.
        assertTrue(setting.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void loginChecksStopAtFirstFailureThenServerAndNetworkErrors() {
        LoginActivity login = build(LoginActivity.class);
        // Each row holds an account, a password and the expected toast. The rows show the order of
        // checks: empty name, empty password, name characters, password characters, then the
        // server. So "a!" with an empty password fails on the password first.
        String[][] cases = {
                {"", "", app.getString(R.string.UserNameIsNeed)},
                {"a!", "", app.getString(R.string.PasswordIsNeed)},
                {"a!", "p@", app.getString(R.string.UserNameHasSpecChar)},
                {"ab", "p@", app.getString(R.string.PassswordHasSpecChar)},
                {"alice", "wrong", "用户名或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.edit_accountname, c[0]);
            type(login, R.id.edit_password, c[1]);
            click(login, R.id.btn_login);
            // Waits for the toast, then for the dialog to close, so each round starts from a quiet
            // screen.
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(AppUtils.isLogin());

        String host = System.getProperty("videowallpaper.host");
        Api api = Api.instance;
        try {
            System.setProperty("videowallpaper.host", "127.0.0.1:1");
            // Clearing Api.instance makes the next screen build a new Api from the unreachable
            // host. Both values are restored in finally so later requests reach the test server,
            // while this screen keeps its own failing client.
            Api.instance = null;
            login = build(LoginActivity.class);
        } finally {
            System.setProperty("videowallpaper.host", host);
            Api.instance = api;
        }
        type(login, R.id.edit_accountname, "alice");
        type(login, R.id.edit_password, "alice123");
        click(login, R.id.btn_login);
        // A failed connection shows up as the net_error toast, with the dialog closed and no
        // login.
        waitFor(() -> app.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void registerChecksAndServerRefusal() {
        RegisterActivity reg = build(RegisterActivity.class);
        // The columns are account, password, nickname, email and expected toast. Row 3 shows an
        // empty nickname is caught before a malformed email, and row 4 shows "a@b" is refused. The
        // last row passes every local check, and then the server refuses the existing name.
        String[][] cases = {
                {"", "", "", "", app.getString(R.string.UserNameIsNeed)},
                {"ab", "p@", "", "", app.getString(R.string.PassswordHasSpecChar)},
                {"ab", "pw", "", "x", app.getString(R.string.NickIsNeed)},
                {"ab", "pw", "n", "a@b", app.getString(R.string.EmailIsWrong)},
                {"alice", "pw", "n", "a@b.cn", "用户名已存在"}};
        for (String[] c : cases) {
            type(reg, R.id.edit_accountname, c[0]);
            type(reg, R.id.edit_password, c[1]);
            type(reg, R.id.edit_nickname, c[2]);
            type(reg, R.id.edit_email, c[3]);
            click(reg, R.id.btn_reg);
            waitFor(() -> c[4].equals(ShadowToast.getTextOfLatestToast()));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertFalse(AppUtils.isLogin());
        // A refused registration leaves the screen open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void profileChecksRefuseBadValues() {
        UserInfo user = TestSupport.newUser();
        MyUserInfoActivity info = build(MyUserInfoActivity.class);
        // Each row holds a field tag, a bad value and the expected toast. For example, ten digits
        // are refused as a phone number.
        String[][] cases = {
                {"tag_nickname", "", app.getString(R.string.NickIsNeed)},
                {"tag_email", "a@b", app.getString(R.string.EmailIsWrong)},
                {"tag_phone", "1234567890", app.getString(R.string.MobileNOWrong)},
                {"tag_sig", "", "请输入签名"}};
        for (String[] c : cases) {
            clickRow(info.findViewById(R.id.recyclerview), c[0]);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(c[1]);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        UserInfo server = api().getUserInfo(user.getUserName(), user.getUserName(), "").toBlocking().first().getUserInfo();
        // The server still has the user's original values after every refused edit.
        assertEquals(user.getNickName() + user.getEmail() + user.getPhone() + user.getSignature(),
                server.getNickName() + server.getEmail() + server.getPhone() + server.getSignature());
        assertEquals(user.getNickName(), row(info, "tag_nickname"));
        // The phone row shows 未设置, the text an unset phone gets.
        assertEquals("未设置", row(info, "tag_phone"));
    }

    // ---- helpers ----

    /** The device's media scanner, which starting the camera asks for its output file's Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every call with the Uri of the file named by arg, under EXTRA_STREAM. The other
         * operations do nothing.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T build(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        controllers.add(c);
        return c.get();
    }

    private MainActivity launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        // Lets the fragments' posted work run before tests look them up.
        idle();
        return c.get();
    }

    /** Picks the Mine item of the bottom bar, clicks the row with the tag, and opens the screen it starts. */
    private Activity openFromMine(MainActivity main, String tag, Class<? extends Activity> expected) {
        ViewGroup tabs = main.findViewById(R.id.indicator).findViewById(R.id.bottom_navigation_bar_item_container);
        // Index 4 is the fifth bottom bar item, the Mine tab.
        tabs.getChildAt(4).performClick();
        idle();
        clickRow(fragment(main, UserFragment.class).getView().findViewById(R.id.recyclerview), tag);
        return next(main, expected);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // Builds the next activity from the intent that was actually started, so any extras the
        // app passed reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(expected, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Fails the test when MainActivity holds no fragment of that class.
        throw new AssertionError(cls.getSimpleName());
    }

    private static void clickRow(RecyclerView rv, String tag) {
        CommonSettingAdapter adapter = (CommonSettingAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (tag.equals(adapter.getItem(i).getTag())) {
                // The view holder exists only for a row that is laid out, which the tall screen in
                // @Config makes sure of.
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        fail("no row " + tag);
    }

    private static String row(MyUserInfoActivity info, String tag) {
        RecyclerView rv = info.findViewById(R.id.recyclerview);
        CommonSettingAdapter adapter = (CommonSettingAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (tag.equals(adapter.getItem(i).getTag())) {
                // Returns the row's tips text, the value shown next to its label.
                return adapter.getItem(i).getTips();
            }
        }
        throw new AssertionError(tag);
    }

    /** Opens the row's edit dialog, types the value and confirms; waits for the row to show it. */
    private static void edit(MyUserInfoActivity info, String tag, String value) {
        clickRow(info.findViewById(R.id.recyclerview), tag);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(value);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits because the row changes only after the server answers.
        waitFor(() -> value.equals(row(info, tag)));
    }

    private static void chooseAvatarSource(MyUserInfoActivity info, int item) {
        clickRow(info.findViewById(R.id.recyclerview), "tag_header");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    /**
     * Searches depth first and returns the first view of the class, checking v itself first. It
     * returns null when there is none.
     */
    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String message(android.app.Dialog d) {
        // Reads the dialog text through the platform's android.R.id.message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Draining the looper after the click means work the click posts, such as toasts from
        // local checks, is finished when the method returns.
        a.findViewById(id).performClick();
        idle();
    }
}
