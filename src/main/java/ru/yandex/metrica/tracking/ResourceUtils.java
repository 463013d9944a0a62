/*
 * Looks up resources by name in the app's package, reads text assets and reads the framework's
 * status bar height. Empty names and lookups that find nothing give id 0.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Px;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {
    public static int getDrawableId(Context context, String drawableName) {
        return TextUtils.isEmpty(drawableName) ? 0 : context.getResources().
                getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    public static int getViewId(Context context, String viewName) {
        return TextUtils.isEmpty(viewName) ? 0 : context.getResources().
                getIdentifier(viewName, "id", context.getPackageName());
    }

    public static int getStringId(Context context, String viewName) {
        return TextUtils.isEmpty(viewName) ? 0 : context.getResources().
                getIdentifier(viewName, "string", context.getPackageName());
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes it as UTF-8. Any
     * IOException is printed and null is returned.
     */
    public static String readAssetText(Context context, String fileName) {
        String result = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];
            //noinspection ResultOfMethodCallIgnored
            is.read(buffer);

            is.close();

            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Px
    public static int getStatusBarHeight(@NonNull Context context) {
        final String DIMEN_ID = "status_bar_height";
        @SuppressWarnings("SpellCheckingInspection") final String DIMEN_PACKAGE = "android";

        int result = 0;
        // Looks up the framework's own "status_bar_height" dimen. A missing id leaves the result
        // 0, and a found one is converted to whole pixels.
        int resourceId = context.getResources().getIdentifier(DIMEN_ID, "dimen", DIMEN_PACKAGE);
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
