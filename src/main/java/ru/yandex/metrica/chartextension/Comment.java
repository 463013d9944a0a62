/*
 * Serializable holder for one chart comment: small and big head and body bitmaps, a date, a title,
 * optional subtitle and text, and the chart point it is pinned to. CommentsRenderer reads
 * points[0] and points[1] as the anchor and picks head or body bitmaps by stack position.
 */
package ru.yandex.metrica.chartextension;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {
    @NonNull private Bitmap smallHeadBitmap;
    @NonNull private Bitmap smallBodyBitmap;
    @NonNull private Bitmap bigHeadBitmap;
    @NonNull private Bitmap bigBodyBitmap;
    @NonNull private Date date;
    @NonNull private String title;
    @Nullable private String subtitle, text;
    @NonNull private float[] points;

    @NonNull
    public Bitmap getBigBodyBitmap() {
        return bigBodyBitmap;
    }

    @NonNull
    public Bitmap getSmallBodyBitmap() {
        return smallBodyBitmap;
    }

    @NonNull
    public Date getDate() {
        return date;
    }

    @NonNull
    public Bitmap getBigHeadBitmap() {
        return bigHeadBitmap;
    }

    @NonNull
    public Bitmap getSmallHeadBitmap() {
        return smallHeadBitmap;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public float[] getPoints() {
        return points;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public String getShortText() {
        // Null text yields an empty string; longer text is cut to its first five characters, so
        // "Release" becomes "Relea" while "Fix" is returned whole.
        final String result = text != null ? text : "";
        final int maxLength = 5;
        return result.length() > maxLength ? result.substring(0, maxLength) : result;
    }
}
