/*
 * Builds the app-wide MainComponent once per cache and keeps one report component per report
 * fragment. Repeated requests from a fragment therefore reuse the same report-scoped instances
 * until releaseReportComponent drops them.
 */
package ru.yandex.metrica.di;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

import ru.yandex.metrica.ui.report.ReportComponent;
import ru.yandex.metrica.ui.report.ReportFragment;
import ru.yandex.metrica.ui.report.ReportModule;
import ru.yandex.metrica.ui.report.ReportFragmentModule;

public class ReportComponentCache {

    @NonNull
    private MainComponent component;

    /**
     * Entries keep both the fragment and its component reachable until they are released.
     */
    @NonNull
    private final Map<ReportFragment, ReportComponent> reportComponents = new ArrayMap<>();

    public ReportComponentCache(@NonNull Application application) {
        component = AppComponent.builder()
                .setApplicationModule(new AppModule(application))
                .setPassportModule(new PassportModule())
                .build();
    }

    @NonNull
    public MainComponent getComponent() {
        return component;
    }

    @NonNull
    public ReportComponent createReportComponent(@NonNull ReportFragment fragment) {
        ReportComponent reportComponent = reportComponents.get(fragment);
        if (reportComponent == null) {
            reportComponent = component.getReportScreen(new ReportModule(fragment), new ReportFragmentModule(fragment));
        }
        // The put also runs on a hit, storing the same component again.
        reportComponents.put(fragment, reportComponent);
        return reportComponent;
    }

    public void releaseReportComponent(@NonNull ReportFragment fragment) {
        // After release, the next create call for this fragment builds a new component with new
        // memoized objects.
        reportComponents.remove(fragment);
    }

}
