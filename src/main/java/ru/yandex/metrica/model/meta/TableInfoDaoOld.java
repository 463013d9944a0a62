/*
 * Persists table metadata through Realm: an id marked as primary key, a count metric, a name, a
 * goal flag, a namespace, and two lists of metric records. Each public getter or setter goes
 * through the matching realmGet$ or realmSet$ method, and those methods read or write the plain
 * field. Routing every access this way lets a Realm proxy that overrides these methods serve a
 * managed object from storage. On an object that has not been stored, the fields are read as they
 * are, so any value that was never set comes back as null or false.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TableInfoDaoOldRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class TableInfoDaoOld extends RealmObject implements TableInfoDaoOldRealmProxyInterface {

    /**
     * Holds the same text as the primary-key field's name, so queries can name that field without
     * a bare literal.
     */
    public static final String FIELD_NAME_ID = "id";

    /**
     * Realm requires the primary key to be unique among stored objects of this class.
     */
    @PrimaryKey
    private String id;
    private String countMetric;
    private String name;
    private boolean enableGoal;

    private String namespace;

    /**
     * Two separate lists of linked metric objects; they stay null on an unstored instance until a
     * setter assigns them.
     */
    private RealmList<MetricInfoDaoOld> defaultMetrics;
    private RealmList<MetricInfoDaoOld> goalMetrics;

    public String getCountMetric() {
        return realmGet$countMetric();
    }

    /**
     * The interface method returns a raw RealmList, and this getter's return type adds the element
     * type without a runtime check.
     */
    public RealmList<MetricInfoDaoOld> getDefaultMetrics() {
        return realmGet$defaultMetrics();
    }

    public RealmList<MetricInfoDaoOld> getGoalMetrics() {
        return realmGet$goalMetrics();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getNamespace() {
        return realmGet$namespace();
    }

    public boolean isEnableGoal() {
        return realmGet$enableGoal();
    }

    public void setCountMetric(String countMetric) {
        realmSet$countMetric(countMetric);
    }

    public void setDefaultMetrics(RealmList<MetricInfoDaoOld> defaultMetrics) {
        realmSet$defaultMetrics(defaultMetrics);
    }

    public void setEnableGoal(boolean enableGoal) {
        realmSet$enableGoal(enableGoal);
    }

    public void setGoalMetrics(RealmList<MetricInfoDaoOld> goalMetrics) {
        realmSet$goalMetrics(goalMetrics);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNamespace(String namespace) {
        realmSet$namespace(namespace);
    }

    @Override
    public String realmGet$countMetric() {
        return countMetric;
    }

    @Override
    public RealmList realmGet$defaultMetrics() {
        return defaultMetrics;
    }

    @Override
    public boolean realmGet$enableGoal() {
        return enableGoal;
    }

    @Override
    public RealmList realmGet$goalMetrics() {
        return goalMetrics;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$namespace() {
        return namespace;
    }

    @Override
    public void realmSet$countMetric(String countMetric) {
        this.countMetric = countMetric;
    }

    @Override
    public void realmSet$defaultMetrics(RealmList defaultMetrics) {
        this.defaultMetrics = defaultMetrics;
    }

    @Override
    public void realmSet$enableGoal(boolean enableGoal) {
        this.enableGoal = enableGoal;
    }

    @Override
    public void realmSet$goalMetrics(RealmList goalMetrics) {
        this.goalMetrics = goalMetrics;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$namespace(String namespace) {
        this.namespace = namespace;
    }
}
