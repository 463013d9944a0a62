package com.yandex.passport.core.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a page in the browser for its caller's result. The browser's redirect to
 * {@link Browser#getReturnUrl} (the manifest gives this single-top activity that scheme) comes back
 * here and is handed on as RESULT_OK with the redirect as data; back from the browser without it
 * is RESULT_CANCELED.
 */
public class BrowserResultActivity extends Activity {
    static final String EXTRA_BROWSER_INTENT = "com.yandex.passport.BROWSER_INTENT";

    private boolean browserOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means this activity was recreated after it had already started the
        // browser, so the browser must not be started a second time.
        browserOpened = savedInstanceState != null;
        if (getIntent().getData() != null) {
            // a redirect that found no waiting page here: handed to whoever started this one
            onNewIntent(getIntent());
        } else if (!browserOpened) {
            startActivity(getIntent().getParcelableExtra(EXTRA_BROWSER_INTENT));
        }
    }

    @Override
    protected void onResume() {
        // The first resume comes right after the browser is started. A later one means the user
        // came back without a redirect, so finishing leaves the default RESULT_CANCELED.
        super.onResume();
        if (browserOpened) {
            finish();
        }
        browserOpened = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The redirect URI is the result data. onNewIntent runs before onResume, so the redirect
        // is set as the result before onResume can finish the activity.
        setResult(RESULT_OK, new Intent().setData(intent.getData()));
        finish();
    }
}
