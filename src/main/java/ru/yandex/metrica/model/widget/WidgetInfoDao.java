/*
 * Stores one widget's settings as a Realm record and turns it into the WidgetInfo model through
 * map(). Every public accessor goes through a realmGet$/realmSet$ pair backed by a private field.
 * The date range is kept as a "start;end" string. Metric info and goal are kept as Gson JSON and
 * parsed back in map(), while the older object-valued account, metricInfo and goal fields are
 * still stored but map() never reads them. The two static queries pick out records that still hold
 * those older values. setLastData copies this record's id into the linked data, so the id has to
 * be set before it.
 */
package ru.yandex.metrica.model.widget;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.WidgetInfoDaoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.counter.CounterDao;
import ru.yandex.metrica.model.goal.GoalDao;
import ru.yandex.metrica.model.meta.MetricInfoDao;

public class WidgetInfoDao extends RealmObject implements Convertible<WidgetInfo>, WidgetInfoDaoRealmProxyInterface {

    /**
     * Field names used in Realm queries; each must equal the name of the matching private field,
     * because the query looks the field up by this string.
     */
    public static final String FIELD_ACCOUNT_NAME      = "account";
    public static final String FIELD_ACCOUNT_UID       = "accountUid";
    public static final String FIELD_METRIC_INFO       = "metricInfo";
    public static final String FIELD_GOAL              = "goal";
    public static final String FIELD_METRIC_INFO_JSON  = "metricInfoDaoJson";
    public static final String FIELD_GOAL_DAO_JSON     = "goalDaoJson";
    public static final String FIELD_NAME_ID           = "id";

    public static final String TABLE_NAME = "WidgetInfoDao";

    /**
     * Unique key of the record; setLastData also copies it into the attached WidgetDataDao.
     */
    @PrimaryKey
    private int id;

    private String represAcct;
    /**
     * account name -- deprecated property
     */
    @Deprecated
    private String account;
    /**
     * Numeric account id that replaces the account name; 0 is the default for a record that never
     * got one.
     */
    private long accountUid;
    private CounterDao counter;
    /**
     * Encoded as start and end offsets joined by ";", e.g. "7;0"; null means no range was stored.
     */
    private String dateRange;
    /**
     * MetricInfoDao -- deprecated object, we instead use json version of it
     */
    @Deprecated
    private MetricInfoDao metricInfo;
    /**
     * GoalDao -- deprecated object, we instead use json version of it
     */
    @Deprecated
    private GoalDao goal;
    private int color;
    private boolean blackTheme;
    private long lastUpdateTime;

    private WidgetDataDao lastData;

    /**
     * Gson JSON of a MetricInfoDao, written by setMetricInfoDaoJson and parsed back in map();
     * goalDaoJson below works the same way for GoalDao.
     */
    private String metricInfoDaoJson;
    
    private String goalDaoJson;

    /**
     * Counts every stored widget record, whatever its field values.
     */
    public static long countAll(@NonNull final Realm realm) {
        return realm.where(WidgetInfoDao.class).count();
    }

    /**
     * Selects records that still carry the old account name while accountUid is still 0, meaning a
     * name is present but no uid was ever set.
     */
    public static RealmResults<WidgetInfoDao> invalidByAccountNameQuery(@NonNull final Realm realm) {
        return realm.where(WidgetInfoDao.class)
                .isNotNull(FIELD_ACCOUNT_NAME)
                .equalTo(FIELD_ACCOUNT_UID, 0L)
                .findAll();
    }

    /**
     * Selects records whose old object-valued metricInfo link is still set, whether or not the
     * JSON form is filled in as well.
     */
    public static RealmResults<WidgetInfoDao> invalidByMetricInfoQuery(@NonNull final Realm realm) {
        return realm.where(WidgetInfoDao.class)
                .isNotNull(FIELD_METRIC_INFO)
                .findAll();
    }

