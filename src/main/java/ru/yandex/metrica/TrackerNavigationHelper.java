package ru.yandex.metrica;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.report.config.ReportPlacement;
import ru.yandex.mobile.appmetrica.R;

/**
 * Navigation around trackers and the app's home-screen widgets.
 */
public final class TrackerNavigationHelper {

    private TrackerNavigationHelper() {
    }

    /**
     * Opens the traffic sources report drilled down to the tracker under its partner, titled by
     * the tracker's name.
     */
    public static void openReportForTracker(@NonNull Activity activity, @NonNull Tracker tracker) {
        // The class name and extra keys must stay in step with those NavigationHelper uses for the
        // report screen.
        Intent intent = new Intent().setClassName(activity, "ru.yandex.metrica.ui.report.ReportActivity")
                .putExtra("ru.yandex.metrica.EXTRA_REPORT_TITLE", tracker.getName())
                .putExtra("ru.yandex.metrica.EXTRA_SELECTED_PARENT_ID", tracker.getPartnerId())
                .putExtra("ru.yandex.metrica.EXTRA_SELECTED_CURRENT_ID", tracker.getId())
                .putExtra("ru.yandex.metrica.EXTRA_REPORT_SOURCE", ReportPlacement.MENU);
        activity.startActivity(intent);
    }

    /**
     * Opens the deep link in the app that handles it; when none does, says so on the view.
     */
    public static void openDeepLink(@NonNull View view, @NonNull String url) {
        try {
            // Only ActivityNotFoundException is caught here. Other failures from startActivity
            // propagate.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Snackbar.make(view, R.string.tracker_deep_link_not_opened, Snackbar.LENGTH_LONG).show();
        }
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
