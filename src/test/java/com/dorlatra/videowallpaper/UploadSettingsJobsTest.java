/*
 * Drives the app's upload, local-video, download, settings, incoming-call, update and web-page
 * flows under Robolectric, each test beginning at MainActivity or MySettingActivity and following
 * the Intents the code starts, which TestSupport.next hands back. Activities are built with
 * ActivityController and driven by tapping views found by id or by the text they show. The main
 * looper is run by hand so posted work lands before each assertion. Tests that raise the server's
 * released version put 2.2.0 back in a finally block, and tests that write files under Constant
 * paths delete them again. The private helpers at the end find rows, dialogs and overlays, and
 * close activities in pause, stop, destroy order.
 */
package com.dorlatra.videowallpaper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlatra.videowallpaper.Manager.WebViewManager;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.services.DownloadService;
import com.dorlatra.videowallpaper.services.VideoLiveWallpaper;
import com.dorlatra.videowallpaper.ui.activity.AboutActivity;
import com.dorlatra.videowallpaper.ui.activity.DownloadVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.FeedbackActivity;
import com.dorlatra.videowallpaper.ui.activity.IntegralActivity;
import com.dorlatra.videowallpaper.ui.activity.LandActivity;
import com.dorlatra.videowallpaper.ui.activity.LocalVedioActivity;
import com.dorlatra.videowallpaper.ui.activity.LockScreenActivity;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.MyIncomeActivity;
import com.dorlatra.videowallpaper.ui.activity.MySettingActivity;
import com.dorlatra.videowallpaper.ui.activity.UpLoadVideoActivity;
import com.dorlatra.videowallpaper.ui.fragment.NewsFragment;
import com.dorlatra.videowallpaper.ui.fragment.UserFragment;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.VedioUtil;
import com.dorlatra.videowallpaper.view.widget.MyVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.login;
import static com.dorlatra.videowallpaper.TestSupport.next;
import static com.dorlatra.videowallpaper.TestSupport.recycler;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10: upload, local and downloaded videos, settings, incoming-call video, update, web pages;
 * each run from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadSettingsJobsTest {

    /**
     * The Robolectric application of the current test, used for the content resolver, system
     * services and shadowOf(app) to read which activities and services were started.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any activity is built, because MainActivity and the
        // screens it opens call it during setup.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Job 1: middle item, "local", a device video, a category, title and description, publish. */
    @Test
    public void uploadsLocalVideoFromMiddleItem() throws Exception {
        // A fresh user whose name is used at the end to read the uploaded list back; being logged
        // in is what lets the middle item open the local list.
        UserInfo user = TestSupport.newUser();
        // A zero-duration video is stored as well, and the list later waits for exactly one row,
        // so an entry with duration 0 is expected to be left out.
        deviceVideo("still.mp4", 0);
        File video = deviceVideo("clip.mp4", 3000);
        // Grows the file well past the 4096 bytes deviceVideo writes, so the upload has room to
        // report progress between 0 and 100, which the halfway check needs.
        java.nio.file.Files.write(video.toPath(), new byte[301337]);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        chooseUpload(main.get(), R.id.iv_local);
        Intent intent = next(LocalVedioActivity.class);
        // The extra is read as a Serializable and compared to true through boxing; in
        // setsLocalVideoAsWallpaper the same screen is opened without it.
        assertEquals(true, intent.getSerializableExtra("ISUPLOADVIDEO"));

        ActivityController<LocalVedioActivity> local = Robolectric.buildActivity(LocalVedioActivity.class, intent).setup();
        RecyclerView list = recycler(local.get());
        // Rows come from a background MediaStore query, so waitFor polls until the single row is
        // laid out.
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        intent = next(UpLoadVideoActivity.class);
        assertEquals(video.getPath(), intent.getStringExtra("VIDEOPATH"));
        // In upload mode a tap hands the path on and finishes the list, unlike wallpaper mode,
        // where the list stays open.
        assertTrue(local.get().isFinishing());

        ActivityController<UpLoadVideoActivity> up = Robolectric.buildActivity(UpLoadVideoActivity.class, intent).setup();
        UpLoadVideoActivity screen = up.get();
        ViewGroup tags = screen.findViewById(R.id.id_flowlayout);
        // Category tags arrive from the server, so the flow layout is polled until it holds four;
        // the tag at index 1 is the one whose sort code is checked as City below.
        TestSupport.waitFor(() -> tags.getChildCount() == 4);
        assertEquals("城市", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.edit_title)).setText("我的视频");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("城市夜景");
        screen.findViewById(R.id.btn_submit).performClick();
        // The publish tap opens the progress dialog, which is recognised by its tv_progress view.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing() && progress.findViewById(R.id.tv_progress) != null);
        // The reports run one at a time, so the bar is read against the percent text after each.
        ProgressBar bar = progress.findViewById(R.id.progress_publish);
        TextView shown = progress.findViewById(R.id.tv_progress);
        boolean halfway = false;
        // Progress is reported from outside the main thread, so the loop runs one looper task at a
        // time, sleeping 10 ms while the looper is idle, for at most ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing() && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
                continue;
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            String text = shown.getText().toString();
            if (text.startsWith("完成：")) {
                // The text is the three-character prefix, the number and one trailing character,
                // so substring(3, length - 1) keeps only the digits; for example, "完成：42%" gives
                // 42.
                int percent = Integer.parseInt(text.substring(3, text.length() - 1));
                // The bar is scaled to a percent with integer division, e.g. progress 21 of max 50
                // gives 21 * 100 / 50 = 42, which must equal the shown text; the text is the
                // failure message.
                assertEquals(text, percent, bar.getProgress() * 100 / bar.getMax());
                // Only a report strictly between 0 and 100 counts, proving that the dialog moved
                // during the upload and did not just jump to its ends.
                halfway |= percent > 0 && percent < 100;
            }
        }
        assertTrue(halfway);
        // The loop also ends on its deadline, so finishing is checked again; the dialog must be
        // dismissed by the time the screen finishes.
        TestSupport.waitFor(screen::isFinishing);
        assertFalse(progress.isShowing());

        // toBlocking().first() waits for the observable's first result; the list must hold just
        // the one video published above.
        List<VideoInfo> mine = api().getMyVideoList(user.getUserName(), "1", 0, 20, "").toBlocking().first().getData();
        assertEquals(1, mine.size());
        assertEquals("我的视频", mine.get(0).getName());
        assertEquals("City", mine.get(0).getSortCode());
        // The upload also produced a cover image, whose stored name ends in .jpg.
        assertTrue(mine.get(0).getPic().endsWith(".jpg"));
        // Activities are closed newest first.
        close(up, local, main);
    }

    /** Upload's branches: logged out goes to login; "record" hands the camera's clip on; publish needs all fields. */
    @Test
    public void uploadNeedsLoginRecordsAndChecksFields() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        chooseUpload(main.get(), R.id.iv_local);
        // Nobody is logged in yet, so the upload choice opens the login screen instead of the
        // list.
        next(LoginActivity.class);

        // A user the server does not know: the app lets them in, the server refuses the upload.
        UserInfo ghost = new UserInfo();
        ghost.setUserName("ghost");
        // The user is only saved on the device; the app treats it as logged in, although the
        // server has never seen the name.
        UserInfo.saveUsearInfo(ghost);
        chooseUpload(main.get(), R.id.iv_video);
        // The record choice asks the camera for a clip, using MainActivity.makeVideoCode as the
        // request code.
        ShadowActivity.IntentForResult camera = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        assertEquals(MainActivity.makeVideoCode, camera.requestCode);
        File clip = write(new File(app.getExternalFilesDir(null), "rec.mp4"));
        // Returning RESULT_OK with a file Uri makes MainActivity pass that file's path to the
        // upload screen.
        shadowOf(main.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Intent intent = next(UpLoadVideoActivity.class);
        assertEquals(clip.getPath(), intent.getStringExtra("VIDEOPATH"));

        ActivityController<UpLoadVideoActivity> up = Robolectric.buildActivity(UpLoadVideoActivity.class, intent).setup();
        UpLoadVideoActivity screen = up.get();
        ViewGroup tags = screen.findViewById(R.id.id_flowlayout);
        TestSupport.waitFor(() -> tags.getChildCount() == 4);
        ((EditText) screen.findViewById(R.id.edit_title)).setText("标题");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("简介");
        // Title and content are filled but no tag is chosen, so the category check fires first.
        submit(screen);
        assertEquals("请填选择分类", ShadowToast.getTextOfLatestToast());
        // A tag is now chosen but the content is emptied, so the title-and-content check fires
        // next.
        tags.getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.edit_content)).setText("");
        submit(screen);
        assertEquals("请填写标题和内容简介", ShadowToast.getTextOfLatestToast());
        // Neither failed check may open the progress dialog.
        assertNull(progressDialog());

        ((EditText) screen.findViewById(R.id.edit_content)).setText("简介");
        submit(screen);
        Dialog progress = progressDialog();
        // The server refuses the unknown user: the dialog is dismissed, the login toast shows and
        // the screen stays open for another try.
        TestSupport.waitFor(() -> !progress.isShowing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        close(up, main);
    }

    /** Job 2: Mine's local videos (gold member): a tap stores the path and asks for the live wallpaper. */
    @Test
    public void setsLocalVideoAsWallpaper() throws Exception {
        // Logs in with the account the test's doc comment calls a gold member, so the membership
        // check lets the local list open.
        login("bob", "bob123");
        File video = deviceVideo("sea.mp4", 3000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickRow(mine(main.get()), "本地视频");
        Intent intent = next(LocalVedioActivity.class);
        // Without the upload flag the list works in wallpaper mode.
        assertFalse(intent.hasExtra("ISUPLOADVIDEO"));

        ActivityController<LocalVedioActivity> local = Robolectric.buildActivity(LocalVedioActivity.class, intent).setup();
        RecyclerView list = recycler(local.get());
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The tap saves the chosen path under cur_vedio_path before asking for the live wallpaper.
        assertEquals(video.getPath(), SharedPreferencesUtil.getInstance().getString("cur_vedio_path"));
        assertWallpaperAsked(local.get());
        assertFalse(local.get().isFinishing());
        close(local, main);
    }

    /** Local videos stay closed below member type 1 (a snackbar offers VIP) and ask logged-out users to log in. */
    @Test
    public void localVideosNeedLoginAndVip() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = mine(main.get());
        clickRow(rows, "本地视频");
        // Logged out, the Mine row sends the user to login first.
        next(LoginActivity.class);
        // A new user is below member type 1, so the second tap shows the VIP snackbar instead of
        // opening anything.
        TestSupport.newUser();
        clickRow(rows, "本地视频");
        assertTrue(shows(main.get(), "本地视频设为壁纸只有VIP才能使用，快去升级VIP吧"));
        // Neither the snackbar nor the tap may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        close(main);
    }

    /** Job 3: my downloads lists Constant.PATH_DOWNLOAD's non-empty files; a tap sets the wallpaper; edit mode deletes the chosen files. */
    @Test
    public void myDownloadsSetsWallpaperAndDeletesChosen() throws Exception {
        // The download folder is emptied first so the listing holds only the files written here.
        File dir = new File(Constant.PATH_DOWNLOAD);
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            f.delete();
        }
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            write(new File(dir, name));
        }
        // An empty file in the same folder must not appear, so the adapter is expected to hold 3
        // items, not 4.
        File empty = new File(dir, "empty.mp4");
        assertTrue(empty.createNewFile());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickRow(mine(main.get()), "我的下载");
        ActivityController<DownloadVedioActivity> down =
                Robolectric.buildActivity(DownloadVedioActivity.class, next(DownloadVedioActivity.class)).setup();
        DownloadVedioActivity screen = down.get();
        RecyclerView list = recycler(screen);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // Paths are read from the adapter, so no order of the listing is assumed.
        String first = path(list, 0), second = path(list, 1), third = path(list, 2);

        // Outside edit mode a tap sets the tapped file as the wallpaper.
        list.getChildAt(1).performClick();
        assertEquals(second, SharedPreferencesUtil.getInstance().getString("cur_vedio_path"));
        assertWallpaperAsked(screen);

        ((Toolbar) screen.findViewById(R.id.common_toolbar)).getMenu().performIdentifierAction(R.id.action_edit, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_bottom_edit).getVisibility());
        // In edit mode taps select rows instead, which is why the saved path stays the one chosen
        // before.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals(second, SharedPreferencesUtil.getInstance().getString("cur_vedio_path"));
        // The bottom bar deletes the selected files, leaving only the one that was not tapped.
        screen.findViewById(R.id.fl_bottom_edit).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(second, path(list, 0));
        assertFalse(new File(first).exists() || new File(third).exists());
        // The remaining and empty files are removed so the folder is empty for later runs.
        assertTrue(new File(second).delete() && empty.delete());
        close(down, main);
    }

    /** Job 4: the settings switches flip their preferences and say so; three rows open their pages. */
    @Test
    public void settingsSwitchesAndPages() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickRow(mine(main.get()), "设置");
        ActivityController<MySettingActivity> settings =
                Robolectric.buildActivity(MySettingActivity.class, next(MySettingActivity.class)).setup();
        RecyclerView rows = settings.get().findViewById(R.id.recyclerview);
        clickRow(rows, "声音");
        // The preference defaults to true here, so reading false shows that the tap flipped it.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_voice", true));
        assertTrue(shows(settings.get(), "关闭声音"));
        clickRow(rows, "来电显示");
        // This one defaults to false, so true shows the switch was turned on.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("cur_vedio_callphone", false));
        assertTrue(shows(settings.get(), "开启来电视频"));
        // These three rows open screens instead of flipping a preference.
        clickRow(rows, "视频锁屏");
        next(LockScreenActivity.class);
        clickRow(rows, "意见反馈");
        next(FeedbackActivity.class);
        clickRow(rows, "关于我们");
        next(AboutActivity.class);
        close(settings, main);
    }

    /** Job 5: with the switch on, a ringing call overlays the wallpaper video; it goes when the call ends. */
    @Test
    public void incomingCallShowsWallpaperVideo() throws Exception {
        // Built without an Intent, since only the settings rows and the receiver are needed.
        ActivityController<MySettingActivity> settings = Robolectric.buildActivity(MySettingActivity.class).setup();
        File video = write(new File(app.getExternalFilesDir(null), "call.mp4"));
        // The stored wallpaper path is what the call overlay plays.
        VedioUtil.setVedioWallpaperPath(settings.get(), video.getPath());
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

        // Switch off: the receiver does not listen.
        ring(phone);
        // With the switch still off, no MyVideoView is added to the window manager.
        assertEquals(0, overlays(windows));
        // The call state is set back to idle so the next ring is a fresh change.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");

        // Turning the switch on is what makes the ring below produce an overlay.
        clickRow(settings.get().findViewById(R.id.recyclerview), "来电显示");
        ring(phone);
        assertEquals(1, overlays(windows));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        // Going idle again removes the overlay.
        assertEquals(0, overlays(windows));
        close(settings);
    }

    /** Job 6: a newer server version prompts; accepting downloads the file and hands it to the installer. */
    @Test
    public void updateDownloadsAndInstalls() {
        File apk = new File(Constant.PATH_DATA, "videowallpaper.apk");
        // An existing file would skip the download, so it is deleted first.
        apk.delete();
        // The server now offers a version and code above the app's own 2.2.0, which makes
        // MainActivity prompt.
        TestSupport.server().release("2.3.0", "11");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            accept(updatePrompt());
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            // The service is told to fetch the file the server publishes under /files.
            assertTrue(start.getStringExtra("url").endsWith("/files/videowallpaper.apk"));

            NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Held, the stand-in answers nothing: the notification is seen before the download ends.
            synchronized (TestSupport.server()) {
                Robolectric.buildIntentService(DownloadService.class, start).create().handleIntent();
                // Notification id 0 carries the progress text under the android.text extra while
                // the download is running.
                assertEquals("文件下载中", shadowOf(notes).getNotification(0).extras.getString("android.text"));
            }
            // The file is in place before the main looper hears the download ended and installs.
            TestSupport.waitFor(() -> apk.exists() && shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets the downloaded file's path.
            assertEquals(apk.getPath(), install.getData().getPath());
            // The progress notification is cancelled once the download has ended.
            assertNull(shadowOf(notes).getNotification(0));
            close(main);
        } finally {
            // Puts the server back on the app's own version so other tests see no prompt.
            TestSupport.server().release("2.2.0", "10");
            apk.delete();
        }
    }

    /** Update's branches: the app's own version does not prompt; an already downloaded file installs at once. */
    @Test
    public void updateSkipsSameVersionAndInstallsDownloadedFile() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // For two seconds the looper is idled every 20 ms, and no shown dialog may carry the
        // update text, because the server's version matches the app's.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(shows(d.getWindow().getDecorView(), "发现新版本，建议立即更新"));
            }
        }
        close(main);

        // A file already at the download path takes the other branch.
        File apk = write(new File(Constant.PATH_DATA, "videowallpaper.apk"));
        TestSupport.server().release("2.3.0", "11");
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            accept(updatePrompt());
            // With the file present, no download service starts and the installer opens at once.
            assertNull(shadowOf(app).getNextStartedService());
            assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
            close(main);
        } finally {
            TestSupport.server().release("2.2.0", "10");
            apk.delete();
        }
    }

    /** Job 7: each web screen asks its WebView for the URL the code builds. */
    @Test
    public void webPagesLoadTheirUrls() {
        UserInfo user = TestSupport.newUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView mine = mine(main.get());
        clickRow(mine, "设置");
        ActivityController<MySettingActivity> settings =
                Robolectric.buildActivity(MySettingActivity.class, next(MySettingActivity.class)).setup();
        RecyclerView rows = settings.get().findViewById(R.id.recyclerview);
        clickRow(rows, "视频锁屏");
        // Each page helper builds the started screen and reads the URL its WebView last loaded.
        assertEquals("http://wallpaper-help.example/API/help.aspx", page(next(LockScreenActivity.class), LockScreenActivity.class));
        clickRow(rows, "意见反馈");
        // The feedback URL carries the logged-in user's name.
        assertEquals("http://feedback.example/API/FeedBackList.aspx?username=" + user.getUserName(),
                page(next(FeedbackActivity.class), FeedbackActivity.class));
        clickRow(rows, "关于我们");
        // The about URL carries the app's version.
        assertEquals("http://wallpaper-api.example/API/about.aspx?v=2.2.0", page(next(AboutActivity.class), AboutActivity.class));

        clickRow(mine, "我的收益");
        ActivityController<MyIncomeActivity> income =
                Robolectric.buildActivity(MyIncomeActivity.class, next(MyIncomeActivity.class)).setup();
        // The income screen's tip opens LandActivity on the help page.
        income.get().findViewById(R.id.tip_magic).performClick();
        assertEquals("http://videotheme.example/API/Help/molihelp.html", page(next(LandActivity.class), LandActivity.class));

        // WebViewManager (hosted by nothing) sends a link followed on the second page to the X5 browser.
        ((ViewGroup) main.get().findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1).performClick();
        WebView web = new WebView(main.get());
        // The client is reached through WebViewManager's mWebViewClient field directly; its
        // override for a followed link starts IntegralActivity with the link as the url extra.
        new WebViewManager(web, main.get()).mWebViewClient.shouldOverrideUrlLoading(web, "http://news.example/a.html");
        Intent integral = next(IntegralActivity.class);
        assertEquals("http://news.example/a.html", integral.getStringExtra("url"));
        ActivityController<IntegralActivity> browser = Robolectric.buildActivity(IntegralActivity.class, integral).setup();
        ViewGroup content = browser.get().findViewById(R.id.ll_webcontent);
        // IntegralActivity puts a com.tencent.smtt.sdk WebView as the first child of ll_webcontent
        // and loads the url extra into it.
        assertEquals("http://news.example/a.html", ((com.tencent.smtt.sdk.WebView) content.getChildAt(0)).getUrl());
        close(browser, income, settings, main);
    }

    /** Job 7, the news page as MainActivity would show it: a picked file reaches the page; a page video fills the screen. */
    @Test
    public void newsPageGetsPickedFileAndShowsVideoFullscreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        NewsFragment news = new NewsFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        WebView page = news.getView().findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // An array holds the callback's result, since a lambda cannot assign a local variable.
        Uri[][] picked = new Uri[1][];
        // The chooser starts an activity for a result; its file-chooser params are passed as null.
        chrome.onShowFileChooser(page, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://media/external/images/media/7");
        // Returning the result delivers the picked Uri to the page's callback.
        shadowOf(main.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);

        View video = new View(main.get());
        // A page asking for a full-screen video hands over its view and a no-op callback.
        chrome.onShowCustomView(video, () -> { });
        View decor = main.get().getWindow().getDecorView();
        // The decor is measured and laid out at 720 by 1280 before checking where the video view
        // was attached.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        assertEquals(main.get().findViewById(android.R.id.content), video.getParent());
        // The page itself is hidden while the video fills the content frame.
        assertEquals(View.GONE, page.getVisibility());
        close(main);
    }

    // ---- helpers ----

    /** Puts a video into the device's MediaStore and its bytes at the path the store gives. */
    private File deviceVideo(String name, int duration) throws Exception {
        // SIZE is set to 4096, the same number of bytes write puts in the file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.SIZE, 4096L);
        values.put(MediaStore.Video.Media.DURATION, duration);
        // MediaStore chooses the file path; it is read back from the DATA column of the new row.
        Uri uri = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            // The bytes are written at the path the store gave, so the file exists where the app's
            // query will look.
            return write(new File(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))));
        }
    }

    /**
     * Creates the parent folders, writes 4096 zero bytes, overwriting any earlier content, and
     * returns the same File.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }

    /** Taps the bottom bar's middle item and the given choice of the upload dialog. */
    private static void chooseUpload(MainActivity main, int choice) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(2).performClick();
        // The tap on the middle item opens the upload dialog; choice is one of its view ids, such
        // as R.id.iv_local or R.id.iv_video.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /** Taps the bottom bar's Mine item and returns the Mine page's rows. */
    private static RecyclerView mine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(4).performClick();
        // Index 4 of the bottom bar shows the Mine page, which is found among the attached
        // fragments as the UserFragment; no match fails the test.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no Mine page");
    }

    /** Lays the rows out in full and taps the one showing the text. */
    private static void clickRow(RecyclerView list, String text) {
        // The looper is idled first so pending adapter updates land, and the list is given 10000
        // pixels of height so every row is laid out, not just those that would fit a screen.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any TextView inside it shows exactly the text; the looper is
            // idled after the tap so posted work runs.
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String path(RecyclerView list, int position) {
        // Each item of DownloadVedioAdapter holds the file path in its video field.
        return ((com.dorlatra.videowallpaper.ui.adapter.DownloadVedioAdapter) list.getAdapter()).getItem(position).getVideo();
    }

    private static boolean shows(Activity activity, String text) {
        // Idling first lets a posted snackbar or dialog reach the view tree before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth first and needs the whole text to be equal, not just contained.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertWallpaperAsked(Activity activity) {
        // The live-wallpaper chooser must be asked for with VideoLiveWallpaper as the component.
        ShadowActivity.IntentForResult wall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wall.intent.getAction());
        ComponentName service = wall.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoLiveWallpaper.class.getName(), service.getClassName());
        // Answering RESULT_OK makes the screen show its follow-up question.
        shadowOf(activity).receiveResult(wall.intent, Activity.RESULT_OK, null);
        assertTrue(shows(activity, "设置成功，立即查看效果？"));
    }

    private static void submit(UpLoadVideoActivity screen) {
        screen.findViewById(R.id.btn_submit).performClick();
        // Idling lets the click's toast or dialog be posted before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog progressDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when the latest dialog is not the progress one, so assertNull can check that
        // no progress was shown.
        return d != null && d.findViewById(R.id.tv_progress) != null ? d : null;
    }

    private static AlertDialog updatePrompt() {
        // The version check is asynchronous, so this waits for an AlertDialog carrying the update
        // text.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本，建议立即更新"));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The phone rings and the system announces it. */
    private void ring(TelephonyManager phone) {
        // The call state is set and the state-change broadcast is sent, since the receiver reacts
        // to the broadcast; idling then delivers it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void accept(AlertDialog prompt) {
        // The positive button accepts the update; idling runs what the click posts.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int overlays(WindowManager windows) {
        int n = 0;
        // Counts the MyVideoView instances among the views added through the window manager's
        // shadow.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            n += v instanceof MyVideoView ? 1 : 0;
        }
        return n;
    }

    /** Opens the screen the app started and returns the URL its WebView was asked for. */
    private static <T extends Activity> String page(Intent intent, Class<T> cls) {
        // Every page screen keeps its WebView under the id feedbackView; the screen is closed once
        // its URL is read.
        ActivityController<T> page = Robolectric.buildActivity(cls, intent).setup();
        String url = shadowOf((WebView) page.get().findViewById(R.id.feedbackView)).getLastLoadedUrl();
        close(page);
        return url;
    }

    private static void close(ActivityController<?>... controllers) {
        for (ActivityController<?> c : controllers) {
            // Each controller is taken through pause, stop and destroy in the order given, so
            // callers list the newest activity first.
            c.pause().stop().destroy();
        }
    }
}
