/*
 * Robolectric tests open a video from the home list and check the detail screen against the
 * server: preview playback, play count, score, collection, replies, download, purchase, the VIP
 * dialog, and the live-wallpaper engine playing the stored file. openFromHome starts MainActivity,
 * finds the named item in the first shown list, taps it, and builds VideoDetailActivity2 from the
 * started Intent. It then waits until the screen has swapped the list's VideoInfo for the fetched
 * one. It keeps both controllers in fields, which tearDown destroys after each test. shown() reads
 * the screen's private videoInfo by reflection, and onServer() fetches the same video through the
 * blocking api() so screen values can be compared with server values.
 */
package com.dorlatra.videowallpaper.video;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.TestSupport;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.bean.VideoInfo;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.MainActivity;
import com.dorlatra.videowallpaper.ui.activity.UserMainActivity;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;
import com.dorlatra.videowallpaper.ui.adapter.ReplyItemAdapter;
import com.dorlatra.videowallpaper.ui.adapter.VideoItemAdapter;
import com.dorlatra.videowallpaper.services.VideoLiveWallpaper;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.VedioUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video jobs of issue 8, each from the app's start: a video tapped in the home list. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Set by openFromHome, or directly by job 7; it may be replaced by a later openFromHome after
     * the first one is destroyed.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<VideoDetailActivity2> detail;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The detail screen is torn down before the main screen that started it; either may be
        // null if a test failed early.
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    /** Launches the app and taps the video named name in the home tab's first list. */
    VideoDetailActivity2 openFromHome(String name) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Single-element arrays act as mutable holders, because the lambda below can only capture
        // effectively final locals.
        RecyclerView[] rv = new RecyclerView[1];
        int[] pos = {-1};
        waitFor(() -> {
            // find returns the first shown RecyclerView, which is taken to be the home tab's first
            // list.
            rv[0] = find(main.get().getWindow().getDecorView(), RecyclerView.class);
            if (rv[0] == null || !(rv[0].getAdapter() instanceof VideoItemAdapter)) return false;
            VideoItemAdapter a = (VideoItemAdapter) rv[0].getAdapter();
            // The loop does not stop at a match, so if a name appears twice the last position is
            // used.
            for (int i = 0; i < a.getItemCount(); i++) if (name.equals(a.getItem(i).getName())) pos[0] = i;
            return pos[0] >= 0;
        });
        rv[0].scrollToPosition(pos[0]);
        // Scrolling only requests the position; the holder exists only after a layout pass, hence
        // the wait before clicking it.
        waitFor(() -> rv[0].findViewHolderForAdapterPosition(pos[0]) != null);
        rv[0].findViewHolderForAdapterPosition(pos[0]).itemView.performClick();
        detail = Robolectric.buildActivity(VideoDetailActivity2.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        // The screen shows the list's copy until GetVideoDetails answers and loadDetail replaces it;
        // a late answer would undo what a test taps next, so wait for it.
        Object listed = detail.get().getIntent().getSerializableExtra("videoinfo");
        // The check compares references: it passes once the field holds any object other than the
        // one unpacked from the Intent, that is, once the fetched details have been applied.
        waitFor(() -> shown(detail.get()) != listed);
        return detail.get();
    }

    /** The VideoInfo the detail screen currently shows. */
    static VideoInfo shown(VideoDetailActivity2 a) {
        try {
            // Reflection on the private field; if the field is renamed, the test fails with an
            // AssertionError and not a silent null.
            java.lang.reflect.Field f = VideoDetailActivity2.class.getDeclaredField("videoInfo");
            f.setAccessible(true);
            return (VideoInfo) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static VideoInfo onServer(int id, String user) {
        // The user name passed decides which per-user flags the answer carries (rated, collected,
        // bought), as the tests read them.
        return api()
                .getVideoDetails(user, id + "", "").toBlocking().first().getData();
    }

    static <T extends View> T find(View v, Class<T> cls) {
        // Invisible views are skipped, so a hidden list in another tab cannot be returned.
        if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A click, then the main looper runs (ButterKnife's clicks take one tap per frame). */
    static void tap(View v) {
        // Unlike the other test class's click, this only idles after the tap; tests that tap the
        // same view twice do so across waits.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The shown view under root whose text is the given one, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static int topIcon(Activity a, int id) {
        // Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom), where
        // these buttons show their state icon.
        Drawable d = ((TextView) a.findViewById(id)).getCompoundDrawables()[1];
        return shadowOf(d).getCreatedFromResId();
    }

    /** Job 1: preview looping, UploadPlayCount, the server's figures, the uploader, a refetch after login. */
    @Test
    public void detailPlaysPreviewInLoopFillsFromServerAndAgainAfterLogin() {
        // Removing any downloaded copy makes the screen play the server preview URL; job 8 shows a
        // stored file is played instead.
        new File(Constant.PATH_DOWNLOAD, "v1.mp4").delete();
        VideoDetailActivity2 a = openFromHome("海边日落");
        VideoInfo server = onServer(1, "alice");
        VideoView player = a.findViewById(R.id.videoview);
        assertEquals(server.getPreview(), shadowOf(player).getVideoURIString());
        player.pause();
        // Completing playback while paused must restart it, which is how the preview loops.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isPlaying());
        int listed = ((VideoInfo) a.getIntent().getSerializableExtra("videoinfo")).getPlayCount();
        // The play count on the server must rise above the one the list carried, showing that
        // opening the screen reported a play.
        waitFor(() -> onServer(1, "").getPlayCount() > listed);
        assertEquals(server.getScore(), text(a, R.id.tv_score));
        assertEquals(server.getReplyCount() + "", text(a, R.id.tv_reply));
        assertEquals(server.getCollectionCount() + "", text(a, R.id.tv_collection));
        assertEquals(View.GONE, a.findViewById(R.id.tv_sale).getVisibility());
        assertEquals(R.drawable.icon_vipframe_gold,
                shadowOf(((ImageView) a.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());

        tap(a.findViewById(R.id.iv_header));
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(UserMainActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("bob", ((UserInfo) user.getSerializableExtra("USERINFO")).getUserName());

        // A guest's tap asks for login; alice's login brings her own state (she rated this video).
        assertEquals(R.drawable.icon_score_normal, topIcon(a, R.id.tv_score));
        tap(a.findViewById(R.id.tv_score));
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class, login).setup();
        ((EditText) lc.get().findViewById(R.id.edit_accountname)).setText("alice");
        ((EditText) lc.get().findViewById(R.id.edit_password)).setText("alice123");
        lc.get().findViewById(R.id.btn_login).performClick();
        // After signing in on that LoginActivity, the detail screen must refetch with the new user
        // and switch to the rated icon, since this account has already rated this video.
        waitFor(() -> topIcon(a, R.id.tv_score) == R.drawable.icon_score_pressed);
        lc.pause().stop().destroy();
        tap(a.findViewById(R.id.tv_score));
        assertEquals("您已经评过分了", ShadowToast.getTextOfLatestToast());
    }

    /** Job 2: the chosen stars go to Score; the server's new average shows. */
    @Test
    public void rateSendsTheChosenStarsAndShowsTheNewScore() {
        UserInfo me = TestSupport.newUser();
        VideoDetailActivity2 a = openFromHome("雪山云海");
        waitFor(() -> topIcon(a, R.id.tv_score) == R.drawable.icon_score_normal);
        tap(a.findViewById(R.id.tv_score));
        Dialog d = ShadowDialog.getLatestDialog();
        // The third star is chosen; the server then reports the video as rated by this user and
        // its new average of 3.5.
        tap(d.findViewById(R.id.iv_xin3));
        tap(d.findViewById(R.id.submit));
        waitFor(() -> topIcon(a, R.id.tv_score) == R.drawable.icon_score_pressed);
        VideoInfo server = onServer(3, me.getUserName());
        assertEquals(1, server.getIsScore());
        assertEquals(server.getScore(), text(a, R.id.tv_score));
        assertEquals("3.5", server.getScore());
    }

    /** Job 3: Collection with Position 1, then 0; state and count follow. */
    @Test
    public void collectTogglesStateAndCount() {
        UserInfo me = TestSupport.newUser();
        VideoDetailActivity2 a = openFromHome("猫咪打盹");
        // The starting count comes from the server for this new user, so the toggle is checked as
        // +1 and then back to the same number.
        int before = onServer(5, me.getUserName()).getCollectionCount();
        waitFor(() -> text(a, R.id.tv_collection).equals(before + ""));
        tap(a.findViewById(R.id.tv_collection));
        waitFor(() -> text(a, R.id.tv_collection).equals(before + 1 + ""));
        assertEquals(R.drawable.icon_collection_pressed, topIcon(a, R.id.tv_collection));
        assertEquals(1, onServer(5, me.getUserName()).getIsCollection());
        tap(a.findViewById(R.id.tv_collection));
        waitFor(() -> text(a, R.id.tv_collection).equals(before + ""));
        assertEquals(R.drawable.icon_collection_normal, topIcon(a, R.id.tv_collection));
        assertEquals(0, onServer(5, me.getUserName()).getIsCollection());
    }

    /** Job 4: the reply list, with its placeholder while empty; an empty text is refused; a sent reply counts and is listed. */
    @Test
    public void repliesListThenSendNeedsTextAndShowsTheNewReply() {
        UserInfo me = TestSupport.newUser();
        VideoDetailActivity2 a = openFromHome("星空延时");
        // The video starts with no replies, so the first dialog must show the empty placeholder
        // and an empty adapter.
        assertEquals(0, onServer(2, "").getReplyCount());
        tap(a.findViewById(R.id.tv_reply));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = find(d.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> d.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        tap(d.findViewById(R.id.btn_send));
        assertEquals(a.getString(R.string.reply_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_sendmessage)).setText("好看 " + me.getUserName());
        tap(d.findViewById(R.id.btn_send));
        // A successful send closes the dialog and raises the count shown on the detail screen to
        // 1.
        waitFor(() -> !d.isShowing());
        assertEquals("1", text(a, R.id.tv_reply));
        // The saved empty first page comes before the server's page, which hides the placeholder.
        tap(a.findViewById(R.id.tv_reply));
        Dialog d2 = ShadowDialog.getLatestDialog();
        RecyclerView rv2 = find(d2.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> rv2.getAdapter().getItemCount() == 1);
        assertEquals("好看 " + me.getUserName(), ((ReplyItemAdapter) rv2.getAdapter()).getItem(0).getContent());
        assertEquals(View.GONE, d2.findViewById(R.id.rl_empty_view).getVisibility());
    }

    /** Job 5: a free video downloads, is stored for the live wallpaper, the system is asked, then the home screen offered. */
    @Test
    public void downloadStoresTheFileForTheWallpaperAndOffersTheHomeScreen() throws Exception {
        UserInfo me = TestSupport.newUser();
        File file = new File(Constant.PATH_DOWNLOAD, "v8.mp4");
        // Deleting the file first makes the screen offer a download instead of setting the
        // wallpaper.
        file.delete();
        VideoDetailActivity2 a = openFromHome("水墨山水");
        assertEquals("下载", text(a, R.id.btn_download));
        tap(a.findViewById(R.id.btn_download));
        waitFor(() -> "设为壁纸".equals(text(a, R.id.btn_download)));
        // The file holds exactly the bytes the server sent for this video.
        assertEquals("placeholder v8.mp4", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // The saved path is what the live wallpaper reads later, as job 8 relies on.
        assertEquals(file.getPath(), SharedPreferencesUtil.getInstance().getString("cur_vedio_path"));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // Request code 11 with the change-live-wallpaper action names VideoLiveWallpaper as the
        // component to set.
        assertEquals(11, asked.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.intent.getAction());
        assertEquals(VideoLiveWallpaper.class.getName(), ((ComponentName) asked.intent
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // DownLoadCount goes out beside the file's request, whose answer may land first.
        waitFor(() -> !api()
                .getMyVideoList(me.getUserName(), "4", 0, 20, "").toBlocking().first().getData().isEmpty());
        // A downloaded video lands in list type 4, the history list; its only entry is this video,
        // id 8.
        assertEquals(8, api()
                .getMyVideoList(me.getUserName(), "4", 0, 20, "").toBlocking().first().getData().get(0).getId());
        // Returning RESULT_OK for that request is what brings up the dialog offering to view the
        // result.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        waitFor(() -> findText(a.getWindow().getDecorView(), "设置成功，立即查看效果？") != null);
        tap(findText(a.getWindow().getDecorView(), "确定"));
        // Confirming starts the home screen and finishes the detail screen.
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
    }

    /** Job 6: WeChat and Alipay answer unpaid; magic buys (MagicBuy) and downloads. */
    @Test
    public void buyVideoWithWechatAndAlipayIsUnpaidWithMagicItDownloads() {
        UserInfo me = TestSupport.newUser();
        // 80 magic covers the 60-magic price checked at 789, so the magic purchase can succeed.
        TestSupport.server().topUp(me.getUserName(), 80);
        new File(Constant.PATH_DOWNLOAD, "v4.mp4").delete();
        VideoDetailActivity2 a = openFromHome("城市夜景");
        // Both external payment choices close the dialog and end with the unpaid toast, leaving
        // the video unbought for the magic attempt.
        for (int pay : new int[]{R.id.rb_weixin, R.id.rb_zhifubao}) {
            tap(a.findViewById(R.id.btn_download));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("城市夜景 ￥2.0", text(d, R.id.tv_name) + " " + text(d, R.id.tv_offfee));
            // tv_fee is hidden while no payment method has been chosen.
            assertEquals(View.GONE, d.findViewById(R.id.tv_fee).getVisibility());
            tap(d.findViewById(pay));
            tap(d.findViewById(R.id.btn_sure));
            assertFalse(d.isShowing());
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        }
        tap(a.findViewById(R.id.btn_download));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.rb_magic));
        assertEquals("60 魔力 确认支付60魔力", text(d, R.id.tv_offfee) + " " + text(d, R.id.btn_sure));
        tap(d.findViewById(R.id.btn_sure));
        waitFor(() -> "设为壁纸".equals(text(a, R.id.btn_download)));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The purchase is recorded on the server as bought, and the screen goes straight on to the
        // wallpaper request with code 11.
        assertEquals(1, onServer(4, me.getUserName()).getBuyFlag());
        assertEquals(11, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    /** Job 7: the VIP dialog from the Mine tab and from the video pay dialog; price and name follow the choice. */
    @Test
    public void buyVipFromMineTabAndFromTheVideoPayDialog() {
        TestSupport.newUser();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup items = main.get().findViewById(R.id.bottom_navigation_bar_item_container);
        tap(items.getChildAt(4));
        View row = findText(main.get().getWindow().getDecorView(), "开通永久VIP");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        Dialog d = ShadowDialog.getLatestDialog();
        // Diamond VIP is the default choice; choosing gold changes the name, price and confirm
        // label together.
        assertEquals("钻石VIP ￥29.99 确认支付￥29.99", text(d, R.id.tv_name) + " " + text(d, R.id.tv_offfee) + " " + text(d, R.id.btn_sure));
        tap(d.findViewById(R.id.rb_gold_vip));
        assertEquals("黄金VIP ￥19.99 确认支付￥19.99", text(d, R.id.tv_name) + " " + text(d, R.id.tv_offfee) + " " + text(d, R.id.btn_sure));
        tap(d.findViewById(R.id.rb_zhifubao));
        tap(d.findViewById(R.id.btn_sure));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // An unpaid VIP purchase leaves the stored member type at 0.
        assertEquals(0, UserInfo.getSPMemberType());
        main.pause().stop().destroy();

        new File(Constant.PATH_DOWNLOAD, "v7.mp4").delete();
        VideoDetailActivity2 a = openFromHome("霓虹街道");
        tap(a.findViewById(R.id.btn_download));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The VIP link inside the video pay dialog closes that dialog and opens the VIP dialog in
        // its place.
        tap(pay.findViewById(R.id.tv_vip));
        assertFalse(pay.isShowing());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rb_gold_vip).getVisibility());
        tap(vip.findViewById(R.id.btn_sure));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    /** Job 8 (and job 1's local file, job 5's file already there): the engine plays the stored path, looping, muted. */
    @Test
    public void liveWallpaperPlaysTheStoredVideoLoopingAndMutedWhenVoiceIsOff() throws Exception {
        TestSupport.newUser();
        File file = new File(Constant.PATH_DOWNLOAD, "v5.mp4");
        file.getParentFile().mkdirs();
        // Writing the file before opening makes the detail screen play the local path and offer to
        // set it as wallpaper.
        Files.write(file.toPath(), "clip".getBytes(StandardCharsets.UTF_8));
        VideoDetailActivity2 a = openFromHome("猫咪打盹");
        assertEquals(file.getPath(), shadowOf((VideoView) a.findViewById(R.id.videoview)).getVideoURIString());
        assertEquals("设为壁纸", text(a, R.id.btn_download));
        tap(a.findViewById(R.id.btn_download));
        assertEquals(11, shadowOf(a).getNextStartedActivityForResult().requestCode);

        Uri uri = Uri.fromFile(file);
        // The shadow player accepts the file only when media info is registered for it: 1000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] players = new MediaPlayer[1];
        // The listener records every MediaPlayer created from here on, so players[0] always holds
        // the most recently created one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0] = player);
        // The test expects this toggle to leave voice off, so the engine's player must start with
        // its volume at 0.
        VedioUtil.toggleVoice();
        WallpaperService.Engine engine = Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // The surface is created before the engine becomes visible, the order in which playback
        // starts.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(a, uri), shadowOf(players[0]).getDataSource());
        assertTrue(players[0].isPlaying());
        assertTrue(players[0].isLooping());
        assertEquals(0f, shadowOf(players[0]).getLeftVolume(), 0f);

        // Shown before its surface exists, an engine releases the player it made; shown with a
        // file it cannot play, it stays idle. Neither retries without end.
        WallpaperService.Engine early = Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // This engine is shown before any surface exists; players[0] now holds the player it made,
        // which must already be released.
        early.onVisibilityChanged(true);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).getState());
        engine.onVisibilityChanged(false);
        // The stored path now points at a file with no registered media info, so a new player
        // cannot play it.
        SharedPreferencesUtil.getInstance().putString("cur_vedio_path", new File(file.getParent(), "gone.mp4").getPath());
        engine.onVisibilityChanged(true);
        // players[0] is whatever player was created last, and it must not be playing after the
        // engine is shown again with the unplayable file.
        assertFalse(players[0].isPlaying());
    }
}
