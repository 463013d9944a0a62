/*
 * Older Realm form of a widget record, where the counter, date range, metric info, goal and last
 * data are links to old-style DAO objects. convert() copies a record into a new WidgetInfoDao. It
 * turns each nested old DAO into its newer form with that DAO's own convert(), and turns the date
 * range into a DateRange through Mapper. The result keeps the account name in the deprecated
 * account field and metric info and goal in the deprecated object fields. accountUid stays 0 and
 * the JSON fields stay null, which are exactly the values WidgetInfoDao's two static queries
 * select on. Accessors go through realmGet$/realmSet$ pairs, as in the newer class.
 */
package ru.yandex.metrica.model.widget;

import io.realm.RealmObject;
import io.realm.WidgetInfoDaoOldRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.counter.CounterDaoOld;
import ru.yandex.metrica.model.goal.GoalDaoOld;
import ru.yandex.metrica.model.meta.MetricInfoDaoOld;

/**
 * DEPRECATED
 */
@Deprecated
public class WidgetInfoDaoOld extends RealmObject implements WidgetInfoDaoOldRealmProxyInterface {

    /**
     * Query name of the primary key; it must stay equal to the name of the id field.
     */
    public static final String FIELD_NAME_ID = "id";

    @PrimaryKey
    private int id;

    private String represAcct;
    /**
     * Account kept only as a name; convert copies it into the newer class's deprecated account
     * field, with no uid.
     */
    private String account;
    private CounterDaoOld counter;
    /**
     * Held as a linked object here, whereas WidgetInfoDao stores the range as a "start;end"
     * string.
     */
    private DateRangeDaoOld dateRange;
    private MetricInfoDaoOld metricInfo;
    private GoalDaoOld goal;
    private int color;
    private boolean blackTheme;
    private long lastUpdateTime;
    private WidgetDataDaoOld lastData;

    /**
     * The counter and metric info are dereferenced without a null check, so both must be set or
     * convert throws NullPointerException. The goal alone may be missing, and then it stays null
     * in the result.
     */
    public WidgetInfoDao convert() {
        final WidgetInfoDao dao = new WidgetInfoDao();
        dao.setId(getId());
        dao.setAccount(getAccount());
        dao.setRepresAcct(getRepresAcct());
        dao.setCounter(getCounter().convert());
        dao.setMetricInfo(getMetricInfo().convert());
        dao.setGoal(getGoal() != null ? getGoal().convert() : null);
        // Mapper turns the old range object into a DateRange, which setDateRange then encodes as
        // its "start;end" string.
        dao.setDateRange(Mapper.map(getDateRange()));
        dao.setColor(getColor());
        dao.setBlackTheme(isBlackTheme());
        dao.setLastUpdateTime(getLastUpdateTime());
        // Last data is not carried over. Passing null stores no link and copies no id, so the
        // converted widget starts with no cached data.
        dao.setLastData(null);
        return dao;
    }

    public void setId(final int id) {
        realmSet$id(id);
    }

    public int getId() {
        return realmGet$id();
    }

    public String getRepresAcct() {
        return realmGet$represAcct();
    }

    public void setRepresAcct(String name) {
        realmSet$represAcct(name);
    }

    public String getAccount() {
        return realmGet$account();
    }

    public void setAccount(String account) {
        realmSet$account(account);
    }

    public CounterDaoOld getCounter() {
        return realmGet$counter();
    }

    public void setCounter(CounterDaoOld counter) {
        realmSet$counter(counter);
    }

    public DateRangeDaoOld getDateRange() {
        return realmGet$dateRange();
    }

    public void setDateRange(DateRangeDaoOld dateRange) {
        realmSet$dateRange(dateRange);
    }

    public MetricInfoDaoOld getMetricInfo() {
        return realmGet$metricInfo();
    }

    public void setMetricInfo(MetricInfoDaoOld metricInfo) {
        realmSet$metricInfo(metricInfo);
    }

    public void setGoal(final GoalDaoOld goal) {
        realmSet$goal(goal);
    }

    public GoalDaoOld getGoal() {
        return realmGet$goal();
    }

    public int getColor() {
        return realmGet$color();
    }

    public void setColor(int color) {
        realmSet$color(color);
    }

    public void setBlackTheme(final boolean blackTheme) {
        realmSet$blackTheme(blackTheme);
    }

    public boolean isBlackTheme() {
        return realmGet$blackTheme();
    }

    public void setLastUpdateTime(final long lastUpdateTime) {
        realmSet$lastUpdateTime(lastUpdateTime);
    }

    public long getLastUpdateTime() {
        return realmGet$lastUpdateTime();
    }

    public void setLastData(final WidgetDataDaoOld lastData) {
        realmSet$lastData(lastData);
    }

    public WidgetDataDaoOld getLastData() {
        return realmGet$lastData();
    }

    /**
     * Proxy interface methods for Realm that read and write the fields directly; the public
     * accessors above call them instead of the fields.
     */
    @Override
    public String realmGet$account() {
        return account;
    }

    @Override
    public boolean realmGet$blackTheme() {
        return blackTheme;
    }

    @Override
    public int realmGet$color() {
        return color;
    }

    @Override
    public CounterDaoOld realmGet$counter() {
        return counter;
    }

    @Override
    public DateRangeDaoOld realmGet$dateRange() {
        return dateRange;
    }

    @Override
    public GoalDaoOld realmGet$goal() {
        return goal;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public WidgetDataDaoOld realmGet$lastData() {
        return lastData;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public MetricInfoDaoOld realmGet$metricInfo() {
        return metricInfo;
    }

    @Override
    public String realmGet$represAcct() {
        return represAcct;
    }

    @Override
    public void realmSet$account(String account) {
        this.account = account;
    }

    @Override
    public void realmSet$blackTheme(boolean blackTheme) {
        this.blackTheme = blackTheme;
    }

    @Override
    public void realmSet$color(int color) {
        this.color = color;
    }

    @Override
    public void realmSet$counter(CounterDaoOld counter) {
        this.counter = counter;
    }

    @Override
    public void realmSet$dateRange(DateRangeDaoOld dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void realmSet$goal(GoalDaoOld goal) {
        this.goal = goal;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastData(WidgetDataDaoOld lastData) {
        this.lastData = lastData;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$metricInfo(MetricInfoDaoOld metricInfo) {
        this.metricInfo = metricInfo;
    }

    @Override
    public void realmSet$represAcct(String represAcct) {
        this.represAcct = represAcct;
    }
}
