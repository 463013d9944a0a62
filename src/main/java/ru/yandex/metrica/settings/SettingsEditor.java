/*
 * Holds one mutable DefaultPeriodSettings and applies UI edits to it. Most setters change the
 * settings and then push an event onto a PublishSubject. Subscribers pick the events they want
 * with observeType. Subclasses supply createSettings, which setPeriodDate uses to start over.
 * applyFlags and copyWithFlags both clear disabled fields on the live settings; copyWithFlags then
 * returns a copy.
 */
package ru.yandex.metrica.settings;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.tracking.DateUtils;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.tracking.ReportUtils;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;

public abstract class SettingsEditor {
    /**
     * Carries SettingsChangedEvent and SampleChangedEvent objects. Because it is a PublishSubject,
     * a subscriber receives only the events emitted after it subscribes.
     */
    @NonNull
    protected final PublishSubject<Object> subject = PublishSubject.create();
    @NonNull
    private DefaultPeriodSettings settings;
    @NonNull
    private final Context context;

    SettingsEditor(@NonNull final DefaultPeriodSettings settings, @NonNull final Context context) {
        this.settings = settings;
        this.context = context;
    }

    private void notifySampleChanged() {
        subject.onNext(new SampleChangedEvent());
    }

    /**
     * Mutates the live settings in place and returns that same object, not a copy.
     */
    public DefaultPeriodSettings applyFlags(final UpdateFlags flags) {
        settings.clearUnusedFields(flags);
        return settings;
    }

    /**
     * The normalization and clearing happen on the editor's own settings before the copy is made,
     * so the disabled fields are lost from the editor as well as from the returned copy.
     */
    @NonNull
    public DefaultPeriodSettings copyWithFlags(@NonNull final UpdateFlags flags) {
        settings.normalizePeriod();
        settings.clearUnusedFields(flags);
        return new DefaultPeriodSettings(settings);
    }

    protected final void notifyChanged() {
        subject.onNext(new SettingsChangedEvent());
    }

    /**
     * Clears accuracy when the new period includes the old one. It then resets the group type to
     * the period default if the new period disallows the current type or group type is disabled.
     * Finally it persists the period, dispatches two events named after the period's lowercased
     * simple class name (a class named Week gives "week"), and notifies subscribers.
     */
    public void updatePeriod(@NonNull final BasePeriod period, @NonNull final UpdateFlags flags) {
        if (period.include(settings.getPeriod())) {
            settings.setAccuracy(null);
        }
        settings.setPeriod(period);

        if (!period.allow(settings.getGroupType()) || !flags.isGroupTypeEnabled()) {
            settings.setSettingValue(period.getDefaultType());
        }
        PrefsStore.savePeriod(context, period);
        ReportDispatcher.getInstance().dispatchEvent(UiActions.PeriodActions.selectPreset(period.getClass().getSimpleName().toLowerCase()));
        ReportDispatcher.getInstance().dispatchEvent(AnalyticsEvents.PeriodEvents.periodSelected(period.getClass().getSimpleName().toLowerCase()));
        notifyChanged();
    }

    public DefaultPeriodSettings getSettings() {
        return settings;
    }

    public void setSettingValue(@NonNull final PeriodSettings.SettingValue value) {
        settings.setSettingValue(value);
        notifyChanged();
    }

    public void setAttribution(final String attribution) {
        settings.setAttribution(attribution);
        notifyChanged();
    }

    /**
     * Stores null when the value equals the current sample share, so null means the default share
     * is in use. With a sample share of 0.1, setting 0.1 stores null, while 0.5 stores 0.5.
     */
    public void setAccuracy(final Double value) {
        settings.setAccuracy(ReportUtils.equalsNullable(settings.getSampleInfo().getSampleShare(), value) ? null : value);
        Timber.d("setAccuracy %s", settings.getAccuracy());
        notifyChanged();
    }

    /**
     * Replaces the sample info and clears accuracy if the new share differs from the current
     * accuracy. The second check then compares the new max share with the stored one. If the first
     * check already replaced the info, the two max values match and nothing more happens. Only
     * SampleChangedEvent is emitted, never SettingsChangedEvent.
     */
    public void setSampleInfo(final SampleShare sampleShare) {
        Timber.d("setSampleInfo %s, accuracy = %s", sampleShare, settings.getAccuracy());
        if (!ReportUtils.equalsNullable(sampleShare.getSampleShare(), settings.getAccuracy())) {
            settings.setSampleInfo(sampleShare);
            settings.setAccuracy(null);
        }

        if (!ReportUtils.equalsNullable(sampleShare.getMaxSampleShare(), settings.getSampleInfo().getMaxSampleShare())) {
            settings.setSampleInfo(sampleShare);
            settings.setAccuracy(null);
        }
        Timber.d("SampleInfo =  %s, accuracy = %s", settings.getSampleInfo(), settings.getAccuracy());
        notifySampleChanged();
    }

    /**
     * Starts from fresh settings given by createSettings. The old period and group type are
     * carried over only when the old period's first date is not before the day of the given date.
     * No change event is emitted.
     */
    public void setPeriodDate(@Nullable final Date date) {
        final BasePeriod period = settings.getPeriod();
        final GroupType groupType = settings.getGroupType();
        settings = createSettings();
        if (!DateUtils.isBeforeDay(period.getDate1(), date, App.getTimeZone())) {
            settings.setPeriod(period);
            settings.setSettingValue(groupType);
        }
    }

    /**
     * Filters the subject by event class. For example, SettingsChangedEvent.class yields only the
     * events sent by notifyChanged.
     */
    @NonNull
    public <T extends Object> Observable<T> observeType(@NonNull Class<T> type) {
        return subject.ofType(type);
    }

    /**
     * Called by setPeriodDate for each reset; it is expected to return a new settings object.
     */
    @NonNull
    protected abstract DefaultPeriodSettings createSettings();
}
