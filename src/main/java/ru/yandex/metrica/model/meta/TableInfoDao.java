/*
 * Realm-persisted form of TableInfo, keyed by id, with two RealmList links to MetricInfoDao
 * objects for the default and goal metrics. TableInfo.map fills it. Its own map converts it back,
 * turning each RealmList into a list of MetricInfo through Mapper.mapList. The field name constant
 * serves Realm queries that look a table up by id.
 */
package ru.yandex.metrica.model.meta;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class TableInfoDao extends RealmObject implements Convertible<TableInfo> {

    /**
     * Name of the primary-key field, for lookups by table id.
     */
    public static final String FIELD_NAME_ID = "id";

    @PrimaryKey
    private String id;

    private String name;

    private String namespace;

    private String countMetric;

    private boolean enableGoal;

    /**
     * Holds links to MetricInfoDao objects, each of which has its dim as its primary key, rather
     * than plain value copies.
     */
    private RealmList<MetricInfoDao> defaultMetrics;

    private RealmList<MetricInfoDao> goalMetrics;

    public TableInfoDao() {
    }

    public String getCountMetric() {
        return countMetric;
    }

    public RealmList<MetricInfoDao> getDefaultMetrics() {
        return defaultMetrics;
    }

    public RealmList<MetricInfoDao> getGoalMetrics() {
        return goalMetrics;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * Same flag that TableInfo exposes as isGoalEnabled.
     */
    public boolean isEnableGoal() {
        return enableGoal;
    }

    public void setCountMetric(final String countMetric) {
        this.countMetric = countMetric;
    }

    public void setDefaultMetrics(final RealmList<MetricInfoDao> defaultMetrics) {
        this.defaultMetrics = defaultMetrics;
    }

    public void setEnableGoal(final boolean enableGoal) {
        this.enableGoal = enableGoal;
    }

    public void setGoalMetrics(final RealmList<MetricInfoDao> goalMetrics) {
        this.goalMetrics = goalMetrics;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNamespace(final String namespace) {
        this.namespace = namespace;
    }

    /**
     * Builds a plain TableInfo. The scalar fields are copied, and both metric lists go through
     * Mapper.mapList to become lists of MetricInfo, in the same slots that TableInfo.map read them
     * from.
     */
    @Override
    public TableInfo map() {
        final TableInfo tableInfo = new TableInfo();
        tableInfo.setId(id);
        tableInfo.setName(name);
        tableInfo.setNamespace(namespace);
        tableInfo.setCountMetric(countMetric);
        tableInfo.setEnableGoal(enableGoal);
        tableInfo.setDefaultMetrics(Mapper.mapList(defaultMetrics));
        tableInfo.setGoalMetrics(Mapper.mapList(goalMetrics));
        return tableInfo;
    }

}
