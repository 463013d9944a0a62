/*
 * Connects a DefaultSettingsEditor and a ReportPeriodSource to LiveData that the report screen
 * observes. The constructor subscribes to the editor's settings events and sample events, copies
 * the source's period flags into the editor and publishes the first state. Each update posts the
 * settings as report, and whether they match the source's default period as hasData; only settings
 * changes also fire a one-time refresh event. Setters pass changes on to the editor.
 */
package ru.yandex.metrica.ui.report2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.PeriodSettings;
import ru.yandex.metrica.settings.SampleChangedEvent;
import ru.yandex.metrica.settings.SettingsChangedEvent;
import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.ui.paging.PagingComponent;
import ru.yandex.metrica.ui.viewmodel.SingleEventLiveData;

public class ReportViewModel extends PagingComponent {

    @NonNull
    private final DefaultSettingsEditor repository;

    /**
     * Holds both event subscriptions, which are cleared in onCleared so the editor no longer calls
     * update once the model is gone.
     */
    @NonNull
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @NonNull
    private final ReportPeriodSource settings;

    @NonNull
    private MutableLiveData<DefaultPeriodSettings> report = new MutableLiveData<>();

    @NonNull
    private MutableLiveData<Boolean> hasData = new MutableLiveData<>();

    @NonNull
    private SingleEventLiveData<Boolean> refreshEvent = new SingleEventLiveData<>();


    public ReportViewModel(@NonNull DefaultSettingsEditor repository,
                           @NonNull ReportPeriodSource settings) {
        this.repository = repository;
        this.settings = settings;
        // A settings change calls update(false), which also fires refreshEvent; a sample change
        // calls update(true), which does not.
        disposables.add(repository.observeType(SettingsChangedEvent.class).subscribe(next -> update(false)));
        disposables.add(repository.observeType(SampleChangedEvent.class).subscribe(next -> update(true)));
        // This runs before the first update, so that update reads the editor after the source's
        // period flags have been copied into it.
        repository.copyWithFlags(settings.getPeriod());
        update(true);
    }

    @NonNull
    LiveData<Boolean> getHasData() {
        return hasData;
    }

    @NonNull
    UpdateFlags buildQuery() {
        // The fragment uses this query for the period dialog and to decide whether the group menu
        // item is shown.
        return UpdateFlags.and(UpdateFlags.partial(), settings.getPeriod());
    }

    @NonNull
    LiveData<DefaultPeriodSettings> getReport() {
        return report;
    }

    public void refresh() {
            repository.applyFlags(settings.getPeriod());
    }

    @NonNull
    LiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    void setPeriod(@NonNull BasePeriod period) {
        // Passes the source's current period flags along with the new period.
        repository.updatePeriod(period, settings.getPeriod());
    }

    void setGroupType(@NonNull GroupType type) {
        repository.setSettingValue(type);
    }

    void setSampling(@Nullable Double sampling) {
        repository.setAccuracy(sampling);
    }

    /**
     * postValue may be called from any thread, and observers receive the value on the main thread.
     * fromDb set to true posts the report and hasData values without firing refreshEvent.
     */
    protected void update(boolean fromDb) {
        PeriodSettings settings = repository.getSettings();
        ((MutableLiveData) report).postValue(settings);
        boolean match = settings.matchesFlags(this.settings.getDefaultPeriod());
        hasData.postValue(match);
        if (!fromDb) {
            refreshEvent.postValue(true);
        }
    }

}
