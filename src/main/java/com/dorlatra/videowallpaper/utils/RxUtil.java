/*
 * Keeps API results on disk, one file per key under the cache folder "api". init must set
 * sCacheDir before the first save or read. rxCacheListHelper wraps a request so each emitted
 * result is written through save. rxCreateDiskObservable reads the file back through read when
 * subscribed and emits the value if it parses. Both sides share the file name built by cacheFile
 * and the two-part file format.
 */
package com.dorlatra.videowallpaper.utils;

import android.content.Context;

import com.dorlatra.videowallpaper.bean.ResultData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 接口数据的磁盘缓存：one JSON file per key under the app's cache dir. init must run once
 * (from the Application) before use.
 * File layout: first line the class of ResultData's list items ("" when unknown), then the JSON.
 */
public class RxUtil {

    private static final Gson gson = new Gson();
    /**
     * Null until init runs.
     */
    private static File sCacheDir;

    public static void init(Context context) {
        sCacheDir = new File(context.getApplicationContext().getCacheDir(), "api");
    }

    /**
     * Emits the saved value for key, if there is one, then completes. Runs on the io scheduler.
     * clazz is the saved value's class (raw for generic beans such as ResultData).
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class clazz) {
        // The file is read only when the Observable is subscribed, not when it is created.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T data = read(key, clazz);
                // A missing or unreadable file completes with no items.
                if (data != null) {
                    subscriber.onNext(data);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Moves the request to the io scheduler and saves every result under key.
     */
    public static <T> Observable.Transformer<T, T> rxCacheListHelper(final String key) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // save runs before each result moves downstream, and a later result for the same
                // key replaces the file.
                return observable.subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<T>() {
                            @Override
                            public void call(T data) {
                                save(key, data);
                            }
                        });
            }
        };
    }

    private static File cacheFile(String key) {
        try {
            // URL-encoding turns the key into a legal file name, so "search_a b" becomes
            // "search_a+b".
            return new File(sCacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(String key, Object data) {
        // The class stays empty when data is not a ResultData or when its list is empty or starts
        // with null.
        String itemClass = "";
        if (data instanceof ResultData) {
            List<?> list = ((ResultData<?>) data).getData();
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                itemClass = list.get(0).getClass().getName();
            }
        }
        // The folder is created on every save, so a cleared cache folder comes back.
        sCacheDir.mkdirs();
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(cacheFile(key)), "UTF-8");
            // Writes the class name line, a line break, then the JSON.
            writer.write(itemClass + "\n" + gson.toJson(data));
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is saved under key or the file cannot be read back.
     */
    private static <T> T read(String key, Class clazz) {
        File file = cacheFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            // This is the class name line. It is null for an empty file, and then the raw class is
            // used.
            String itemClass = reader.readLine();
            StringBuilder json = new StringBuilder();
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                json.append(buffer, 0, len);
            }
            reader.close();
            Type type = clazz;
            if (itemClass != null && !itemClass.isEmpty()) {
                // A first line naming VideoInfo yields ResultData<VideoInfo>, so Gson builds
                // VideoInfo items instead of maps.
                type = $Gson$Types.newParameterizedTypeWithOwner(null, clazz, Class.forName(itemClass));
            }
            return gson.fromJson(json.toString(), type);
        } catch (IOException | JsonParseException | ClassNotFoundException e) {
            // A class that no longer loads or bad JSON is treated as having no cache.
            return null;
        }
    }
}