    /**
     * Builds the model field by field, and nested DAOs go through Mapper. Metric info and goal are
     * parsed from their JSON strings with a new Gson each call, and Gson returns null for a null
     * string before Mapper gets it. The deprecated account, metricInfo and goal fields never reach
     * the model.
     */
    @Override
    public WidgetInfo map() {
        final WidgetInfo dst = new WidgetInfo();
        dst.setId(getId());
        dst.setRepresAcct(getRepresAcct());
        dst.setCounter(Mapper.map(getCounter()));
        dst.setDateRange(getDateRange());
        dst.setColor(getColor());
        dst.setBlackTheme(isBlackTheme());
        dst.setLastUpdateTime(getLastUpdateTime());
        dst.setLastData(Mapper.map(getLastData()));
        // The model's uid comes from accountUid, not from the old account name.
        dst.setUid(getAccountUid());
        dst.setMetricInfo(Mapper.map(new Gson().fromJson(getMetricInfoDaoJson(),MetricInfoDao.class)));
        dst.setGoal(Mapper.map(new Gson().fromJson(getGoalDaoJson(), GoalDao.class)));
        return dst;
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

    /**
     *
     * @return Deprecated account name, use getAccountUid instead
     */
    public @Deprecated String getAccount() {
        return realmGet$account();
    }

    @Deprecated
    public void setAccount(String account) {
        realmSet$account(account);
    }

    public long getAccountUid() {
        return realmGet$accountUid();
    }

    public void setAccountUid(final long accountUid) {
        realmSet$accountUid(accountUid);
    }

    public CounterDao getCounter() {
        return realmGet$counter();
    }

    public void setCounter(CounterDao counter) {
        realmSet$counter(counter);
    }

    /**
     * Rebuilds the range from the stored string. A null string, or one that does not split into
     * exactly two parts, gives a default DateRange. "7;0" gives DateRange(7, 0), and "-30;-1"
     * parses as well, but a non-numeric part makes parseInt throw NumberFormatException.
     */
    public DateRange getDateRange() {
        if (realmGet$dateRange() == null) {
            return new DateRange();
        }
        String[] months = realmGet$dateRange().split(";");
        if (months.length == 2) {
            return new DateRange(Integer.parseInt(months[0]), Integer.parseInt(months[1]));
        }
        return new DateRange();
    }

    public void setDateRange(DateRange dateRange) {
        if (dateRange != null) {
            // TextUtils.join writes each Integer through toString, so offsets 7 and 0 become
            // "7;0", the form that getDateRange splits.
            String range = TextUtils.join(";", new Integer[]{dateRange.getStartOffset(), dateRange.getEndOffset()});
            realmSet$dateRange(range);
        } else  {
            realmSet$dateRange(null);
        }
    }

    @Deprecated
    public void setGoal(final GoalDao goal) {
        realmSet$goal(goal);
    }

    @Deprecated
    public GoalDao getGoal() {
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

    /**
     * The linked data takes this record's id before it is stored, so setId must run first or the
     * data gets the default id 0. A null argument just clears the link.
     */
    public void setLastData(final WidgetDataDao lastData) {
        if (lastData != null) {
            lastData.setId(realmGet$id());
        }
        realmSet$lastData(lastData);
    }

    public WidgetDataDao getLastData() {
        return realmGet$lastData();
    }

    @Deprecated
    public void setMetricInfo(final MetricInfoDao metricInfo) {
        realmSet$metricInfo(metricInfo);
    }

    @Deprecated
    public MetricInfoDao getMetricInfo() { return realmGet$metricInfo(); }

    public @Nullable String getGoalDaoJson() {
        return realmGet$goalDaoJson();
    }

    /**
     * The setter takes the object and stores its Gson string, but getGoalDaoJson returns the
     * string. Set and get therefore do not take the same type, and the same holds for metric info.
     */
    public void setGoalDaoJson(final GoalDao goalDao) { realmSet$goalDaoJson(new Gson().toJson(goalDao)); }

    public String getMetricInfoDaoJson() {
        return realmGet$metricInfoDaoJson();
    }
    
    /**
     * Serialises the argument with Gson. A null argument is stored as the JSON text "null", which
     * map() reads back as null.
     */
    public void setMetricInfoDaoJson(final MetricInfoDao metricInfoDao) { realmSet$metricInfoDaoJson(new Gson().toJson(metricInfoDao));
    }

    /**
     * The realmGet$/realmSet$ methods implement the Realm proxy interface by reading and writing
     * the fields directly. The public accessors call these methods instead of touching the fields,
     * so Realm's generated proxy can override them for managed objects.
     */
    @Override
    public String realmGet$account() {
        return account;
    }

    @Override
    public long realmGet$accountUid() {
        return accountUid;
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
    public CounterDao realmGet$counter() {
        return counter;
    }

    @Override
    public String realmGet$dateRange() {
        return dateRange;
    }

    @Override
    public GoalDao realmGet$goal() {
        return goal;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public WidgetDataDao realmGet$lastData() {
        return lastData;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public MetricInfoDao realmGet$metricInfo() {
        return metricInfo;
    }

    @Override
    public String realmGet$goalDaoJson() {
        return goalDaoJson;
    }

    @Override
    public String realmGet$represAcct() {
        return represAcct;
    }

    @Override
    public String realmGet$metricInfoDaoJson() {
        return metricInfoDaoJson;
    }

    @Override
    public void realmSet$account(String account) {
        this.account = account;
    }

    @Override
    public void realmSet$accountUid(long accountUid) {
        this.accountUid = accountUid;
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
    public void realmSet$counter(CounterDao counter) {
        this.counter = counter;
    }

    @Override
    public void realmSet$dateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void realmSet$goal(GoalDao goal) {
        this.goal = goal;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastData(WidgetDataDao lastData) {
        this.lastData = lastData;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$metricInfo(MetricInfoDao metricInfo) {
        this.metricInfo = metricInfo;
    }

    @Override
    public void realmSet$goalDaoJson(String goalDaoJson) {
        this.goalDaoJson = goalDaoJson;
    }

    @Override
    public void realmSet$represAcct(String represAcct) {
        this.represAcct = represAcct;
    }

    @Override
    public void realmSet$metricInfoDaoJson(String metricInfoDaoJson) {
        this.metricInfoDaoJson = metricInfoDaoJson;
    }
}
