/*
 * Hosts a web screen that opens a given URL on behalf of a chosen account. The URL comes from the
 * "param_url" argument, which UriArgumentProvider parses lazily. The account comes from
 * "param_account", from onAccountSelected, or from a selector result in onActivityResult.
 * onViewCreated first subscribes a QrResultObserver, which loads each URI the view model emits
 * into the web view. It then either opens the URL with the preset account or asks the view model
 * to run login. The step callbacks only report analytics events.
 */
package com.yandex.passport.authlinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.yandex.passport.R;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.FrozenExperiments;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.ui.domik.selector.AccountSelectorActivity;
import com.yandex.passport.ui.domik.selector.accounts.AccountSelectorController;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthQrFragment extends WebAmFragment<AccountSelectorController> {
    public static final Companion Companion = new Companion(null);
    /**
     * Account the URL was opened for. It stays null until one is preset or selected, and
     * onCancelled uses that null to decide whether to close the activity.
     */
    public MasterAccount account;
    public HashMap viewCache;
    /**
     * Parsed once on first access. It throws IllegalStateException when the arguments lack
     * "param_url".
     */
    public final Lazy uri$delegate = LazyKt.lazy(new UriArgumentProvider(this));

    @Override
    public void onAccountSelected(MasterAccount account) {
        this.account = account;
        viewModel.openUrlWithAccount(getUri(), account);
    }

    @Override
    public void showRegistration() {
        eventReporter.reportAuthQrRegistration();
    }

    @Override
    public void showCaptcha() {
        eventReporter.reportAuthQrCaptcha();
    }

    @Override
    public void showPhoneAuth() {
        eventReporter.reportAuthQrPhoneAuth();
    }

    @Override
    public void showAuthCode() {
        eventReporter.reportAuthQrAuthCode();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.AUTH_VIA_QR;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only a successful result for request 101 that carries extras
        // is handled, and extras that yield no DomikResult are ignored.
        if (requestCode == 101 && resultCode == -1 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                DomikResult result = DomikResult.Companion.fromBundle(extras);
                if (result != null) {
                    viewModel.openUrlWithAccount(getUri(), result.getMasterAccount());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_auth_qr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is attached before any URL is requested, so the URI produced by
        // openUrlWithAccount reaches the web view. It is bound to the view lifecycle rather than
        // the fragment.
        viewModel.getUriLiveData().observe(getViewLifecycleOwner(), new QrResultObserver<>(this));
        Bundle arguments = getArguments();
        MasterAccount selectedAccount = null;
        MasterAccount acc;
        if (arguments != null) {
            acc = (MasterAccount) arguments.getParcelable("param_account");
        } else {
            acc = null;
        }
        if (acc instanceof MasterAccount) {
            selectedAccount = acc;
        }
        account = selectedAccount;
        // With no preset account, the view model starts login using the host view model's login
        // properties. A chosen account is then handled by onAccountSelected or onActivityResult.
        if (selectedAccount == null) {
            viewModel.requestLogin(obtainViewModel().getLoginProperties());
        } else {
            viewModel.openUrlWithAccount(getUri(), selectedAccount);
        }
    }

    @Override
    public void onCancelled() {
        // The host activity is finished only while no account is set. Cancelling after a URL was
        // already opened for an account leaves the screen in place.
        if (account == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public AccountSelectorController createViewModel(PassportProcessGlobalComponent component) {
        CookieStore urlRestorer = component.getCookieStore();
        PassportAccountActions personProfileHelper = component.getPassportAccountActions();
        FrozenExperiments frozenExperiments = obtainViewModel().getFrozenExperiments();
        AccountsProvider accountsRetriever = component.getAccountsProvider();
        ActivityResultLauncher<AccountSelectorActivity.SelectorParams> launcher = getAccountSelectorLauncher();
        return new AccountSelectorController(frozenExperiments, launcher, urlRestorer, personProfileHelper, accountsRetriever);
    }

    @Override
    public void showLogin() {
        eventReporter.reportAuthQrLogin();
    }

    private final Uri getUri() {
        return (Uri) uri$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Packs the track, the optional preset account and the URL string under the keys that
         * onViewCreated and UriArgumentProvider read. uri must be non-null because toString is
         * called on it.
         */
        public final AuthQrFragment newInstance(AuthTrack track, MasterAccount account, Uri uri) {
            AuthQrFragment fragment = new AuthQrFragment();
            Bundle args = new Bundle();
            args.putParcelable("track", track);
            args.putParcelable("param_account", account);
            args.putString("param_url", uri.toString());
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }
    }
}
