/*
 * Static helpers for the account screens. They size views, show and hide the soft keyboard, lock
 * and release screen orientation, tint progress bars, read theme attributes and build the
 * clickable legal text. That text comes from setupEulaText: it takes URLs from getUserAgreementUrl
 * and getPrivacyPolicyUrl, which fall back to string resources or otherwise pass configured URLs
 * through normalizeUrl. formatLink and formatBold wrap each URL in HTML, and NoUnderlineUrlSpan
 * replaces the parsed link spans. lockCurrentOrientation sets only the two sensor locks, and those
 * are exactly the values resetLockedOrientation clears. No state is kept between calls.
 */
package com.yandex.passport.support.misc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.account.Environment;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.PlainUrlWebCase;

import java.util.Locale;

public class ViewUtils {

    /**
     * True when the package manager reports the named system feature; nothing else about the
     * context is consulted.
     */
    public static boolean isYapDevice(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.yap");
    }

    /** Sets the view's bottom padding to the given dimension. */
    public static void setBottomPadding(@NonNull View view, @DimenRes int padding) {
        // The resource is converted to whole pixels by getDimensionPixelSize, and the other three
        // paddings are read back and reapplied unchanged.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getResources().getDimensionPixelSize(padding));
    }

    public static void setTopMargin(View view, int value) {
        // The cast requires MarginLayoutParams, otherwise it throws ClassCastException. value is
        // in dp, so 8 becomes 16 px at density 2, and setLayoutParams is needed for the new margin
        // to take effect.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = dpToPx(view.getContext(), value);
        view.setLayoutParams(marginLayoutParams);
    }

    @NonNull
    public static String getPrivacyPolicyUrl(@NonNull Context context, @NonNull AccountsProperties properties) {
        String url = properties.getLegalConfidentialUrl();
        // A null or empty configured URL falls back to the built-in resource string, which is
        // returned without normalizing; a configured URL is normalized first.
        if (url == null || TextUtils.isEmpty(url)) {
            return context.getString(R.string.passport_eula_privacy_policy_url);
        }
        return normalizeUrl(url);
    }

    @NonNull
    public static String getUserAgreementUrl(@NonNull Context context, @NonNull AccountsProperties properties) {
        String url = properties.getLegalRulesUrl();
        // Same fallback rule as getPrivacyPolicyUrl, using the rules URL and the user agreement
        // resource.
        if (url == null || TextUtils.isEmpty(url)) {
            return context.getString(R.string.passport_eula_user_agreement_url);
        }
        return normalizeUrl(url);
    }

    public static boolean isTaxiEulaEnabled(@NonNull Context context) {
        // The comparison ignores case, so "Taxi" or "TAXI" also enable the taxi template.
        return "taxi".equalsIgnoreCase(context.getString(R.string.passport_use_eula_agreement));
    }

    @NonNull
    public static String normalizeUrl(String url) {
        Uri startUri = Uri.parse(url.toLowerCase(Locale.US));
        return new Uri.Builder()
                .scheme(startUri.getScheme())
                .authority(startUri.getAuthority())
                .path(TextUtils.isEmpty(startUri.getPath()) ? "/" : startUri.getPath())
                .query(startUri.getQuery())
                .fragment(startUri.getFragment())
                .build()
                .toString();
    }

    public static void sendReportEmail(
            @NonNull Context context,
            @NonNull String text
    ) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type asks for an email client; recipients, subject and body travel as
        // standard extras.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"reports@help.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Example Accounts report");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    public static void showToast(@NonNull Context context, @NonNull String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(@NonNull Context context, @StringRes int id) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }

