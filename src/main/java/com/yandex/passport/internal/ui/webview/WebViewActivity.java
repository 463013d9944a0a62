/*
 * Shows one web flow, chosen by a PaymentAuthType, in a WebView and lets its WebCase read each URL
 * the page moves to. onCreate reads the environment, theme, type, data and cookie flag written by
 * Companion.createIntent, builds the web case, and either loads its URL or restores saved WebView
 * state. The Client passes navigations to the web case, which may set a result and finish the
 * activity. Main-frame load failures raise the error layout through onPageError and
 * ErrorController. errorShown decides whether back navigates the page history or cancels, and the
 * static accessors expose the private fields to code outside the class.
 */
package com.yandex.passport.internal.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.R;
import com.yandex.passport.account.Environment;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.webcase.ClientReturnWebCase;
import com.yandex.passport.webcase.PaymentAuthType;
import com.yandex.passport.webcase.PlainUrlWebCase;
import com.yandex.passport.webcase.RestorePasswordWebCase;
import com.yandex.passport.webcase.ReturnUrlWebCase;
import com.yandex.passport.webcase.WebCase;
import com.yandex.passport.webcase.SocialProviderWebCase;
import com.yandex.passport.webcase.SocialAuthWebCase;

/**
 * Opens the web page of a web case and hands its result back when the page reaches the return address.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Extra keys, written by Companion.createIntent and read in onCreate.
     */
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_THEME = "passport-theme";
    private static final String KEY_AUTH_TYPE = "web-case";
    private static final String KEY_DATA = "web-case-data";
    private static final String KEY_CLEAR_COOKIES = "clear-cookies";

    private WebView webView;
    private WebCase webCase;
    private ErrorController errorController;
    /**
     * Kept in step with the error layout's visibility by setErrorShown; while true, back leaves
     * the activity instead of going back in the page.
     */
    private boolean errorShown;

    @NonNull
    public static Intent createIntent(@NonNull Environment environment, @NonNull Context context, @NonNull PassportTheme theme,
                                      @NonNull PaymentAuthType authType, @NonNull Bundle data) {
        // The short form never clears cookies.
        return Companion.createIntent(environment, context, theme, authType, data, false);
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    public static WebCase getWebCase(WebViewActivity activity) {
        return activity.webCase;
    }

    public static ErrorController getErrorController(WebViewActivity activity) {
        return activity.errorController;
    }

    /**
     * Sets the flag and the layout visibility together, so onBackPressed and the screen agree.
     */
    public static void setErrorShown(WebViewActivity activity, boolean shown) {
        activity.errorShown = shown;
        activity.errorController.show(shown);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        PassportTheme theme = (PassportTheme) intent.getSerializableExtra(KEY_THEME);
        // Set before super.onCreate so the theme applies; a missing theme falls back to LIGHT.
        setTheme(ThemeResolverKt.toImmersiveStyle(theme != null ? theme : PassportTheme.LIGHT, this));
        super.onCreate(savedInstanceState);
        Environment environment = intent.getParcelableExtra(KEY_ENVIRONMENT);
        PaymentAuthType authType = (PaymentAuthType) intent.getSerializableExtra(KEY_AUTH_TYPE);
        Bundle data = intent.getBundleExtra(KEY_DATA);
        // The web case is built before the layout is set, because the title comes from it.
        webCase = createWebCase(authType, environment, data);
        setContentView(R.layout.passport_activity_web_view);
        setTitle(webCase.getTitle(getResources()));
        webView = findViewById(R.id.webview);
        errorController = new ErrorController(findViewById(R.id.layout_error));
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.button_settings).setOnClickListener(new SettingsClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new Client());
        // Cookie removal is requested before any page is loaded.
        if (intent.getBooleanExtra(KEY_CLEAR_COOKIES, false)) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        // A fresh start loads the web case's URL; after recreation the saved WebView state is
        // restored instead of reloading.
        if (savedInstanceState == null) {
            new LoadUrlFunction(this, authType).invoke(webCase.getUrl());
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's history so onCreate can restore it after recreation.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // For example, with the error layout shown, back cancels even if the page has history;
        // with no error and two pages visited, back returns to the first page.
        if (!errorShown && webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @NonNull
    private WebCase createWebCase(@NonNull PaymentAuthType authType, @NonNull Environment environment, @NonNull Bundle data) {
        EnvironmentUrlProviders clientChooser = DaggerWrapper.getPassportProcessGlobalComponent().getEnvironmentUrlProviders();
        switch (authType) {
            case WEB_RESTORE_PASSWORD:
                return new RestorePasswordWebCase(environment, clientChooser, data, getPackageName());
            case CHANGE_PASSWORD:
                return new ReturnUrlWebCase(environment, data);
            case VIEW_LEGAL:
                return new PlainUrlWebCase(data);
            case PAYMENT_AUTH:
                return new ClientReturnWebCase(environment, clientChooser, data);
            case SOCIAL_AUTH:
            case MAIL_OAUTH:
                return new SocialAuthWebCase(environment, clientChooser, data, this, authType == PaymentAuthType.MAIL_OAUTH);
            case BIND_SOCIAL_WEB:
                return new SocialProviderWebCase(environment, clientChooser, data, this);
            default:
                throw new IllegalStateException("No web case for " + authType);
        }
    }

    /**
     * Shows the error layout with the given message and a retry listener built on this activity.
     */
    private void onPageError(int message) {
        setErrorShown(this, true);
        errorController.setMessage(message);
        errorController.setRetryClickListener(new ReloadClickListener(this));
    }

    private final class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation. That happens only once the web case has
            // finished the activity; otherwise the WebView goes on loading the URL.
            webCase.handleUrl(WebViewActivity.this, Uri.parse(url));
            return isFinishing();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // WebView does not call shouldOverrideUrlLoading for URLs the app loads itself with
            // loadUrl, so the web case also sees each page as it starts.
            webCase.handleUrl(WebViewActivity.this, Uri.parse(url));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of images, scripts and other subresources are ignored; only a failure of
            // the page itself raises the error screen.
            if (request.isForMainFrame()) {
                onPageError(R.string.passport_error_network);
            }
        }
    }

    /**
     * The error screen over the page: a message, retry, back and settings buttons.
     */
    public static final class ErrorController {
        private final View layout;
        private final TextView message;
        private final Button retry;

        public ErrorController(View layout) {
            this.layout = layout;
            this.message = layout.findViewById(R.id.text_error_message);
            this.retry = layout.findViewById(R.id.button_retry);
        }

        public void show(boolean shown) {
            layout.setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        public void setMessage(int text) {
            message.setText(text);
        }

        public void setRetryClickListener(View.OnClickListener listener) {
            retry.setOnClickListener(listener);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public Intent createIntent(@NonNull Environment environment, @NonNull Context context, @NonNull PassportTheme theme,
                                   @NonNull PaymentAuthType authType, @NonNull Bundle data, boolean clearCookies) {
            // All five extras are always put, and onCreate reads each back under the same key.
            return new Intent(context, WebViewActivity.class)
                    .putExtra(KEY_ENVIRONMENT, environment)
                    .putExtra(KEY_THEME, theme)
                    .putExtra(KEY_AUTH_TYPE, authType)
                    .putExtra(KEY_DATA, data)
                    .putExtra(KEY_CLEAR_COOKIES, clearCookies);
        }

        /**
         * The form with a mask: bit 32 leaves clearCookies at its default.
         */
        @NonNull
        public static Intent createIntent$default(Companion companion, Environment environment, Context context, PassportTheme theme,
                                                  PaymentAuthType authType, Bundle data, boolean clearCookies, int mask, Object marker) {
            // For example, mask 32 gives false whatever clearCookies holds, while mask 0 passes
            // clearCookies through.
            return companion.createIntent(environment, context, theme, authType, data, (mask & 32) == 0 && clearCookies);
        }
    }
}
