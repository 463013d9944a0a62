/*
 * Sets up a holder's web view for a web bridge and drives it from WebView and lifecycle callbacks.
 * The constructor enables JavaScript and DOM storage, blocks file and content access, and installs
 * this client; lifecycle events then resume, pause and tear down the view. Each page start clears
 * hasError and revealPending; markReady and onPageFinished both call tryReveal, so the view is
 * shown only after a ready signal since the last page start with no error recorded. Failures
 * become PageError singletons for an optional listener, and script and bridge-object calls from
 * any thread are funneled to the main thread.
 */
package com.yandex.passport.ui.webbridge.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.account.Logger;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.support.misc.UserAgentConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(23)
public final class PassportWebViewClient extends WebViewClient {

    public final Lifecycle lifecycle;
    public final WebViewHolder viewHolder;
    public final EventReporter eventReporter;

    /**
     * destroyed is set on ON_DESTROY; hasError is set by main-frame, SSL and load errors and
     * cleared at page start; revealPending records a markReady call since the last page start.
     */
    public boolean destroyed;
    public boolean hasError;
    public boolean revealPending;

    /**
     * Returns true for a URL that must not load; consulted at page start, where a match stops
     * loading, and in both shouldOverrideUrlLoading overloads.
     */
    @Nullable
    public Function1<? super String, Boolean> urlInterceptor;

    @Nullable
    public Function0<Unit> onShowCallback;

    @Nullable
    public Function0<Unit> onHideCallback;

    @Nullable
    public Function1<? super Integer, Unit> errorCodeListener;

    @Nullable
    public Function1<? super PageError, Unit> errorListener;

