/*
 * Holds the settings and cached state of a single home-screen widget: the account and counter it
 * reports on, the metric, optional goal, period and appearance, plus the last fetched data and
 * when it was fetched. Account changes clear the report selection, and defaultForAccount fills it
 * from the app's current state only when the widget's account is the active one. isConfigValid
 * tells whether enough is chosen to fetch data, and map() converts the whole object, nested parts
 * included, into WidgetInfoDao for storage.
 */
package ru.yandex.metrica.model.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.tracking.ReportUtils;

public class WidgetInfo implements Convertible<WidgetInfoDao> {
    /**
     * This is the app widget id, which is also written to the DAO as its id.
     */
    private int id;
    private @Nullable String represAcct;
    private Counter counter;
    private MetricInfo metricInfo;
    private Goal goal;
    /**
     * Neither constructor assigns this field. It stays null until setDateRange or
     * defaultForAccount runs, and map() passes it on as it is.
     */
    private @NonNull DateRange dateRange;
    private int color;
    private boolean blackTheme;
    private long uid;
    private long lastUpdateTime;
    private WidgetData lastData;

    public WidgetInfo() {
    }

    public WidgetInfo(int appWidgetId) {
        id = appWidgetId;
    }

    /**
     * The counter, metric and goal are cleared directly instead of through the setters. This stops
     * setCounter from filling in a default metric, so isConfigValid() is false until a new
     * selection is made.
     */
    public void changeAccount(@Nullable String newRepresAcct, long newUid) {
        setUid(newUid);
        setRepresAcct(newRepresAcct);
        counter = null;
        metricInfo = null;
        goal = null;
    }

    public void defaultForAccount(@NonNull Context context, long accountUid) {
        setUid(accountUid);
        setDateRange(DateRange.getDefault());
        // A uid of 0 is treated as "no active account", so it never counts as a match even when
        // accountUid is also 0.
        long currentUid = App.getComponent(context).getAccountResolver().getUidValue();
        if (currentUid != 0 && currentUid == accountUid) {
            setRepresAcct(PrefsStore.getRepresentativeAccount(context));
            // The counter is assigned directly and the default metric is set on the next line.
            // This means an existing metricInfo is always replaced by the default, not kept.
            counter = LocalRepository.getInstance().getCurrentCounter(context);
            setMetricInfo(LocalRepository.getInstance().getWidgetDefaultMetric());
        } else {
            setRepresAcct(null);
            // setCounter(null) leaves metricInfo untouched, and the following line then clears it.
            setCounter(null);
            setMetricInfo(null);
        }
    }

    public int getColor() {
        return color;
    }

    public Counter getCounter() {
        return counter;
    }

    public @NonNull DateRange getDateRange() {
        return dateRange;
    }

    public Goal getGoal() {
        return goal;
    }

    public int getId() {
        return id;
    }

    public WidgetData getLastData() {
        return lastData;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public MetricInfo getMetricInfo() {
        return metricInfo;
    }

    public @Nullable String getRepresAcct() {
        return represAcct;
    }

    public long getUid() {
        return uid;
    }

    public boolean isBlackTheme() {
        return blackTheme;
    }

    /**
     * The goal is required only when the chosen metric is a goal metric. A non-goal metric with a
     * counter is valid even with goal == null.
     */
    public boolean isConfigValid() {
        return counter != null
                && metricInfo != null
                && (!isGoalEnable() || goal != null);
    }

    public boolean isGoalEnable() {
        // This is false without a counter, even when metricInfo.isGoal() would be true.
        return counter != null && (metricInfo != null && metricInfo.isGoal());
    }

    public void setBlackTheme(boolean blackTheme) {
        this.blackTheme = blackTheme;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCounter(Counter counter) {
        this.counter = counter;
        // A default metric is filled in only when a counter is set and no metric has been chosen
        // yet. A metric that is already chosen is kept.
        if (counter != null && metricInfo == null) {
            metricInfo = LocalRepository.getInstance().getWidgetDefaultMetric();
        }
    }

    public void setDateRange(@NonNull DateRange dateRange) {
        this.dateRange = dateRange;
    }

    public void setGoal(Goal goal) {
        this.goal = goal;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastData(WidgetData lastData) {
        this.lastData = lastData;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMetricInfo(MetricInfo metricInfo) {
        this.metricInfo = metricInfo;
    }

    public void setRepresAcct(String represAcct) {
        this.represAcct = represAcct;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The counter is printed by its display name, and lastUpdateTime and lastData are left
        // out.
        return "WidgetInfo{" +
                "id=" + id +
                ", represAcct='" + represAcct + '\'' +
                ", counter=" + (counter != null ? ReportUtils.getCounterDisplayName(counter) : null) +
                ", metricInfo=" + metricInfo +
                ", goal=" + goal +
                ", dateRange=" + dateRange +
                ", color=" + color +
                ", blackTheme=" + blackTheme +
                ", uid=" + uid +
                '}';
    }

    @Override
    public WidgetInfoDao map() {
        // The nested objects go through Mapper.map into their DAO forms. The metric and goal are
        // stored through JSON setters, and the date range is handed over as a DateRange. uid is
        // stored as the account uid.
        WidgetInfoDao dao = new WidgetInfoDao();
        dao.setId(id);
        dao.setRepresAcct(represAcct);
        dao.setCounter(Mapper.map(counter));
        dao.setMetricInfoDaoJson(Mapper.map(metricInfo));
        dao.setGoalDaoJson(Mapper.map(goal));
        dao.setDateRange(dateRange);
        dao.setColor(color);
        dao.setBlackTheme(blackTheme);
        dao.setLastUpdateTime(lastUpdateTime);
        dao.setLastData(Mapper.map(lastData));
        dao.setAccountUid(uid);
        return dao;
    }
}
