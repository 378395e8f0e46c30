/*
 * Resumable downloader. startDown sends a request, with a Range header when bytes were already
 * read, and records the call in downCalls. OkHttp's callback thread then writes the body into the
 * temp file through save, and either moves the file to the save path or reports an error. pause
 * and stopAllDown cancel and drop calls, and save and error check isCanceled so a cancelled call
 * neither finishes nor reports an error. All listener calls are posted to the main thread.
 * downCalls is guarded by the instance lock: the public methods and forget take it, while save and
 * error run without it.
 */
package com.dorlatra.videowallpaper.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载管理（单例）。Downloads a DownInfo's url into its temp file, resuming from the bytes already
 * read, and moves the file to the save path when done. The listener is called on the main thread.
 */
public class HttpDownManager {

    /**
     * volatile so that getInstance's unlocked first check never sees a partly built instance.
     */
    private static volatile HttpDownManager INSTANCE;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 进行中的下载
     */
    private final Map<DownInfo, Call> downCalls = new HashMap<>();

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开始或继续下载；已在下载中的记录不重复开始
     */
    public synchronized void startDown(final DownInfo info) {
        // A second start on a running record does nothing, so two requests never write into the
        // same temp file.
        if (downCalls.containsKey(info)) {
            return;
        }
        if (info.getState() == DownState.FINISH) {
            // 已完成的记录再开始：临时文件已移走，从头下载
            info.setReadLength(0);
        }
        info.setState(DownState.START);
        Request.Builder builder = new Request.Builder().url(info.getUrl());
        if (info.getReadLength() > 0) {
            // For example, a readLength of 1048576 sends "bytes=1048576-", asking for everything
            // from that byte on. A server that ignores it answers 200, which save treats as a
            // fresh download.
            builder.header("Range", "bytes=" + info.getReadLength() + "-");
        }
        Call call = client.newCall(builder.build());
        downCalls.put(info, call);
        // Posted before enqueue, so onStart reaches the main thread ahead of any progress posted
        // from the response.
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.getListener().onStart();
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(info, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(info, call, response);
                } catch (IOException e) {
                    error(info, call, e);
                }
            }
        });
    }

    /**
     * 暂停；读到的长度保留，再次 startDown 时续传
     */
    public synchronized void pause(final DownInfo info) {
        Call call = downCalls.remove(info);
        if (call != null) {
            // Cancelling makes the read loop in save stop at its next check, and makes the failure
            // path return without an error event.
            call.cancel();
        }
        // readLength is kept, and the state becomes PAUSE even when no call was running.
        info.setState(DownState.PAUSE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.getListener().onPuase();
            }
        });
    }

    /**
     * 停止全部下载
     */
    public synchronized void stopAllDown() {
        for (Map.Entry<DownInfo, Call> entry : downCalls.entrySet()) {
            final DownInfo info = entry.getKey();
            entry.getValue().cancel();
            info.setState(DownState.STOP);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    info.getListener().onStop();
                }
            });
        }
        // Cleared after the loop, because removing entries inside the for-each would throw
        // ConcurrentModificationException.
        downCalls.clear();
    }

    /**
     * Runs on OkHttp's thread. A 206 answer is appended at the bytes already read; any other
     * success starts the file over.
     */
    private void save(final DownInfo info, Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        File temp = new File(info.getSaveTempPath());
        try {
            if (!response.isSuccessful()) {
                // A non-2xx answer, such as 404 or 416, becomes an IOException that the callback
                // routes to error.
                throw new IOException("HTTP " + response.code());
            }
            // With 1000 bytes already read, a 206 answer whose body is 500 bytes gives start 1000
            // and countLength 1500. A 200 answer gives start 0 and countLength 500, and the file
            // is rewritten. When the length is unknown, contentLength is -1, so countLength ends
            // one below start.
            long start = response.code() == HttpURLConnection.HTTP_PARTIAL ? info.getReadLength() : 0;
            info.setReadLength(start);
            info.setCountLength(start + body.contentLength());
            info.setState(DownState.DOWN);

            temp.getParentFile().mkdirs();
            RandomAccessFile file = new RandomAccessFile(temp, "rw");
            try {
                // Truncates anything past start, for example bytes left from a longer earlier
                // attempt, so the file never holds more than readLength counts.
                file.setLength(start);
                file.seek(start);
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int len;
                // isCanceled is tested before each read, so a pause or stop ends the loop at the
                // next chunk of at most 8192 bytes.
                while (!call.isCanceled() && (len = in.read(buffer)) != -1) {
                    file.write(buffer, 0, len);
                    info.setReadLength(info.getReadLength() + len);
                    // One post per chunk. The values are passed as arguments, so each update shows
                    // its own numbers rather than the latest ones.
                    postProgress(info, info.getReadLength(), info.getCountLength());
                }
            } finally {
                file.close();
            }
        } finally {
            body.close();
        }
        // A cancelled call keeps its partial temp file, and readLength matches its length, so the
        // next startDown resumes from there.
        if (call.isCanceled()) {
            return;
        }

        File saveFile = new File(info.getSavePath());
        saveFile.getParentFile().mkdirs();
        // Failing to move the file becomes an IOException; the caller's catch sends it to error
        // with the record still counted.
        if (!temp.renameTo(saveFile)) {
            throw new IOException("cannot move " + temp + " to " + saveFile);
        }
        // Dropped before the state becomes FINISH, so a new startDown for this record is accepted
        // from here on.
        forget(info, call);
        info.setState(DownState.FINISH);
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.getListener().onNext(info);
                info.getListener().onComplete();
            }
        });
    }

    /**
     * Drops the record's call unless a newer start has replaced it.
     */
    private synchronized void forget(DownInfo info, Call call) {
        // Identity check: if a pause and a new start happen while the old call is still ending,
        // the old call must not remove the new one.
        if (downCalls.get(info) == call) {
            downCalls.remove(info);
        }
    }

    private void postProgress(final DownInfo info, final long readLength, final long countLength) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A pause may come while progress is still queued.
                if (info.getState() == DownState.DOWN) {
                    info.getListener().updateProgress(readLength, countLength);
                }
            }
        });
    }

    /**
     * A cancelled call was paused or stopped, and its listener was told so already.
     */
    private void error(final DownInfo info, Call call, final IOException e) {
        if (call.isCanceled()) {
            return;
        }
        forget(info, call);
        // readLength keeps the bytes already written, so a later startDown resumes from that
        // point.
        info.setState(DownState.ERROR);
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.getListener().onError(e);
            }
        });
    }
}