    public static void showKeyboard(@NonNull final View view, @Nullable final TextView textView) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // The handler on the main looper makes the input method's answer arrive on the UI thread,
        // where ShowKeyboardCallback gets it along with the optional text view and the view.
        final Handler handler = new Handler(Looper.getMainLooper());
        ResultReceiver resultReceiver = new ShowKeyboardCallback(handler, textView, view);

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus has to be requested first, because showSoftInput acts on the focused view.
        view.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0, resultReceiver);
        }
    }

    /** A hardware keyboard is attached, so the soft one does not come up by itself. */
    public static boolean isKeyboardSuppressed(@NonNull Context context) {
        // Any keyboard type other than KEYBOARD_NOKEYS counts, such as QWERTY or 12-key.
        return context.getResources().getConfiguration().keyboard != android.content.res.Configuration.KEYBOARD_NOKEYS;
    }

    public static void hideKeyboard(@NonNull View view) {
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            // Hides the keyboard for the window the view belongs to, whichever view in that window
            // holds focus.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Colors the first character of the given login.
     */
    @NonNull
    public static Spannable highlightFirstCharacter(@NonNull Context context, @NonNull String login) {
        Spannable spannable = new SpannableString(login);
        // The empty check is needed because a span from 0 to 1 does not fit an empty string; for
        // "alice" only the "a" is colored.
        if (!TextUtils.isEmpty(login)) {
            int color = ContextCompat.getColor(context, R.color.passport_login_first_character);
            spannable.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @NonNull
    public static String formatLink(@NonNull String url, @NonNull String title) {
        // Builds an HTML anchor with the URL in single quotes as href and the title as its text;
        // formatBold wraps text in a b element, and setupEulaText nests the anchor inside it.
        return String.format("<a href='%s'>%s</a>", url, title);
    }

    public static String formatBold(@NonNull String text) {
        return String.format("<b>%s</b>", text);
    }

    /**
     * Fills one of three string templates with bold HTML links to the legal documents, replaces
     * the link spans with underline-free ones, and installs a click handler that reports which
     * document was clicked and opens it in WebViewActivity.
     */
    public static void setupEulaText(
            @NonNull final DomikStatefulReporter statefulReporter,
            @NonNull final AccountsProperties properties,
            @NonNull final TextView view,
            @NonNull final PassportTheme theme
    ) {
        final Context context = view.getContext();

        final String useEulaAgreement = context.getString(R.string.passport_use_eula_agreement);
        final String eulaUrl = getUserAgreementUrl(context, properties);
        final String confidentialUrl = getPrivacyPolicyUrl(context, properties);

        final String eulaLicenseUrl =
                context.getString(R.string.passport_eula_wallet_license_url);
        final String taxiDocumentUrl =
                context.getString(R.string.passport_eula_taxi_agreement_url_override);

        final String eulaText = context.getString(R.string.passport_eula_user_agreement_text);
        final String confidentialText =
                context.getString(R.string.passport_eula_privacy_policy_text);
        final String eulaLicenseText =
                context.getString(R.string.passport_eula_wallet_license_text);
        final String taxiDocumentText =
                context.getString(R.string.passport_eula_taxi_agreement_text_override);

        final String htmlText;
        // The taxi template takes precedence. The money template is chosen by a package-name
        // prefix or by the resource flag, and only it includes the wallet license link.
        if (isTaxiEulaEnabled(context)) {
            htmlText = context.getString(R.string.passport_eula_reg_taxi_format_android,
                    formatBold(formatLink(taxiDocumentUrl, taxiDocumentText)),
                    formatBold(formatLink(eulaUrl, eulaText)),
                    formatBold(formatLink(confidentialUrl, confidentialText)));
        } else if (context.getPackageName().startsWith("ru.yandex.money") || "money".equalsIgnoreCase(useEulaAgreement)) {
            htmlText = context.getString(R.string.passport_eula_reg_money_format_android,
                    formatBold(formatLink(eulaUrl, eulaText)),
                    formatBold(formatLink(confidentialUrl, confidentialText)),
                    formatBold(formatLink(eulaLicenseUrl, eulaLicenseText))
            );
        } else {
            htmlText = context.getString(R.string.passport_eula_reg_format_android,
                    formatBold(formatLink(eulaUrl, eulaText)),
                    formatBold(formatLink(confidentialUrl, confidentialText))
            );
        }

        // Html.fromHtml turns each anchor into a URLSpan and each b tag into a bold style span.
        SpannableString spannable =
                new SpannableString(Html.fromHtml(htmlText));

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : spans) {
            // Start and end must be read before removeSpan, because a detached span reports -1 for
            // both; the replacement keeps the same URL and range.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);

            spannable.removeSpan(span);

            spannable.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
        }

        view.setText(spannable);
        LinkClickMovementMethod method = new LinkClickMovementMethod(new LinkClickMovementMethod.OnUrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                // URLs are matched exactly against the four links in this order, so an unknown URL
                // reports nothing but still opens. If two documents share a URL, the first branch
                // wins; for example, a taxi URL equal to eulaUrl is reported as an EULA click.
                if (TextUtils.equals(url, eulaUrl)) {
                    statefulReporter.onEulaClicked();
                } else if (TextUtils.equals(url, confidentialUrl)) {
                    statefulReporter.onConfidentialClicked();
                } else if (TextUtils.equals(url, eulaLicenseUrl)) {
                    statefulReporter.onMoneyEulaClicked();
                } else if (TextUtils.equals(url, taxiDocumentUrl)) {
                    statefulReporter.onTaxiEulaClicked();
                }

                // Every click opens WebViewActivity with the default environment and the caller's
                // theme, whether or not a report was sent.
                Intent intent = WebViewActivity.createIntent(
                        Environment.DEFAULT, view.getContext(),
                        theme, PaymentAuthType.VIEW_LEGAL, PlainUrlWebCase.factory.createArguments(url));

                view.getContext().startActivity(intent);
            }
        });

        // Make links clickable
        view.setMovementMethod(method);
    }

    public static int dpToPx(@NonNull Context context, int dp) {
        // Scales by display density and truncates toward zero: 3 dp at density 1.5 gives 4.5, then
        // 4 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public static void resetLockedOrientation(Activity activity) {
        int orientation = activity.getRequestedOrientation();
        // Only the two sensor locks are cleared; any other requested orientation is left alone. An
        // IllegalStateException from setRequestedOrientation is swallowed, so callers never see
        // it.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            int currentOrientation = activity.getRequestedOrientation();
            try {
                // Drop the sensor-based lock so the activity follows the device again
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } catch (IllegalStateException t) {
                // ignore
            }
        }
    }

    /**
     * Sets the given orientation and returns the previously requested one.
     */
    public static int setRequestedOrientationSafe(Activity activity, int orientation) {
        // The previous value is read before the change so the caller can restore it later; if
        // setting fails, the orientation stays as it was and the old value is still returned.
        int currentOrientation = activity.getRequestedOrientation();
        try {
            activity.setRequestedOrientation(orientation);
        } catch (IllegalStateException ignored) {
            // Specific Runtime Exceptions
        }
        return currentOrientation;
    }

    /**
     * Locks the current orientation if no orientation is requested yet.
     */
    public static void lockCurrentOrientation(Activity activity) {
        // An earlier explicit request, including a lock from a previous call, is kept, so repeated
        // calls change nothing.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
            return;
        }

        // The current configuration maps to its sensor variant, which still allows the 180-degree
        // flip within landscape or portrait. A configuration that is neither matches no branch,
        // and nothing is locked.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = activity.getRequestedOrientation();
            try {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } catch (IllegalStateException t) {
                // ignore
            }
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int orientation = activity.getRequestedOrientation();
            try {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } catch (IllegalStateException t) {
                // ignore
            }
        }
    }

    /**
     * Change color of indeterminate progress bars below Lollipop
     */
    public static void setIndeterminateColor(@NonNull ProgressBar bar, @ColorRes int color) {
        // On Lollipop and later this does nothing. mutate gives this bar its own drawable state,
        // so the color filter does not spread to other bars sharing the drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int accentColor = ContextCompat.getColor(bar.getContext(), color);
            Drawable drawable = bar.getIndeterminateDrawable().mutate();
            drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            bar.setIndeterminateDrawable(drawable);
        }
    }

    /** The drawable the theme names in the attribute, or the fallback when the theme names none. */
    @NonNull
    public static Drawable getDrawableThemeAttribute(@NonNull Context context, @NonNull Resources.Theme theme, int attr, int fallback) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed to the final resource; a resolved
        // value with no resource id, such as a raw color, also uses the fallback.
        int id = theme.resolveAttribute(attr, value, true) && value.resourceId != 0 ? value.resourceId : fallback;
        return ContextCompat.getDrawable(context, id);
    }

    public static void setProgressBarColor(@NonNull Context context, @NonNull ProgressBar bar, @ColorRes int color) {
        int accentColor = ContextCompat.getColor(context, color);

        // From Lollipop, a tint list colors the indeterminate drawable; older versions use a
        // mutated copy of that drawable with an SRC_IN color filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bar.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
        } else {
            Drawable drawable = bar.getIndeterminateDrawable().mutate();
            drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
            bar.setProgressDrawable(drawable);
        }
    }

    public static void tintProgressBars(View view, @ColorRes int color) {
        // Walks the view tree depth first and tints each ProgressBar it reaches; other leaf views
        // are skipped.
        if (view instanceof ProgressBar) {
            setProgressBarColor(view.getContext(), (ProgressBar) view, color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintProgressBars(group.getChildAt(i), color);
            }
        }
    }

    public static void setTextOrDefault(@NonNull TextView view,
                                        String name,
                                        @StringRes int defaultTextId) {
        // A null or empty name both choose the string resource.
        if (!TextUtils.isEmpty(name)) {
            view.setText(name);
        } else {
            view.setText(defaultTextId);
        }
    }

    public static void setTextOrHide(@NonNull TextView view, String text) {
        // Null is mapped to empty so both cases hide the view. GONE also frees its layout space,
        // and clearing the text means a later VISIBLE shows no stale content.
        text = text == null ? "" : text;
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }

    public static void copyToClipboard(@NonNull Context context, @NonNull String text) {
        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label only describes the clip to the system; when the clipboard service is
            // missing, nothing is copied.
            ClipData clip = ClipData.newPlainText("AM debug info", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Keeps the URL and the link coloring of URLSpan and only turns off the underline.
     */
    private static class NoUnderlineUrlSpan extends URLSpan {

        public NoUnderlineUrlSpan(@NonNull String url) {
            super(url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base class turns the underline on, so it must run before
            // setUnderlineText(false).
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @SuppressWarnings("unused")
    public static boolean getThemeBoolean(@NonNull Resources.Theme theme, @AttrRes int attrs) {
        // Returns false when the theme lacks the attribute; recycle in finally returns the
        // TypedArray to its pool even if reading throws.
        TypedArray a = theme.obtainStyledAttributes(new int[] {attrs});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColor(@NonNull Resources.Theme theme, @AttrRes int attrs, @ColorInt int defaultColor) {
        // defaultColor is returned when the attribute is unset.
        TypedArray a = theme.obtainStyledAttributes(new int[] {attrs});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    @Nullable
    public static Drawable getThemeDrawable(@NonNull Context context, @NonNull Resources.Theme theme, @AttrRes int attrs, @DrawableRes int defaultResId) {
        TypedArray a = theme.obtainStyledAttributes(new int[] {attrs});
        try {
            // When the attribute is unset, defaultResId is loaded instead; AppCompatResources also
            // inflates vector drawables on older versions.
            return AppCompatResources.getDrawable(context, a.getResourceId(0, defaultResId));
        } finally {
            a.recycle();
        }
    }

    /**
     * Возвращает параметр, имеет ли данная тема заданный атрибут
     *
     * @param theme     тема, в которой проверяется наличие атрибута {@param attrs}
     * @param attrs     атрибут
     * @return true, если тема содержит атрибут, false в противном случае
     */
    @SuppressWarnings("WeakerAccess,unused")
    public static boolean themeHasAttribute(@NonNull Resources.Theme theme, int attrs) {
        // -1 serves as the missing marker, so an attribute set to a literal value with no resource
        // id also counts as absent.
        TypedArray a = theme.obtainStyledAttributes(new int[] { attrs });
        try {
            return a.getResourceId(0, -1) != -1;
        } finally {
            a.recycle();
        }
    }

    public static boolean isLandscape(@NonNull View view) {
        // Uses the view's current configuration, so a square or undefined orientation counts as
        // not landscape.
        return view.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE;
    }
}
