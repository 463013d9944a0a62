/*
 * Handles an incoming link. onCreate takes the URI from the launching intent and finishes at once
 * if there is none; otherwise it clears the link from the intent. It builds login properties whose
 * account filter uses the environment matched from the link's host, falling back to production,
 * then shows the link-handling layout. A view model built from the component and the URI is
 * observed through a ResultObserver. load is called only after that observer is attached.
 */
package com.yandex.passport.internal.links;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yandex.passport.R;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.linkhandling.PassportViewModel;
import com.yandex.passport.linkhandling.PassportViewModelFactory;
import com.yandex.passport.linkhandling.ResultObserver;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.support.misc.HostEnvironmentResolver;

/**
 * Activity that handles incoming links.
 */
public final class LinksHandlingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Uri uri = getIntent().getData();
        // Without a link there is nothing to process, so the activity closes before any layout or
        // view model is created.
        if (uri == null) {
            finish();
            return;
        }

        // clear the link from the intent once it has been taken
        Intent intent = getIntent();
        intent.setData(null);

        PassportProcessGlobalComponent component = DaggerWrapper.getPassportProcessGlobalComponent();

        final LoginProperties loginProperties = buildLoginProperties(uri);

        setContentView(R.layout.passport_activity_link_handling);

        PassportViewModel viewModel = com.yandex.passport.account.PassportViewModelFactory.from(this, PassportViewModel.class,
                new PassportViewModelFactory(component, uri));
        // The observer is attached before load is called, and it receives the same login
        // properties that load receives.
        viewModel.getResultLiveData2().observe(this, new ResultObserver<>(this, component, loginProperties));
        viewModel.load(loginProperties);
    }

    /**
     * Only the account filter's primary environment is set; every other login property keeps the
     * builder's default.
     */
    private final LoginProperties buildLoginProperties(Uri uri) {
        LoginProperties.Builder loginPropertiesBuilder = new LoginProperties.Builder();
        AccountFilter.Builder accountFilterBuilder = new AccountFilter.Builder();
        // A host the resolver does not recognise yields null, and the filter then uses PRODUCTION.
        Environment environment = HostEnvironmentResolver.INSTANCE.findEnvironment(uri.getHost());
        if (environment == null) {
            environment = Environment.PRODUCTION;
        }
        accountFilterBuilder.setPrimaryEnvironment(environment);
        loginPropertiesBuilder.setFilter(accountFilterBuilder.build());
        LoginProperties loginProperties = loginPropertiesBuilder.build();
        return loginProperties;
    }
}
