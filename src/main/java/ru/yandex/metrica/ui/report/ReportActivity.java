/*
 * Hosts one report screen and sends analytics about it. On first creation it reads the intent
 * extras, builds the report through ReportConfigFactory, puts a ReportFragment into the container
 * and sends a source event. On recreation it takes its fields from saved state instead. onStart
 * and onStop time how long the screen is visible and send a view event, except when it stops for a
 * configuration change. In landscape it hides the up button, goes fullscreen and locks the drawer.
 */
package ru.yandex.metrica.ui.report;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.report.config.ReportConfig;
import ru.yandex.metrica.report.config.ReportConfigFactory;
import ru.yandex.metrica.report.config.ReportPlacement;
import ru.yandex.metrica.ui.NavigationActivity;
import ru.yandex.mobile.appmetrica.R;

public class ReportActivity extends NavigationActivity {

    /**
     * These keys are used both for the incoming intent extras and for the saved-state bundle; the
     * timestamp key is only written to saved state.
     */
    private static final String EXTRA_REPORT_SOURCE = "ru.yandex.metrica.EXTRA_REPORT_SOURCE";
    private static final String EXTRA_WITH_ANIMATION = "ru.yandex.metrica.EXTRA_WITH_ANIMATION";
    private static final String EXTRA_REPORT_TITLE = "ru.yandex.metrica.EXTRA_REPORT_TITLE";
    private static final String EXTRA_REPORT_ANALYTIC_ID = "ru.yandex.metrica.EXTRA_REPORT_ANALYTIC_ID";
    private static final String EXTRA_REPORT_TIMESTAMP = "ru.yandex.metrica.EXTRA_REPORT_TIMESTAMP";

    @Nullable
    private ReportPlacement reportSource;
    @Nullable
    private String title, analyticId;
    private boolean withAnimation;
    private long startTimestamp;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom slide-out runs only when the caller asked for animation and the screen is in
        // portrait; landscape keeps the default transition.
        if (withAnimation && !isLandscape()) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onBackStackChanged() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUp(!isLandscape());
        if (isLandscape()) {
            setFullscreen();
        }
        Bundle extras = getIntent().getExtras();
        // Saved state wins over extras, so after recreation no new fragment is added, because the
        // fragment manager restores the old one. With neither bundle, the fields stay null or
        // false and no fragment is placed.
        if (savedInstanceState != null) {
            reportSource = (ReportPlacement) savedInstanceState.getSerializable(EXTRA_REPORT_SOURCE);
            title = savedInstanceState.getString(EXTRA_REPORT_TITLE);
            analyticId = savedInstanceState.getString(EXTRA_REPORT_ANALYTIC_ID);
            withAnimation = savedInstanceState.getBoolean(EXTRA_WITH_ANIMATION);
        } else if (extras != null) {
            withAnimation = extras.getBoolean(EXTRA_WITH_ANIMATION);
            final ReportConfigFactory reportBuilder = new ReportConfigFactory(getApplicationContext(), extras);

            // Checking the key first gives an explicit null for a missing source; a value of
            // another type would fail the cast with ClassCastException.
            reportSource =
                extras.containsKey(EXTRA_REPORT_SOURCE)
                ? (ReportPlacement) extras.getSerializable(EXTRA_REPORT_SOURCE)
                : null;
            MetricInfo metricInfo =
                extras.containsKey("ru.yandex.metrica.EXTRA_SELECTED_METRIC")
                ? (MetricInfo) extras.getSerializable("ru.yandex.metrica.EXTRA_SELECTED_METRIC")
                : null;

            final ReportConfig reportConfig = reportBuilder.createConfig();
            final ReportFragment fragment = ReportFragment.newInstance(reportBuilder.createSettings(),
                    reportConfig, metricInfo);
            // commitAllowingStateLoss commits even after state has been saved, accepting that the
            // transaction may be lost in that case.
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, "ReportFragment")
                    .commitAllowingStateLoss();

            // analyticId comes from the factory, while title comes from the built config; both are
            // later passed separately into the view event.
            analyticId = reportBuilder.getTitle();
            title = reportConfig.getTitle();
            // A null title is sent as an empty string, while reportSource is passed through even
            // when null.
            ReportDispatcher.getInstance().dispatchEvent(
                    AnalyticsEvents.reportSourceEvent(title != null ? title : "", reportSource));
        }
    }

    @Override
    public void onMenuItemClick(int id) {
        NavigationHelper.startMainActivity(this, id);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setDrawerIndicator(false);
        if (isLandscape()) {
            lockDrawer();
        } else {
            unlockDrawer();
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls onRestoreInstanceState after onStart, so this overwrites the fresh onStart
        // time with the one saved before a rotation.
        if (savedInstanceState.containsKey(EXTRA_REPORT_TIMESTAMP)) {
            startTimestamp = savedInstanceState.getLong(EXTRA_REPORT_TIMESTAMP);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_REPORT_SOURCE, reportSource);
        outState.putString(EXTRA_REPORT_TITLE, title);
        outState.putString(EXTRA_REPORT_ANALYTIC_ID, analyticId);
        outState.putBoolean(EXTRA_WITH_ANIMATION, withAnimation);
        // The start time is saved only across configuration changes. After recreation for any
        // other reason, timing restarts from the new onStart.
        if (isChangingConfigurations()) {
            outState.putLong(EXTRA_REPORT_TIMESTAMP, startTimestamp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimestamp = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isChangingConfigurations()) {
            // For example, a start at 10,000 ms and a stop at 12,500 ms report 2.5 seconds. Stops
            // during rotation send nothing, so the next real stop reports the whole span.
            double timeOpened = (System.currentTimeMillis() - startTimestamp) / 1000D;
            ReportDispatcher.getInstance().dispatchEvent(
                    AnalyticsEvents.reportViewEvent(analyticId, timeOpened, title, reportSource));
        }
    }
}
