package com.yandex.passport.internal.ui.authsdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.authbytrack.observe.ThemeResolverKt;
import com.yandex.passport.authbytrack.state.AuthResult;
import com.yandex.passport.authbytrack.state.AuthSdkHideProgressObserver;
import com.yandex.passport.authbytrack.state.AuthSdkLoginFragment;
import com.yandex.passport.authbytrack.state.AuthSdkProperties;
import com.yandex.passport.authbytrack.state.AuthSdkResultObserver;
import com.yandex.passport.authbytrack.state.AuthSdkShowProgressObserver;
import com.yandex.passport.authbytrack.state.TrackActivityViewModel;
import com.yandex.passport.core.ui.BaseActivity;
import com.yandex.passport.internal.parcelable.PassportParcelData;

/**
 * Consent screen for another app: takes the client id and scopes from the starting intent's extras
 * (AuthSdkProperties), hosts AuthSdkLoginFragment and returns the issued token, or the code when
 * the response type asks for one, as the activity result.
 */
public class AuthSdkActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AuthSdkProperties properties = AuthSdkProperties.Companion.fromBundleWithActivity(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle(), this);
        setTheme(ThemeResolverKt.toParanjaStyle(properties.getLoginProperties().getTheme(), this));
        super.onCreate(savedInstanceState);
        TrackActivityViewModel model = new ViewModelProvider(this).get(TrackActivityViewModel.class);
        model.getDialogs().observe(this, new AuthSdkResultObserver<>(this));
        model.getLoading().observe(this, new AuthSdkShowProgressObserver<>(this));
        model.getFinishRequests().observe(this, new AuthSdkHideProgressObserver<>(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AuthSdkLoginFragment.Companion.newInstance(properties, false))
                    .commit();
        }
    }

    public static void handleResult(AuthSdkActivity activity, AuthResult result) {
        PassportParcelData token = result.getAuthResult();
        Intent data = new Intent()
                .putExtra("com.yandex.auth.UID_VALUE", result.getUid().getValue())
                .putExtra("com.yandex.auth.CLIENT_ID", result.getClientId())
                .putStringArrayListExtra("com.yandex.auth.SCOPES", result.getScopeCodes());
        if (token.getExtra() != null) {
            data.putExtra("com.yandex.auth.CODE", token.getExtra());
        } else {
            data.putExtra("com.yandex.auth.ACCESS_TOKEN", token.getFirst())
                    .putExtra("com.yandex.auth.TOKEN_TYPE", token.getSecond())
                    .putExtra("com.yandex.auth.EXPIRES_IN", token.getTimestamp());
        }
        if (result.getGrantParams() != null) {
            data.putExtra("com.yandex.auth.JWT", result.getGrantParams().getValue());
        }
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /** The view model clears the screen (loading) only on the cancel paths: the caller gets no token. */
    public static void showProgress(AuthSdkActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** A finish request ends the flow with the result set so far. */
    public static void hideProgress(AuthSdkActivity activity) {
        activity.finish();
    }
}
