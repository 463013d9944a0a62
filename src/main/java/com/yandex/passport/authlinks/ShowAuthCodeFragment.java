/*
 * Shows a web page for an existing account identified by a uid, with the page URL passed in the
 * arguments. onViewCreated asks the view model to restore the URL for that uid. It then routes the
 * view model's URI stream to the web view through AuthCodeUrlObserver, and its change-password
 * events to ChangePasswordObserver, which moves to a separate activity. Both argument values are
 * read lazily and throw when missing, so the fragment must be created through
 * Companion.newInstance. The step callbacks only report analytics events.
 */
package com.yandex.passport.authlinks;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.passport.R;
import com.yandex.passport.account.AppContextHelper;
import com.yandex.passport.account.Uid;
import com.yandex.passport.accounts.update.AccountsProvider;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.accounts.util.PassportAccountActions;
import com.yandex.passport.network.CookieStore;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.selector.accounts.LoginSelectorViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowAuthCodeFragment extends WebAmFragment<LoginSelectorViewModel> {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Both values are read lazily from "param_url" and "param_uid". The first access throws
     * IllegalStateException when the value is absent.
     */
    public final Lazy url$delegate = LazyKt.lazy(new UrlArgumentProvider(this));
    public final Lazy uid$delegate = LazyKt.lazy(new UidArgumentProvider(this));

    @Override
    public void showLogin() {
        eventReporter.reportShowAuthCodeLogin();
    }

    @Override
    public void showRegistration() {
        eventReporter.reportShowAuthCodeRegistration();
    }

    @Override
    public void showCaptcha() {
        eventReporter.reportShowAuthCodeCaptcha();
    }

    @Override
    public void showPhoneAuth() {
        eventReporter.reportShowAuthCodePhoneAuth();
    }

    @Override
    public void showAuthCode() {
        eventReporter.reportShowAuthCodeAuthCode();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SHOW_AUTH_CODE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_show_auth_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // restoreUrl runs before the observers are attached. A LiveData observer still receives
        // the latest value once it starts observing, so a URI set by this call is not lost.
        viewModel.restoreUrl(getUid(), Uri.parse(getUrl()));
        viewModel.getUriLiveData().observe(getViewLifecycleOwner(), new AuthCodeUrlObserver<>(this));
        viewModel.getChangePasswordLiveData().observe(getViewLifecycleOwner(), new ChangePasswordObserver<>(this));
    }

    @Override
    public void onFinished() {
        // When the web flow finishes, the uid from the arguments is reported as the selected
        // account.
        viewModel.onUidSelected(getUid());
    }

    @Override
    public LoginSelectorViewModel createViewModel(PassportProcessGlobalComponent component) {
        AccountsProvider accountsRetriever = component.getAccountsProvider();
        EnvironmentUrlProviders clientChooser = component.getEnvironmentUrlProviders();
        AppContextHelper contextUtils = component.getAppContextHelper();
        CookieStore urlRestorer = component.getCookieStore();
        PassportAccountActions personProfileHelper = component.getPassportAccountActions();
        return new LoginSelectorViewModel(accountsRetriever, clientChooser, contextUtils, urlRestorer, personProfileHelper);
    }

    private final Uid getUid() {
        return (Uid) uid$delegate.getValue();
    }

    private final String getUrl() {
        return (String) url$delegate.getValue();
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
         * Stores the track, uid and URL string under the keys the argument providers read. uid
         * must be present, since UidArgumentProvider throws on a missing one.
         */
        public final ShowAuthCodeFragment newInstance(AuthTrack track, Uid uid, Uri uri) {
            ShowAuthCodeFragment fragment = new ShowAuthCodeFragment();
            Bundle args = new Bundle();
            args.putParcelable("track", track);
            args.putParcelable("param_uid", uid);
            args.putString("param_url", uri.toString());
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(args);
            return fragment;
        }
    }
}
