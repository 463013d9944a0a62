/*
 * Resolves notification icons and sounds from strings that hold either a numeric resource id or a
 * resource name, turns drawables into bitmaps of a requested size, and adds small helpers for SDK
 * checks, stream copying, null-safe equality and reading a value from a push bundle. getIconId and
 * getSoundId check a numeric id by actually loading it, and look a name up by resource type. They
 * return null instead of zero when nothing matches. createBitmapFromResource loads a drawable and
 * passes it, with the display density, to drawableToBitmap. That method derives any missing
 * dimension from the drawable's own size.
 */
package com.yandex.metrica.push.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.metrica.push.common.utils.CoreUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class ResourceHelper {

    @TargetApi(21)
    @Nullable
    private static Drawable getDrawableById(@NonNull Context context, @NonNull Integer drawableId) {
        Drawable result = null;
        try {
            // The two-argument getDrawable with a null theme exists only from API 21, so older
            // versions fall back to the one-argument form.
            if (isSdkVersionAtLeast(21)) {
                result = context.getResources().getDrawable(drawableId, null);
            } else {
                result = context.getResources().getDrawable(drawableId);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        // An unknown id gives null instead of an exception, which is how getIconId decides whether
        // a numeric string names a real drawable.
        return result;
    }

    @Nullable
    private static InputStream openRawResourceStream(@NonNull Context context, @NonNull Integer soundId) {
        InputStream result = null;
        try {
            // openRawResource throws NotFoundException for an unknown id, and that is turned into
            // null so getSoundId can treat the id as missing.
            result = context.getResources().openRawResource(soundId);
        } catch (Resources.NotFoundException ignored) {
        }
        return result;
    }

    @NonNull
    public static Integer getRawResourceId(@NonNull Context context, @NonNull String resourceName) {
        // The result comes straight from CoreUtils; getSoundId treats a result of 0 as not found.
        return CoreUtils.getIdentifierForType(context, resourceName, "raw");
    }

    @TargetApi(11)
    private static float getNotificationLargeIconWidth(@NonNull Context context) {
        return context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
    }

    @Nullable
    public static Integer getIconId(@NonNull Context context, @Nullable String iconResource) {
        Integer result = null;
        if (iconResource != null) {
            try {
                // A numeric string is kept only if a drawable loads for it. For example, "ic_push"
                // fails to parse and goes to the name lookup, first as a drawable and then as a
                // mipmap when the drawable lookup gives 0.
                result = Integer.parseInt(iconResource);
                if (getDrawableById(context, result) == null) {
                    result = null;
                }
            } catch (NumberFormatException ignored) {
                result = getDrawableId(context, iconResource);
                if (result == 0) {
                    result = getMipmapId(context, iconResource);
                }
            }
        }
        // Both outcomes collapse to null for the caller: null from a numeric id that failed to
        // load, and 0 from a name that was not found.
        if (result == null || result == 0) {
            return null;
        } else {
            return result;
        }
    }

    @Nullable
    public static Integer getSoundId(@NonNull Context context, @Nullable String soundResource) {
        Integer result = null;
        if (soundResource != null) {
            try {
                // Same rule as for icons, but a name is looked up only among raw resources, with
                // no second resource type to fall back to.
                result = Integer.parseInt(soundResource);
                if (openRawResourceStream(context, result) == null) {
                    result = null;
                }
            } catch (NumberFormatException ignored) {
                result = getRawResourceId(context, soundResource);
            }
        }
        if (result == null || result == 0) {
            return null;
        } else {
            return result;
        }
    }

    @NonNull
    public static Integer getMipmapId(@NonNull Context context, @NonNull String resourceName) {
        return CoreUtils.getIdentifierForType(context, resourceName, "mipmap");
    }

    public static float getLargeIconWidth(@NonNull Context context) {
        // Below API 11 a fixed 64 is returned; from API 11 the framework dimension is returned,
        // which getDimension gives in pixels.
        final float DEFAULT_SIZE = 64.0f;
        if (isSdkVersionAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            return getNotificationLargeIconWidth(context);
        } else {
            return DEFAULT_SIZE;
        }
    }

    @Nullable
    public static Integer getMetaDataInt(@NonNull Context context, @NonNull String name) {
        // Returns null both when the app has no meta-data bundle and when the key is absent; a key
        // holding a non-int value reads as 0 through Bundle.getInt.
        Bundle bundle = CoreUtils.getMetaData(context);
        if (bundle == null) {
            return null;
        } else if (bundle.containsKey(name)) {
            return bundle.getInt(name);
        }
        return null;
    }

    @TargetApi(11)
    private static float getNotificationLargeIconHeight(@NonNull Context context) {
        return context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
    }

    @NonNull
    public static Integer getDrawableId(@NonNull Context context, @NonNull String resourceName) {
        return CoreUtils.getIdentifierForType(context, resourceName, "drawable");
    }

    public static float getLargeIconHeight(@NonNull Context context) {
        final float DEFAULT_SIZE = 64.0f;
        if (isSdkVersionAtLeast(Build.VERSION_CODES.HONEYCOMB))
            return getNotificationLargeIconHeight(context);
        else
            return DEFAULT_SIZE;
    }

    public static boolean isSdkVersionAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static boolean isClassAvailable(@NonNull String className) {
        try {
            // Only ClassNotFoundException is mapped to false; any other error from loading or
            // initializing the class propagates to the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Закрывает имущество без обработки ошибки
     *
     * @param closeable имущество
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                // Any exception from close is swallowed, not only IOException.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Конвертирует Drawable в Bitmap, размеры задаются в dp.
     *
     * @param drawable      Drawable для конвертирования
     * @param desiredSize   желаемая ширина
     * @param desiredHeight желаемая высота
     * @param density       исходная плотность
     * @return Bitmap or NULL
     */
    @Nullable
    public static Bitmap drawableToBitmap(@Nullable Drawable drawable, float desiredSize, float desiredHeight, float density) {
        if (drawable == null) {
            return null;
        }

        Bitmap bitmap;
        // The current bounds are saved so they can be restored after drawing, leaving the caller's
        // drawable laid out as before.
        Rect bounds = drawable.getBounds();
        // Sizes come in dp and become pixels here, before any check, so a non-positive size stays
        // non-positive. Example: a size of 32 with density 2 becomes 64.
        desiredSize *= density;
        desiredHeight *= density;
        // When one side is missing, it is derived from the other side while keeping the drawable's
        // aspect ratio. Example: width 64, height 0 and an intrinsic size of 48x24 give height
        // 64*24/48 = 32, so the bitmap is 64x32.
        if (desiredHeight <= 0 || desiredSize <= 0) {
            float w = drawable.getIntrinsicWidth();
            float h = drawable.getIntrinsicHeight();


            // Drawables with no intrinsic size report -1, so their current bounds are used
            // instead.
            if (w <= 0) {
                w = bounds.width();
            }
            if (h <= 0) {
                h = bounds.height();
            }

            if (desiredHeight <= 0 && desiredSize <= 0) {
                desiredSize = w;
                desiredHeight = h;
            } else if (desiredHeight <= 0 && desiredSize > 0) {
                if (w > 0) {
                    desiredHeight = desiredSize * h / w;
                }
            } else if (desiredHeight > 0 && desiredSize <= 0) {
                if (h > 0) {
                    desiredSize = desiredHeight * w / h;
                }
            }
        }

        // This is reached when neither the intrinsic size nor the bounds could supply a positive
        // dimension.
        if (desiredSize <= 0 || desiredHeight <= 0) {
            return null;
        }

        // The cast drops the fraction, so 33.6 px becomes 33.
        bitmap =
                Bitmap.createBitmap((int) desiredSize, (int) desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched over the whole bitmap, so the aspect ratio is not kept when
        // both sizes were given explicitly.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }

    @Nullable
    public static Bitmap createBitmapFromResource(@NonNull Context context, @DrawableRes int resId,
                                                 float desiredSize, float desiredHeight) {
        // Density turns the dp sizes into pixels inside drawableToBitmap.
        float density = context.getResources().getDisplayMetrics().density;
        return drawableToBitmap(getDrawableById(context, resId), desiredSize, desiredHeight, density);
    }

    public static void copyStream(@NonNull InputStream in, @NonNull OutputStream out)
            throws IOException {
        // Data is copied in 1 KB chunks until read returns -1. Neither stream is closed or flushed
        // here, so the caller still owns both.
        final int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int bytesRead = -1;
        while ((bytesRead = in.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }

    public static boolean isEqual(@Nullable Object obj1, @Nullable Object obj2) {
        if (obj1 == null && obj2 == null) {
            return true;
        }

        if (obj1 == null) {
            return false;
        }

        // When obj1 is non-null and obj2 is null, the answer rests on obj1.equals(null), which by
        // the equals contract is false.
        return obj1.equals(obj2);
    }

    /**
     * Достает значение из root element ("a": VALUE).
     * @param bundle данные.
     * @return значение по ключу "a" или null.
     */
    @Nullable
    public static String getRootElementValue(@NonNull Bundle bundle) {
        String result = null;
        // Any failure, including a missing root element or malformed JSON, is caught and gives
        // null.
        try {
            String rootElement = CoreUtils.extractRootElement(bundle);
            if (rootElement != null) {
                JSONObject jsonObject;
                jsonObject = new JSONObject(rootElement);
                if (jsonObject.has("a")) {
                    result = jsonObject.getString("a");
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * @param provided Нужно проверить на null.
     * @param onNull   Заменитель, если {@code provided} null.
     * @return {@code provided} или {@code onNull}.
     */
    @NonNull
    public static <T> T firstNonNull(@Nullable T provided, @NonNull T onNull) {
        return provided == null ? onNull : provided;
    }
}
