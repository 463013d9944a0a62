/*
 * LRU bitmap cache whose limit counts bytes, not entries.
 */
package com.yandex.passport.internal.network.requests;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(BitmapLoader bitmapLoader, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String url, Bitmap bitmap) {
        // For a 100x100 ARGB_8888 bitmap, 400 row bytes times 100 rows gives 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
