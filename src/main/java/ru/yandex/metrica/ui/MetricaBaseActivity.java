package ru.yandex.metrica.ui;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import ru.yandex.metrica.ui.errors.UnauthorizedHandler;

/**
 * Base of the app's screens. When the account can no longer be used, or after a logout, the app
 * starts again from its launcher.
 */
public abstract class MetricaBaseActivity extends AppCompatActivity implements UnauthorizedHandler {

    /**
     * Tells the launcher to ask for sign-in even though an account is stored.
     */
    public static final String EXTRA_RELOGIN = "ru.yandex.metrica.EXTRA_RELOGIN";

    /**
     * Restarts from the launcher without forcing sign-in, so a stored account is used again.
     */
    public void finishAndRestart() {
        restart(false);
    }

    /**
     * The stored account was rejected: the launcher asks for sign-in again.
     */
    @Override
    public void onRetryRequested() {
        restart(true);
    }

    /**
     * The launch intent starts a new task, and CLEAR_TASK drops every screen of the old one.
     * Without a launch intent this screen only finishes.
     */
    private void restart(boolean relogin) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent.putExtra(EXTRA_RELOGIN, relogin)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        finish();
    }
}
