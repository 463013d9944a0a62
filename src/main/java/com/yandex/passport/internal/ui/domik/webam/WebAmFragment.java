/*
 * Runs the sign-in pages in a web view and connects them to the view model. onCreate registers a
 * SmartLock bridge, which onDestroy unregisters. onViewCreated builds the web client, attaches the
 * page API made from the view model's flow, and observes the view model's URL, readiness,
 * progress, phone hint, finish and error data. Each intercepted URL is passed to the view model,
 * whose result decides whether to open another app, go back or end with an error. Activity results
 * go to the view model for the phone hint and to the bridge for every other request.
 */
package com.yandex.passport.internal.ui.domik.webam;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.domik.webam.webview.WebAmJsApi;
import com.yandex.passport.internal.ui.webview.WebContentScreen;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.webbridge.base.PassportWebViewClient;

import kotlin.Unit;

/**
 * The web account manager: the sign-in pages in a web view, whose page bridge runs the
 * view model's commands; the finish page's redirect ends the flow through the view model.
 */
public class WebAmFragment extends BaseAuthFragment<WebAmViewModel, BaseAuthTrack> {

    /**
     * Argument flag passed to loadWebAmUrl; if the key is absent, Bundle.getBoolean reads it as
     * false.
     */
    public static final String KEY_ACCOUNT_CHANGING_ALLOWED = "isAccountChangingAllowed";
    public static final String FRAGMENT_TAG = WebAmFragment.class.getCanonicalName();
    public static final Companion Companion = new Companion();
    /** Request of the SMS retriever's phone hint. */
    private static final int REQUEST_PHONE_HINT = 1;

    public WebContentScreen viewController;
    public PassportWebViewClient webViewClient;
    public WebAmJsBridge smartLockBridge;

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.WEBAM;
    }

    @Override
    public WebAmViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return getDomikComponent().getWebAmViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smartLockBridge = new WebAmJsBridge(requireActivity(), this, viewModel.getSmartLockDelegate());
        smartLockBridge.registerSmartLock();
        viewModel.notifyListenerSuccess();
    }

    @Override
    public void onDestroy() {
        viewModel.notifyListenerFailure();
        smartLockBridge.unregisterSmartLock();
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_webam, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View progress = view.findViewById(R.id.progress);
        WebView webView = view.findViewById(R.id.webview);
        viewController = new WebContentScreen((ConstraintLayout) view.findViewById(R.id.container), null, progress,
                (ViewGroup) view.findViewById(R.id.layout_error), (TextView) view.findViewById(R.id.text_error_message),
                (Button) view.findViewById(R.id.button_retry), null, webView);
        webViewClient = new PassportWebViewClient(viewController, getViewLifecycleOwner().getLifecycle(), analyticsHelper);
        // The interceptor's answer comes from onRedirect: true for any URL the view model
        // recognizes.
        webViewClient.setUrlInterceptor(url -> onRedirect(url));
        // The event lambda returns Unit.INSTANCE because it stands for a Kotlin function whose
        // result is Unit; each page event is only reported.
        new WebAmJsApi(webViewClient, viewModel.createWebAmFlow(requireActivity(), smartLockBridge, track), event -> {
            viewModel.reportEvent(event);
            return Unit.INSTANCE;
        });
        viewModel.getUrlLiveData().observe(getViewLifecycleOwner(), uri -> webViewClient.loadUrlOrAsset(uri.toString()));
        // Only a true value shows the web view and marks the client ready; false or null leaves
        // the screen as it is.
        viewModel.getShowProgressLiveData().observe(getViewLifecycleOwner(), ready -> {
            if (Boolean.TRUE.equals(ready)) {
                viewController.showWebView();
                webViewClient.markReady();
            }
        });
        // A null value counts as not loading.
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), visible -> onLoadingChanged(Boolean.TRUE.equals(visible)));
        viewModel.getIntentSenderLiveData().observe(getViewLifecycleOwner(), sender -> {
            try {
                // The sender's result comes back through onActivityResult under
                // REQUEST_PHONE_HINT.
                startIntentSenderForResult(sender, REQUEST_PHONE_HINT, null, 0, 0, 0, null);
            } catch (Exception e) {
                // If the sender cannot be started, the view model gets result code 0, the value of
                // Activity.RESULT_CANCELED, with no data.
                viewModel.onActivityResult(0, null);
            }
        });
        viewModel.getFinishLiveData().observe(getViewLifecycleOwner(), unit -> requireActivity().finish());
        // Every error the view model posts ends the web flow as unsuccessful; the content of the
        // error is not read.
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), error -> viewModel.onWebAmFinished(false));
        // The start URL is requested only on first creation, not when the screen is recreated.
        if (savedInstanceState == null) {
            viewModel.loadWebAmUrl(requireContext(), track, requireArguments().getBoolean(KEY_ACCOUNT_CHANGING_ALLOWED));
        }
    }

    /** A redirect the view model recognizes is taken over from the web view. */
    private boolean onRedirect(@NonNull String url) {
        // For example, an ExternalUrl with cancel set opens the link in another app through
        // ACTION_VIEW and then leaves the screen with a back press; with cancel unset, the web
        // screen stays open.
        WebAmViewModel.WebAmResult result = viewModel.handleRedirect(requireContext(), track, url);
        if (result instanceof WebAmViewModel.WebAmResult.ExternalUrl) {
            WebAmViewModel.WebAmResult.ExternalUrl external = (WebAmViewModel.WebAmResult.ExternalUrl) result;
            startActivity(new Intent(Intent.ACTION_VIEW, external.getUrl()));
            if (external.getCancel()) {
                requireActivity().onBackPressed();
            }
        } else if (result instanceof WebAmViewModel.WebAmResult.Finished || result instanceof WebAmViewModel.WebAmResult.Cancelled) {
            requireActivity().onBackPressed();
        } else if (result instanceof WebAmViewModel.WebAmResult.ShowError) {
            viewModel.onWebAmFinished(false);
        }
        // Only Unrecognized returns false; every other result, ShowError included, counts as
        // handled.
        return !(result instanceof WebAmViewModel.WebAmResult.Unrecognized);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Requests other than the phone hint belong to the SmartLock bridge; both paths still
        // reach the superclass.
        if (requestCode == REQUEST_PHONE_HINT) {
            viewModel.onActivityResult(resultCode, data);
        } else {
            smartLockBridge.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Companion {
        @NonNull
        public String getFragmentTag() {
            return FRAGMENT_TAG;
        }
    }
}
