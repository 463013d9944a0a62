/*
 * Sends text out through the system share chooser as a subject plus body, or puts it on the
 * clipboard as plain text under a label.
 */
package ru.yandex.metrica;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.yandex.mobile.appmetrica.R;

/**
 * Hands text to other apps or to the clipboard.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void shareText(@NonNull Context context, @NonNull String title, @NonNull String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app each time, with the share_via string as
        // its title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void copyToClipboard(@NonNull Context context, @NonNull String label, @NonNull String text) {
        // The clipboard service is fetched from the context on each call.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
