/*
 * Loads bitmaps by URL through OkHttp, either straight from the network or through an in-memory
 * LRU cache keyed by URL. Each public fetch returns an AsyncTaskFactory. On the cached path the
 * cache is read first, and only on a miss is the image downloaded, decoded and stored under its
 * URL. peekCached reads the cache directly without building a task.
 */
package com.yandex.passport.internal.network.requests;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.yandex.passport.asynctask.AsyncTaskFactory;
import com.yandex.passport.support.misc.UserAgentConstants;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Loads bitmaps from cache or network.
 */
public class BitmapLoader {

    @NonNull
    public final OkHttpClient httpClient;

    /**
     * The limit of 4194304 is counted in bytes, because BitmapLruCache sizes each entry by its
     * pixel data.
     */
    public final LruCache<String, Bitmap> bitmapCache =
            new BitmapLruCache(this, 4194304);

    public BitmapLoader(@NonNull OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @NonNull
    public AsyncTaskFactory<Bitmap> fetchBitmapDirect(@NonNull String url) {
        return downloadBitmap(url);
    }

    @NonNull
    public AsyncTaskFactory<Bitmap> fetchBitmap(@NonNull String url) {
        return loadCachedOrRemote(url);
    }

    @NonNull
    public AsyncTaskFactory<Bitmap> loadBitmap(@NonNull String url) {
        return loadCachedOrRemote(url);
    }

    @Nullable
    public Bitmap peekCached(@NonNull String url) {
        return bitmapCache.get(url);
    }


    @NonNull
    private AsyncTaskFactory<Bitmap> loadCachedOrRemote(@NonNull String url) {
        // The first step reads the cache; the second step either wraps a hit or downloads, so a
        // hit never touches the network.
        return AsyncTaskFactory.fromCallable(() -> getCachedBitmap(url))
                .flatMap(bitmap -> ensureBitmapCached(url, bitmap));
    }

    @NonNull
    private AsyncTaskFactory<Bitmap> downloadBitmap(@NonNull String url) {
        return AsyncTaskFactory.fromCallable(() -> downloadBytes(url))
                .map(bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    private Bitmap getCachedBitmap(String url) throws Exception {
        return bitmapCache.get(url);
    }

    private byte[] downloadBytes(String url) throws Exception {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("User-Agent", UserAgentConstants.USER_AGENT)
                .build();
        // execute blocks until the response arrives, and the whole body is read into memory before
        // decoding.
        return httpClient.newCall(request).execute().body().bytes();
    }

    private AsyncTaskFactory<Bitmap> ensureBitmapCached(String url, Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return downloadBitmap(url).doOnResult(result -> putInCache(url, result));
        } else {
            return AsyncTaskFactory.fromCallable(() -> bitmap);
        }
    }

    private void putInCache(String url, Bitmap bitmap) {
        Bitmap previous = bitmapCache.put(url, bitmap);
    }

    public static Bitmap toBitmap(Bitmap bitmap) throws Exception {
        return bitmap;
    }

}
