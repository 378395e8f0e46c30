/*
 * Holds what the tests share for the whole JVM: one ApiServer, the app's Api over a client that
 * records and can fail each request, and helpers for accounts, requests and started intents.
 * startServer must run first in every test; after that waitFor drives the main looper while the
 * app's background calls finish, and the other helpers read or change that shared state.
 */
package com.dorlatra.videowallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.bean.LoginData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one server stand-in per JVM, the app pointed at it, and a wait that runs
 * the main looper while the app's network calls finish.
 */
public final class TestSupport {
    /**
     * Set only by the startServer call that finds no host property; later calls keep using it.
     */
    private static ApiServer server;
    /**
     * Appended to account names so two made in the same instant still differ.
     */
    private static final AtomicInteger users = new AtomicInteger();
    /**
     * Every request the Api sent, oldest first; synchronized because the interceptor adds to it
     * from network threads.
     */
    private static final List<Request> sent = Collections.synchronizedList(new ArrayList<Request>());
    /**
     * Volatile so the interceptor's threads see a change made on the test thread.
     */
    private static volatile boolean offline;

    private TestSupport() {
    }

    /**
     * Starts the stand-in once and sets the host setting; call before the app makes its Api. Also
     * turns clicks back on (enableClicks).
     */
    public static synchronized void startServer() throws java.io.IOException, ReflectiveOperationException {
        enableClicks();
        // The host property also serves as the once-per-JVM guard, so only the first call starts a
        // server.
        if (System.getProperty("videowallpaper.host") == null) {
            server = ApiServer.start(0);
            System.setProperty("videowallpaper.host", "127.0.0.1:" + server.port());
        }
        // Reset each test so one that ended offline does not fail the next.
        offline = false;
        // Api.instance outlives each test, so the recording client is put in only once.
        if (Api.instance == null) {
            // The app's Api over a client that keeps each request (sent) and can fail them (offline).
            Api.instance = new Api(new OkHttpClient.Builder().addInterceptor(chain -> {
                sent.add(chain.request());
                if (offline) {
                    // Thrown before proceeding, so the request is recorded but never reaches the
                    // server.
                    throw new IOException("offline");
                }
                return chain.proceed(chain.request());
            }).build());
        }
    }

    /** While true, every request of the app's Api fails as without a network. */
    public static void offline(boolean on) {
        offline = on;
    }

    /** The last request the app's Api sent to path (case ignored). */
    public static Request sent(String path) {
        synchronized (sent) {
            // Walks from the end so the newest match wins.
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i).url().encodedPath().equalsIgnoreCase(path)) {
                    return sent.get(i);
                }
            }
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** A request's body as text. */
    public static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    /** The stand-in started by startServer. */
    public static ApiServer server() {
        return server;
    }

    /**
     * Turns ButterKnife's @OnClick debounce back on: its static flag is reset by a runnable posted
     * on the click, which is lost when a test ends before the main looper runs it, and then every
     * later @OnClick tap in the JVM does nothing.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round idles the main looper, checks the condition, then sleeps 20 ms so background
        // threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a new account on the stand-in and stores it as the logged-in user, as login does. */
    public static UserInfo newUser() {
        // For example, nanoTime modulo one million of 4521 and a counter of 3 give the name
        // u45213.
        String name = "u" + System.nanoTime() % 1000000 + users.incrementAndGet();
        LoginData data = api().register(name, "pw123", name + "@a.cn", "nick" + name, "imei", "test", "")
                .toBlocking().first();
        // Stored the same way login stores it, so screens treat the account as logged in.
        UserInfo.saveUsearInfo(data.getUserInfo());
        return data.getUserInfo();
    }

    /** The app's own Api, as its screens get it. */
    public static Api api() {
        return VideoWallpaperApplication.getAppComponent().getApi();
    }

    /** Logs an existing account in on the stand-in and stores it as the logged-in user. */
    public static void login(String name, String password) {
        UserInfo.saveUsearInfo(api().login(name, password, "", "test", "").toBlocking().first().getUserInfo());
    }

    /** The next activity the app started, which must be cls. */
    public static Intent next(Class<? extends Activity> cls) {
        // Takes one intent off the application's queue, so calls check starts in the order they
        // happened.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list inside a screen's PullLoadMoreRecyclerView. */
    public static RecyclerView recycler(Activity activity) {
        return ((PullLoadMoreRecyclerView) activity.findViewById(R.id.recyclerview)).getRecyclerView();
    }
}
