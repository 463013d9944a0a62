/*
 * Hosts an authentication web page in a WebView and connects it to native code. onViewCreated
 * finds the views and builds a WebContentScreen around them. It then creates a
 * PassportWebViewClient and a WebAmJsApiDispatcher and joins them through WebAmJsApi, using small
 * callback objects that call back into this fragment. The view fields stay null until
 * onViewCreated runs, and their accessors throw UninitializedPropertyAccessException before then.
 * Selector results, page readiness and finish events arrive through overridable hooks.
 */
package com.yandex.passport.authlinks;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.analytics.ReporterEvent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;
import com.yandex.passport.ui.webbridge.base.PassportWebViewClient;
import com.yandex.passport.authbytrack.observe.DimensionConverter;
import com.yandex.passport.internal.ui.webview.WebAmJsApiDispatcher;
import com.yandex.passport.internal.ui.webview.WebContentScreen;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebAmFragment<T extends BaseDomikViewModel> extends BaseAuthFragment<T, AuthTrack> implements AuthRouter {

    /**
     * Opens the account selector; it is handed to the dispatcher in onViewCreated.
     */
    public final ActivityResultLauncher<AccountSelectorActivity.SelectorParams> accountSelectorLauncher;

    /**
     * Set in onViewCreated; the callback classes read it through getViewController, which throws
     * while it is still null.
     */
    public WebContentScreen viewController;
    /**
     * May stay null if the layout has no curtain view; onLoadingChanged allows for that.
     */
    public View curtainView;
    public View progressView;
    public WebView webView;
    public PassportWebViewClient webAmWebViewController;
    /**
     * Cleared in onDestroyView; a null map is allowed by clearViewCache.
     */
    public HashMap<Integer, View> viewCache2;
    /** Reports the page's steps; set with the views. */
    public EventReporter eventReporter;

    public WebAmFragment() {
        // AndroidX requires registerForActivityResult to be called before the fragment is created,
        // so it runs in the constructor; the callback forwards the result to onAccountSelected or
        // onCancelled.
        ActivityResultLauncher<AccountSelectorActivity.SelectorParams> launcher = this.registerForActivityResult(new AccountSelectorActivity.AccountSelectorContract(), new AccountSelectorResultCallback(this));
        // A Kotlin null check that throws if registration returned null, using the source
        // expression as its message.
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026ncelled()\n        }\n    }");
        this.accountSelectorLauncher = launcher;
    }

    public final ActivityResultLauncher<AccountSelectorActivity.SelectorParams> getAccountSelectorLauncher() {
        return this.accountSelectorLauncher;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has created the
     * client.
     */
    public final PassportWebViewClient getWebAmWebViewController() {
        PassportWebViewClient controller = this.webAmWebViewController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webAmWebViewController");
        }
        return controller;
    }

    /**
     * Only true acts: it shows the web view and marks the client ready, while false leaves the
     * screen as it is.
     */
    private void onReadyChanged(boolean ready) {
        if (ready) {
            getViewController(this).showWebView();
            PassportWebViewClient controller = this.webAmWebViewController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webAmWebViewController");
            }
            controller.markReady();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the support action bar while the fragment is started, and onStop shows it again,
        // so the two must stay paired; hosts that are not an AppCompatActivity are skipped.
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }

        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        if (compatActivity != null) {
            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the hide from onStart, again only for an AppCompatActivity host that has an
        // action bar.
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            activity = null;
        }

        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        if (compatActivity != null) {
            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The global DI component supplies the experiments schema, the event reporter and the
        // accounts provider used below.
        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();
        ExperimentsSchema experimentsSchema = component.getExperimentsSchema();
        eventReporter = component.getEventReporter();
        // Unlike the other views this one is not null-checked, so the curtain is optional.
        this.curtainView = view.findViewById(R.id.webview_curtain);
        View progress = view.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "view.findViewById(R.id.progress)");
        this.progressView = progress;
        View webViewView = view.findViewById(R.id.webview);
        Intrinsics.checkNotNullExpressionValue(webViewView, "view.findViewById(R.id.webview)");
        this.webView = (WebView) webViewView;
        View containerView = view.findViewById(R.id.container);
        Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.container)");
        ConstraintLayout container = (ConstraintLayout) containerView;
        View progressView = this.progressView;
        // progressView was assigned just above, so this check cannot fail here.
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
        }

        View errorLayoutView = view.findViewById(R.id.layout_error);
        Intrinsics.checkNotNullExpressionValue(errorLayoutView, "view.findViewById(R.id.layout_error)");
        ViewGroup errorLayout = (ViewGroup) errorLayoutView;
        View errorTextView = view.findViewById(R.id.text_error_message);
        Intrinsics.checkNotNullExpressionValue(errorTextView, "view.findViewById(R.id.text_error_message)");
        TextView errorText = (TextView) errorTextView;
        View retryButtonView = view.findViewById(R.id.button_retry);
        Intrinsics.checkNotNullExpressionValue(retryButtonView, "view.findViewById(R.id.button_retry)");
        Button retryButton = (Button) retryButtonView;
        View curtain = this.curtainView;
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        // The second argument is passed as null; the screen wraps the container, progress view,
        // error layout, error text, retry button, curtain and web view.
        this.viewController = new WebContentScreen(container, null, progressView, errorLayout, errorText, retryButton, curtain, webView);
        WebContentScreen screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        // Taps on retry reload the page through RetryClickListener.
        screen.getRetryButton().setOnClickListener(new RetryClickListener(this));
        screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        screen.setOverlayShown(false);
        screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        screen.setWebViewHeight(DimensionConverter.dpToPx(20));
        screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        screen.applyVerticalBias(1.0F);
        screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        screen.setWebViewMargins(DimensionConverter.dpToPx(16), 0, DimensionConverter.dpToPx(16), DimensionConverter.dpToPx(16));
        screen = this.viewController;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        // The final web view height is 278 dp, converted by DimensionConverter.dpToPx.
        screen.setWebViewHeight(DimensionConverter.dpToPx(278));
        // Fails fast with IllegalStateException when the fragment is detached, because the
        // dispatcher needs the activity.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new IllegalStateException("detached activity");
        }
        Intrinsics.checkNotNullExpressionValue(activity, "activity ?: error(\"detached activity\")");
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        WebContentScreen controller = this.viewController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        // Callbacks for the dispatcher: readiness goes to onReadyChanged, ShowLoaderAction calls
        // onFinished, and FinishActivityAction finishes the host activity.
        ReadyReference readyReference = new ReadyReference(this);
        // Login properties and frozen experiments come from the base class's view model.
        LoginProperties loginProperties = obtainViewModel().getLoginProperties();
        FrozenExperiments frozenExperiments = obtainViewModel().getFrozenExperiments();
        AccountsProvider accountsRetriever = component.getAccountsProvider();
        Intrinsics.checkNotNullExpressionValue(accountsRetriever, "component.accountsRetriever");
        WebAmJsApiDispatcher dispatcher = new WebAmJsApiDispatcher(activity, experimentsSchema, accountsRetriever, controller, readyReference, loginProperties, frozenExperiments, this.accountSelectorLauncher, new ShowLoaderAction(this), new FinishActivityAction(this));
        controller = this.viewController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // Throws if the DI component supplied no event reporter.
        Intrinsics.checkNotNullExpressionValue(eventReporter, "eventReporter");
        // The client receives the screen, the fragment's lifecycle and the event reporter.
        PassportWebViewClient client = new PassportWebViewClient(controller, lifecycle, eventReporter);
        // Every URL handed to the interceptor that carries a status query parameter finishes the
        // activity.
        client.setUrlInterceptor(new UrlInterceptor(this));
        // From here on, getWebAmWebViewController and onReadyChanged no longer throw.
        this.webAmWebViewController = client;
        client = this.webAmWebViewController;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webAmWebViewController");
        }
        MetricaEventReference metricaEventReference = new MetricaEventReference(this);
        // Joins the web view client, the JS API dispatcher and the metric forwarder in one
        // WebAmJsApi.
        new WebAmJsApi(client, dispatcher, metricaEventReference);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Throws if called before onViewCreated.
        View progress = this.progressView;
        if (progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressView");
        }

        // Shows the progress view and the curtain while loading and hides both otherwise; 0 and 8
        // are View.VISIBLE and View.GONE, so hidden views take no layout space.
        progress.setVisibility(isLoading ? 0 : 8);
        View curtain = this.curtainView;
        if (curtain != null) {
            curtain.setVisibility(isLoading ? 0 : 8);
        }

    }

    /**
     * A hook for the account chosen in the selector; the base class does nothing beyond rejecting
     * a null account.
     */
    public void onAccountSelected(MasterAccount account) {
        Intrinsics.checkNotNullParameter(account, "account");
    }

    /**
     * A hook for a selector that returned no result; empty here.
     */
    public void onCancelled() {
    }

    /**
     * A hook the dispatcher reaches through ShowLoaderAction; empty here.
     */
    public void onFinished() {
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        return false;
    }

    /**
     * Always true in this base class; subclasses may override it.
     */
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Drops cached views once the view hierarchy is destroyed, so they are not held past it.
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache2;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * A static accessor used by the callback classes; it throws
     * UninitializedPropertyAccessException while the field is still null, as does getWebView
     * below.
     */
    public static final WebContentScreen getViewController(WebAmFragment fragment) {
        WebContentScreen controller = fragment.viewController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewController");
        }

        return controller;
    }

    public static final WebView getWebView(WebAmFragment fragment) {
        WebView webView = fragment.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        return webView;
    }

    /**
     * The entry point ReadyReference uses to reach the private onReadyChanged.
     */
    public static final void onReady(WebAmFragment fragment, boolean ready) {
        fragment.onReadyChanged(ready);
    }

    /**
     * The entry point for MetricaEventReference; it hands the event to statefulReporter, a field
     * of the base class.
     */
    public static final void sendMetricaEvent(WebAmFragment fragment, ReporterEvent event) {
        fragment.statefulReporter.onEvent(event);
    }
}
