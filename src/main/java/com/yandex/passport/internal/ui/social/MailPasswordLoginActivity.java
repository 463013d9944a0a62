package com.yandex.passport.internal.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.core.ui.BaseActivity;

/**
 * Host of the mail sign-in by password. Plain host: the mail password screen is not part of this
 * project, so it ends the step as cancelled (the caller's method then reports a cancel).
 */
public class MailPasswordLoginActivity extends BaseActivity {

    public static final String KEY_LOGIN = "suggested-login";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull LoginProperties loginProperties,
                                      @Nullable String login) {
        Intent intent = new Intent(context, MailPasswordLoginActivity.class);
        intent.putExtras(loginProperties.toBundle());
        intent.putExtra(KEY_LOGIN, login);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finishFlow();
    }
}
