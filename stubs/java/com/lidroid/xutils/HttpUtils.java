// Replacement for xUtils 2's HttpUtils (com.lidroid, not served): send() posts RequestParams as a
// multipart form with OkHttp on a background thread and reports start, upload progress and the result to
// the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class HttpUtils {

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Returns nothing, unlike xUtils 2, whose send hands back an HttpHandler that can cancel the
     * request; here a started request always runs to its end.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is always a multipart form, even when no file is among the params,
                    // whereas xUtils 2 sends URL-encoded fields when no file was added.
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Object[] param : params.getBodyParams()) {
                        if (param[1] instanceof File) {
                            File file = (File) param[1];
                            form.addFormDataPart((String) param[0], file.getName(),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
                        } else {
                            form.addFormDataPart((String) param[0], (String) param[1]);
                        }
                    }
                    Request request = new Request.Builder().url(url)
                            .method(method.name(), new ProgressBody(form.build(), callBack)).build();
                    Response response = client.newCall(request).execute();
                    final String text = response.body().string();
                    if (response.code() < 300) {
                        @SuppressWarnings("unchecked")
                        final ResponseInfo<T> info = new ResponseInfo<T>((T) text);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(info);
                            }
                        });
                    } else {
                        fail(callBack, new HttpException(response.code() + " " + response.message()), response.message());
                    }
                } catch (Exception e) {
                    fail(callBack, new HttpException(e), e.getMessage());
                }
            }
        }).start();
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    /** Counts the bytes written and reports onLoading each time the whole percent grows. */
    private class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final RequestCallBack<?> callBack;

        ProgressBody(RequestBody body, RequestCallBack<?> callBack) {
            this.body = body;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long current;
                long percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    final long now = current;
                    if (total > 0 && now * 100 / total != percent) {
                        percent = now * 100 / total;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, now, true);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