    public PassportWebViewClient(
            @NonNull WebViewHolder viewHolder,
            @NonNull Lifecycle lifecycle,
            @NonNull EventReporter eventReporter
    ) {
        this.viewHolder = viewHolder;
        this.lifecycle = lifecycle;
        this.eventReporter = eventReporter;

        WebView webView = viewHolder.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setDomStorageEnabled(true);
        // Keeps the default user agent and appends the library's token after a space.
        settings.setUserAgentString(settings.getUserAgentString() + " " + UserAgentConstants.USER_AGENT);
        webView.setClipToOutline(true);
        webView.setWebViewClient(this);
        webView.setWebChromeClient(new ProgressChromeClient(this));

        // Third-party cookies are enabled only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(
                    this.viewHolder.getWebView(),
                    true
            );
        }

        // ON_START and ON_STOP resume and pause the web view; ON_DESTROY marks the client
        // destroyed and tears the view down; other events are ignored.
        this.lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_START:
                        webView.onResume();
                        break;
                    case ON_STOP:
                        webView.onPause();
                        break;
                    case ON_DESTROY:
                        destroyed = true;
                        clearWebView(webView);
                        if (onShowCallback != null) {
                            onShowCallback.invoke();
                        }
                        break;
                }
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * Both conditions must hold: if markReady comes before onPageFinished, the reveal happens at
     * markReady; after an error, nothing is shown until a new page start clears hasError and
     * markReady is called again.
     */
    private void tryReveal() {
        if (!hasError && revealPending) {
            this.viewHolder.showWebView();
        }
    }

    /**
     * Returns false when there is no history, so the caller can handle the back press itself.
     */
    public boolean goBackIfPossible() {
        if (viewHolder.getWebView().canGoBack()) {
            viewHolder.getWebView().goBack();
            return true;
        }
        return false;
    }

    public void markReady() {
        revealPending = true;
        tryReveal();
    }

    private void bindRetryListener() {
        viewHolder.setRetryListener(new RetryClickListener(this));
    }

    /**
     * Rebinds the retry listener before reloading, as loadUrlOrAsset does before each load.
     */
    public void reload() {
        bindRetryListener();
        viewHolder.getWebView().reload();
    }

    @Override
    public void onPageFinished(@NonNull WebView view, String url) {
        tryReveal();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(@NonNull WebView view, String url, Bitmap favicon) {
        // Resets the per-page flags before any other callback of the new load can set them.
        hasError = false;
        revealPending = false;
        if (urlInterceptor != null && urlInterceptor.invoke(url)) {
            view.stopLoading();
        }
    }

    public void loadUrlOrAsset(@NonNull String url) {
        bindRetryListener();
        // Pages under https://localhost/ are served from the bundled "webam/" assets.
        String bundledUrl = StringsKt.substringAfter(url, "https://localhost/", "");
        String urlWithoutQuery = StringsKt.substringBefore(bundledUrl, '?', bundledUrl);
        if (StringsKt.isBlank(urlWithoutQuery)) {
            viewHolder.getWebView().loadUrl(url);
        } else {
            String path = "webam/" + urlWithoutQuery;
            String html;
            try {
                InputStream inputStream = viewHolder.getWebView().getContext().getAssets().open(path);
                // Reads the whole asset as UTF-8 text before loading it.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192)) {
                    html = TextStreamsKt.readText(reader);
                }
            } catch (IOException e) {
                // A missing asset surfaces as the unchecked IOException thrown from this method.
                throw sneakyThrow(e);
            }
            viewHolder.getWebView().loadDataWithBaseURL(url, html, "text/html", "UTF-8", "");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the navigation; with no interceptor every URL loads.
        return urlInterceptor != null && urlInterceptor.invoke(url);
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Subframe navigations always proceed; only top-level navigations are checked.
        if (!request.isForMainFrame()) {
            return false;
        }
        return urlInterceptor != null &&
                urlInterceptor.invoke(request.getUrl().toString());
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of subresources such as images are ignored so they do not mark the page as
        // failed.
        if (!request.isForMainFrame()) {
            return;
        }
        handleError(error.getErrorCode(), request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handleError(errorCode, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (!request.isForMainFrame()) {
            return;
        }
        // Example: 404 maps to HttpClientError, 503 to HttpServerError, and any code outside
        // 400–599 to HttpOtherError.
        hasError = true;
        if (errorListener != null) {
            PageError pageError;
            int code = errorResponse.getStatusCode();
            if (400 > code || 499 < code) {
                pageError = (500 <= code && 599 >= code) ? PageError.HttpServerError.INSTANCE : PageError.HttpOtherError.INSTANCE;
            } else {
                pageError = PageError.HttpClientError.INSTANCE;
            }
            errorListener.invoke(pageError);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String errorString = error.toString();
        Logger.log(errorString);
        // Every SSL error cancels the load; the error is logged, recorded and reported as
        // SslPageError.
        handler.cancel();
        hasError = true;
        if (errorListener != null) {
            errorListener.invoke(PageError.SslPageError.INSTANCE);
        }
    }

    @TargetApi(26)
    @Override
    public boolean onRenderProcessGone(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        // Returning true tells WebView the app handled the renderer loss, so the app process is
        // not killed.
        if (errorListener != null) {
            errorListener.invoke(PageError.RenderProcessGonePageError.INSTANCE);
        }

        return true;
    }

    /**
     * Detaches the view, swaps in inert clients so no further callbacks reach this object, blanks
     * and stops the page, and destroys it last because the view is unusable after destroy.
     */
    private void clearWebView(WebView webView) {
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(webView);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.destroy();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @AnyThread
    public void addJavascriptInterface(@NonNull Object obj, @NonNull String jsInterfaceName) {
        // Safe to call from any thread; runOnMainThread decides whether to run now or post.
        runOnMainThread(new AddJsInterfaceAction(this, obj, jsInterfaceName));
    }

    @AnyThread
    public void evaluateScript(@NonNull String script) {
        runOnMainThread(new EvaluateScriptAction(script));
    }

    public void setUrlInterceptor(@NonNull Function1<? super String, Boolean> urlIntercepter) {
        this.urlInterceptor = urlIntercepter;
    }

    public void setOnHideCallback(@NonNull Function0<Unit> function) {
        this.onHideCallback = function;
    }

    public void setOnShowCallback(@NonNull Function0<Unit> function) {
        this.onShowCallback = function;
    }

    public void setErrorCodeListener(@NonNull Function1<? super Integer, Unit> function) {
        this.errorCodeListener = function;
    }

    public void setErrorListener(@NonNull Function1<? super PageError, Unit> function) {
        this.errorListener = function;
    }

    /**
     * On the main thread the action runs at once unless the lifecycle is DESTROYED; otherwise
     * MainThreadRunnable rechecks that state when it runs, since the lifecycle can end between
     * posting and running.
     */
    @AnyThread
    private void runOnMainThread(@NonNull Function1<? super WebView, Unit> action) {
        WebView webView = viewHolder.getWebView();
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                action.invoke(webView);
            }
        } else {
            webView.post(new MainThreadRunnable(webView, this, action));
        }
    }

    /**
     * IO, host-lookup and connect failures (WebViewClient constants) become NetworkPageError and
     * are not reported; any other code becomes HttpOtherError and is also sent to the event
     * reporter with the code and URL.
     */
    private void handleError(int errorCode, String failingUrl) {
        hasError = true;
        if (ERROR_IO == errorCode ||
                ERROR_HOST_LOOKUP == errorCode ||
                ERROR_CONNECT == errorCode) {
            if (errorListener != null) {
                errorListener.invoke(PageError.NetworkPageError.INSTANCE);
            }
        } else {
            if (errorListener != null) {
                errorListener.invoke(PageError.HttpOtherError.INSTANCE);
            }
            Throwable exception = new Throwable("errorCode=" + errorCode + " url=" + failingUrl);
            eventReporter.reportError(exception);
        }
    }

    /**
     * Forwards the code only when the web view has no back history, so errors on later pages are
     * dropped.
     */
    public void notifyErrorCode(int errorCode) {
        if (viewHolder.getWebView().canGoBack()) {
            return;
        }
        if (errorCodeListener != null) {
            errorCodeListener.invoke(errorCode);
        }

    }

    @NonNull
    public Handler getWebViewHandler() {
        return viewHolder.getWebView().getHandler();
    }

    public boolean getHasError() {
        return hasError;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Closed set of page failure kinds, each a stateless singleton, so listeners can tell them
     * apart by type.
     */
    @SuppressWarnings("unused")
    public abstract static class PageError {
        public static final class HttpClientError extends PageError {
            public static final HttpClientError INSTANCE = new HttpClientError();
        }

        public static final class HttpServerError extends PageError {
            public static final HttpServerError INSTANCE = new HttpServerError();
        }

        public static final class HttpOtherError extends PageError {
            public static final HttpOtherError INSTANCE = new HttpOtherError();
        }

        public static final class NetworkPageError extends PageError {
            public static final NetworkPageError INSTANCE = new NetworkPageError();
        }

        public static final class RenderProcessGonePageError extends PageError {
            public static final RenderProcessGonePageError INSTANCE = new RenderProcessGonePageError();
        }

        public static final class SslPageError extends PageError {
            public static final SslPageError INSTANCE = new SslPageError();
        }

        public PageError() {
        }
    }
}
