/*
 * Exercises VideoDetailActivity2 under Robolectric against the server TestSupport starts, reading
 * the download button's label as its state: 下载 before anything happens, a percentage while
 * fetching, 继续 when paused and 设为壁纸 once the file is in place. Each step opens the screen with
 * open(), which first tears down the previous one through close(), so only one detail screen is
 * alive at a time. The video file under Constant.PATH_DOWNLOAD is deleted before each download so
 * that a file left by an earlier step cannot change the result. tearDown() resets the static trial
 * counter and Billing's paid flag, which would otherwise carry into the next test.
 */
package com.dorlatra.videowallpaper.video;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.TestSupport;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.pay.PayVipManager;
import com.dorlatra.videowallpaper.ui.activity.LoginActivity;
import com.dorlatra.videowallpaper.ui.activity.VideoDetailActivity2;
import com.dorlatra.videowallpaper.utils.Constant;
import com.dorlatra.videowallpaper.utils.SharedPreferencesUtil;
import com.dorlatra.videowallpaper.utils.VedioUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import billing.Billing;

import static com.dorlatra.videowallpaper.TestSupport.api;
import static com.dorlatra.videowallpaper.TestSupport.waitFor;
import static com.dorlatra.videowallpaper.video.VideoJobsTest.findText;
import static com.dorlatra.videowallpaper.video.VideoJobsTest.onServer;
import static com.dorlatra.videowallpaper.video.VideoJobsTest.tap;
import static com.dorlatra.videowallpaper.video.VideoJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the video jobs rest on: the download gates, pausing, the pay dialogs' branches, reply pages. */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {
    /**
     * Its shadow queues the activities started through it; open() takes the detail intent from
     * that queue and close() empties it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller of the open detail screen, or null; the lambdas read the screen through
     * detail.get() because the local a is reassigned and so cannot be captured.
     */
    private ActivityController<VideoDetailActivity2> detail;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        close();
        // Both are static, so without this reset a test that changed them would start the next one
        // with a trial left or with every payment answered paid.
        Constant.sTrialCount = 0;
        Billing.setPaidForTest(false);
    }

    /** The detail screen as a list's VedioUtil.goVedioDetail starts it, with the copy the server gives user. */
    private VideoDetailActivity2 open(int id, String user) {
        // Destroys the previous screen first and empties the started queue, so the intent popped
        // below is the one this call records.
        close();
        VedioUtil.goVedioDetail(Robolectric.setupActivity(Activity.class), onServer(id, user));
        // setup() drives create, start and resume, so the returned screen is laid out and its
        // button can be tapped.
        detail = Robolectric.buildActivity(VideoDetailActivity2.class, shadowOf(app).getNextStartedActivity()).setup();
        return detail.get();
    }

    private void close() {
        if (detail != null) detail.pause().stop().destroy();
        detail = null;
        shadowOf(app).clearNextStartedActivities();
    }

    private static String button(VideoDetailActivity2 a) {
        return text(a, R.id.btn_download);
    }

    @Test
    public void unreviewedIsRefusedFirstThenTrialThenLoginThenPayment() {
        // One trial: video 9 must refuse before spending it, because the count is still 1 when
        // video 4 takes it to 0.
        Constant.sTrialCount = 1;
        VideoDetailActivity2 a = open(9, "");
        tap(a.findViewById(R.id.btn_download));
        assertEquals("视频未审核通过，还不能下载！", ShadowToast.getTextOfLatestToast());
        assertEquals("下载", button(a));

        // A trial skips login and payment; spent, it is saved and the user told.
        new File(Constant.PATH_DOWNLOAD, "v4.mp4").delete();
        a = open(4, "");
        tap(a.findViewById(R.id.btn_download));
        // The download is asynchronous, so the test waits for the wallpaper label instead of
        // asserting at once.
        waitFor(() -> "设为壁纸".equals(button(detail.get())));
        assertEquals(0, Constant.sTrialCount);
        // A default of -1 tells a missing key from a stored 0, so this proves the spent count was
        // saved.
        assertEquals(0, SharedPreferencesUtil.getInstance().getInt(Constant.SP_TRIAL_COUNT, -1));
        assertEquals("试用次数已用完，开通钻石VIP可永久免费试用所有视频哦", ShadowToast.getTextOfLatestToast());

        // No trials: a guest goes to login, and nothing is fetched.
        new File(Constant.PATH_DOWNLOAD, "v7.mp4").delete();
        a = open(7, "");
        tap(a.findViewById(R.id.btn_download));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("下载", button(a));

        // A bought video is not sold again; a diamond member pays nothing.
        UserInfo me = TestSupport.newUser();
        // Exactly 60, the amount the magicBuyVideo call below passes for video 4.
        TestSupport.server().topUp(me.getUserName(), 60);
        api().magicBuyVideo(me.getUserName(), "", "4", "60", "").toBlocking().first();
        // Neither pass taps a pay dialog, so reaching the wallpaper label shows the download went
        // ahead: the normal VIP as the buyer of video 4, the diamond member as a guest.
        for (int member : new int[]{UserInfo.VIP_NORMAL, UserInfo.VIP_DIAMONDS}) {
            new File(Constant.PATH_DOWNLOAD, "v4.mp4").delete();
            UserInfo.setSPMemberType(member);
            a = open(4, member == UserInfo.VIP_NORMAL ? me.getUserName() : "");
            tap(a.findViewById(R.id.btn_download));
            waitFor(() -> "设为壁纸".equals(button(detail.get())));
        }
    }

    @Test
    public void secondTapPausesAThirdResumesAndAFinishedOneCanBeSetAgain() {
        UserInfo me = TestSupport.newUser();
        new File(Constant.PATH_DOWNLOAD, "v3.mp4").delete();
        VideoDetailActivity2 a = open(3, me.getUserName());
        // Held, the stand-in answers nothing: the second tap finds the download started.
        synchronized (TestSupport.server()) {
            tap(a.findViewById(R.id.btn_download));
            assertEquals("0%", button(a));
            // The second tap, made while the first is still waiting, turns the label to 继续,
            // meaning paused.
            tap(a.findViewById(R.id.btn_download));
            assertEquals("继续", button(a));
        }
        // Outside the lock the server answers again; this third tap resumes and the download runs
        // to the end.
        tap(a.findViewById(R.id.btn_download));
        waitFor(() -> "设为壁纸".equals(button(a)));
        assertEquals(11, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // hasVedio is not set again, so the tap fetches the file anew and asks the system again.
        synchronized (TestSupport.server()) {
            tap(a.findViewById(R.id.btn_download));
            assertEquals("0%", button(a));
        }
        waitFor(() -> "设为壁纸".equals(button(a)));
        assertEquals(11, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void magicShortOfThePriceFailsAPaidWechatOrderDownloads() {
        UserInfo me = TestSupport.newUser();
        new File(Constant.PATH_DOWNLOAD, "v7.mp4").delete();
        VideoDetailActivity2 a = open(7, me.getUserName());
        tap(a.findViewById(R.id.btn_download));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Price line for video 7: the reduced fee 0.5, the full fee 1.0, and the confirm button
        // quoting the reduced one.
        assertEquals("￥0.5 ￥1.0 确认支付￥0.5", text(pay, R.id.tv_offfee) + " " + text(pay, R.id.tv_fee) + " " + text(pay, R.id.btn_sure));
        tap(pay.findViewById(R.id.rb_magic));
        tap(pay.findViewById(R.id.btn_sure));
        // The new user has no magic, so paying 0.5 in magic fails with a toast naming the balance
        // 0; the reply comes later, hence waitFor.
        waitFor(() -> "魔力不足，当前魔力：0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载", button(a));

        Billing.setPaidForTest(true);
        tap(a.findViewById(R.id.btn_download));
        // With Billing answering paid, confirming the fresh dialog without choosing rb_magic must
        // end in a finished download.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        waitFor(() -> "设为壁纸".equals(button(a)));
    }

    @Test
    public void vipDialogHidesGoldForGoldMembersIsRefusedToDiamondAndAPaidOrderIsStored() {
        TestSupport.newUser();
        new File(Constant.PATH_DOWNLOAD, "v2.mp4").delete();
        VideoDetailActivity2 a = open(2, "");
        Billing.setPaidForTest(true);
        tap(a.findViewById(R.id.btn_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips3));
        Dialog vip = ShadowDialog.getLatestDialog();
        tap(vip.findViewById(R.id.rb_gold_vip));
        tap(vip.findViewById(R.id.btn_sure));
        // The paid gold order is stored as the member type read back here.
        assertEquals(UserInfo.VIP_GOLD, UserInfo.getSPMemberType());

        tap(a.findViewById(R.id.btn_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_vip));
        vip = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, vip.findViewById(R.id.rb_gold_vip).getVisibility());
        assertEquals("钻石VIP", text(vip, R.id.tv_name));
        tap(vip.findViewById(R.id.btn_sure));
        assertEquals(UserInfo.VIP_DIAMONDS, UserInfo.getSPMemberType());

        // To a diamond member the VIP dialog only says so.
        Dialog last = ShadowDialog.getLatestDialog();
        // No new dialog opens: the latest one is still last, and the notice is instead looked up
        // by its text in the activity's window.
        new PayVipManager(a).show();
        assertEquals(last, ShadowDialog.getLatestDialog());
        waitFor(() -> findText(a.getWindow().getDecorView(), "您已经是钻石会员了，不需要再升级啦！") != null);
    }

    @Test
    public void replyPagesFollowOneAnotherWithoutGaps() {
        UserInfo me = TestSupport.newUser();
        // Adds replies until video 9 has 22; if it already has 22 or more, none are posted and
        // total keeps the server's count.
        int total = onServer(9, "").getReplyCount();
        for (; total < 22; total++) {
            api().reply(me.getUserName(), 9, "", "第" + total + "条", "").toBlocking().first();
        }
        VideoDetailActivity2 a = open(9, me.getUserName());
        tap(a.findViewById(R.id.tv_reply));
        RecyclerView list = VideoJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Scrolling far past the end must make the list load the remaining pages.
        list.scrollBy(0, 100000);
        // total changed in the loop, so the lambda needs this final copy.
        int all = total;
        // Ending at exactly total means no page was skipped or loaded twice.
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }
}
