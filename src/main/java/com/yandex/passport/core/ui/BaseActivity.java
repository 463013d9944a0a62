package com.yandex.passport.core.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.di.DaggerWrapper;

/**
 * Base of the library's activities: holds the event reporter and ends a flow of screens.
 */
public class BaseActivity extends AppCompatActivity {

    @NonNull
    public EventReporter eventReporter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored during super.onCreate can already use
        // the reporter.
        eventReporter = DaggerWrapper.getPassportProcessGlobalComponent().getEventReporter();
        super.onCreate(savedInstanceState);
    }

    /** A child screen now covers this one: no own transition is shown. */
    public void onChildActivityStarted() {
        // 0, 0 means no animation for either screen.
        overridePendingTransition(0, 0);
    }

    /** The action bar shows the up arrow. */
    public void displayHomeAsUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Ends this step of the flow with the result already set. */
    public void finishFlow() {
        finish();
        // Must follow finish(), so the closing screen leaves with no animation.
        overridePendingTransition(0, 0);
    }
}
