/*
 * Shows a consent dialog at most once at a time, when the user has not yet agreed and the device
 * appears to be in one of the listed regions. Agreement is stored through PrefsStore and then
 * reported to the GdprCallback passed in at construction. After that, showGdprIfNeeded returns
 * false because the stored flag is set.
 */
package ru.yandex.metrica.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import ru.yandex.mobile.appmetrica.R;

public class GdprDialogController {

    public interface GdprCallback {
        void onAccept();
    }

    /**
     * Upper-case ISO country codes; the lookups below upper-case their input before matching.
     */
    private static final Set<String> gdprCountryCodes = new ArraySet<>(
            Arrays.asList("SK", "GB", "HU", "FI", "PT", "EE", "CZ", "FR", "RS", "ME", "LT", "ES", "RO", "BA", "AD", "SM", "SI",
                    "IT", "NL", "BE", "SE", "DE", "GR", "MK", "BG", "MT", "LV", "IS", "LU", "NO",
                    "AT", "IE", "HR", "PL", "DK", "LI", "GI", "VA", "MC", "CH", "CY", "AL", "TR"));

    /**
     * Combines two signals, and either one matching is enough. The network country is read only on
     * GSM phones, and the country of the first system locale is read through the API that fits the
     * running SDK level. For example, a non-GSM phone with locale de_DE still matches through the
     * locale.
     */
    private static boolean isGdprRegion(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountryCode = null;
        if (telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            networkCountryCode = telephonyManager.getNetworkCountryIso();
        }
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            @SuppressWarnings("deprecation")
            Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            locale = systemLocale;
        }
        String countryCodeFromLocale = null;
        if (locale != null) {
            countryCodeFromLocale = locale.getCountry();
        }
        boolean networkCountryCodeMatch = networkCountryCode != null && gdprCountryCodes.contains(networkCountryCode.toUpperCase());
        boolean countryCodeFromLocaleMatch = countryCodeFromLocale != null && gdprCountryCodes.contains(countryCodeFromLocale.toUpperCase());
        return networkCountryCodeMatch || countryCodeFromLocaleMatch;
    }

    /**
     * The open dialog, kept so a second call does not stack another one. It is cleared only when
     * the user accepts.
     */
    @Nullable
    private AlertDialog dialog;

    @NonNull
    private final GdprCallback callback;

    public GdprDialogController(@NonNull GdprCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns true whenever consent is still needed, even if showGdprDialog returns early because
     * a dialog is already open or the activity is finishing.
     */
    @UiThread
    public boolean showGdprIfNeeded(@NonNull final Context context) {
        if (!PrefsStore.isAgreedForGdpr(context) && isGdprRegion(context)) {
            // The help string is formatted into the message template, and the result is parsed as
            // HTML so it can contain links.
            final Spanned messageSpan = Html.fromHtml(context.getString(R.string.gdpr_message, context.getString(R.string.gdpr_help)));
            showGdprDialog(context, messageSpan);
            return true;
        }
        return false;
    }


    @UiThread
    private void showGdprDialog(@NonNull final Context context, @NonNull CharSequence messageSpan) {
        if (dialog != null) return;
        // Skips showing when the host activity is finishing, since a dialog cannot be attached to
        // a window that is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;

        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.gdpr_title)
                .setMessage(messageSpan)
                .setPositiveButton(R.string.gdpr_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PrefsStore.setAgreedForGdpr(context);
                        dialogInterface.dismiss();
                        dialog = null;
                        callback.onAccept();
                    }
                })
                .setCancelable(false)
                .show();
        // Done after show(), once the dialog's message view exists. The link movement method makes
        // links in the HTML message clickable.
        Window window = dialog.getWindow();
        if (window != null) {
            TextView textView = window.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
