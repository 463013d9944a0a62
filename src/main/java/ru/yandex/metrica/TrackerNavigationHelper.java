package ru.yandex.metrica;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Navigation around trackers and the app's home-screen widgets.
 */
public final class TrackerNavigationHelper {

    private TrackerNavigationHelper() {
    }

    /**
     * Asks the app's widget providers to redraw the given widgets, e.g. after the account they
     * showed was logged out.
     */
    public static void onUpdate(@NonNull Context context, @NonNull int[] widgetIds) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(intent);
    }
}
