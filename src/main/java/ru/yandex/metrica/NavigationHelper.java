package ru.yandex.metrica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.logging.Logger;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.report.config.ReportPlacement;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.mobile.appmetrica.R;

/**
 * Opens the app's screens and hands links and images to other apps. The report and counter-list
 * screens are named by class, so they open once their sections are part of the app.
 */
public final class NavigationHelper {

    /**
     * Activities named by string open only if that class is declared in the manifest. Otherwise
     * startActivity throws ActivityNotFoundException.
     */
    public static final String REPORT_ACTIVITY = "ru.yandex.metrica.ui.report.ReportActivity";
    public static final String COUNTER_LIST_ACTIVITY = "ru.yandex.metrica.ui.counters.CounterListActivity";

    public static final String EXTRA_SECTION = "ru.yandex.metrica.EXTRA_SECTION";
    public static final String EXTRA_SHOW_ACCOUNTS = "ru.yandex.metrica.EXTRA_SHOW_ACCOUNTS";
    public static final String EXTRA_REPRESENTATIVE_ACCT = "ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT";

    private NavigationHelper() {
    }

    /**
     * Brings the main screen to the front with the given drawer section (0 keeps the current one).
     */
    public static void startMainActivity(@NonNull Context context, @IdRes int sectionId) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity through onNewIntent and closes
        // the screens above it, instead of stacking a new copy.
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra(EXTRA_SECTION, sectionId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void openReportWithType(@NonNull Context context, @Nullable String preset, @NonNull ReportType type,
                                          @Nullable String title, @NonNull ReportPlacement placement) {
        openReportWithType(context, preset, type, title, placement, null);
    }

    /** The report opened on the given metric (a widget's), or the preset's first when null. */
    public static void openReportWithType(@NonNull Context context, @Nullable String preset, @NonNull ReportType type,
                                          @Nullable String title, @NonNull ReportPlacement placement,
                                          @Nullable MetricInfo metric) {
        // A non-activity context has no task to join, so it needs NEW_TASK. The slide animation is
        // asked for only when an activity starts the report.
        Intent intent = new Intent().setClassName(context, REPORT_ACTIVITY)
                .putExtra("ru.yandex.metrica.EXTRA_SELECTED_METRIC", metric)
                .putExtra("ru.yandex.metrica.EXTRA_REPORT_PRESET", preset)
                .putExtra("ru.yandex.metrica.REPORT_TYPE", type.getValue())
                .putExtra("ru.yandex.metrica.EXTRA_REPORT_TITLE", title)
                .putExtra("ru.yandex.metrica.EXTRA_REPORT_SOURCE", placement)
                .putExtra("ru.yandex.metrica.EXTRA_WITH_ANIMATION", context instanceof Activity)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The counter list as a new task; with the flag set it also offers the account's
     * representative accounts.
     */
    public static void openCounterListWithAcctsFlag(@NonNull Context context, boolean showAccounts) {
        // NEW_TASK with CLEAR_TASK makes the counter list the root of a cleared task, so Back does
        // not return to earlier screens.
        Intent intent = new Intent().setClassName(context, COUNTER_LIST_ACTIVITY)
                .putExtra(EXTRA_SHOW_ACCOUNTS, showAccounts)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The counter list of a representative account; a null login means the user's own counters.
     */
    public static void openCounterListForAccount(@NonNull Activity activity, @Nullable String login) {
        Intent intent = new Intent().setClassName(activity, COUNTER_LIST_ACTIVITY)
                .putExtra(EXTRA_REPRESENTATIVE_ACCT, login)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void openUri(@NonNull Activity activity, @Nullable Uri uri) {
        // A null uri does nothing.
        if (uri != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Opens the link in the browser.
     */
    public static void openCustomTab(@Nullable Activity activity, @Nullable String link) {
        if (activity != null && link != null) {
            // This goes through openUri, so any app handling the link's scheme may open it.
            openUri(activity, Uri.parse(link));
        }
    }

    /**
     * Writes the image to the app's cache and offers it to other apps through the file provider.
     */
    public static void shareImage(@NonNull Context context, @NonNull String title, @NonNull Bitmap image) {
        File dir = new File(context.getCacheDir(), "shared");
        // The file name is fixed, so each share overwrites the previous image.
        File file = new File(dir, "report.png");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(e);
            return;
        }
        // The authority is the package name plus ".files". It must match this app's FileProvider,
        // whose paths must cover cache/shared, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }
}
