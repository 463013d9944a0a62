/*
 * Describes a report table as read from JSON. It holds the table's id, name, namespace and count
 * metric, whether goals are enabled, and two lists of MetricInfo: the default metrics and the goal
 * metrics. map converts it into the Realm-stored TableInfoDao, turning each list into a RealmList
 * of MetricInfoDao through Mapper.mapList. TableInfoDao.map reverses that conversion, so the two
 * classes form a round trip for table metadata.
 */
package ru.yandex.metrica.model.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class TableInfo implements Convertible<TableInfoDao>, Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("namespace")
    private String namespace;

    @SerializedName("count_metric")
    private String countMetric;

    /**
     * Read from the JSON key enable_goal and exposed as isGoalEnabled.
     */
    @SerializedName("enable_goal")
    private boolean enableGoal;

    @SerializedName("default_metrics")
    private List<MetricInfo> defaultMetrics;

    /**
     * Filled from the JSON key default_goal_metrics, so the field name drops the "default" prefix.
     */
    @SerializedName("default_goal_metrics")
    private List<MetricInfo> goalMetrics;

    public TableInfo() {
    }

    public String getCountMetric() {
        return countMetric;
    }

    public List<MetricInfo> getDefaultMetrics() {
        return defaultMetrics;
    }

    public List<MetricInfo> getGoalMetrics() {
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

    public boolean isGoalEnabled() {
        return enableGoal;
    }

    public void setCountMetric(final String countMetric) {
        this.countMetric = countMetric;
    }

    public void setDefaultMetrics(final List<MetricInfo> defaultMetrics) {
        this.defaultMetrics = defaultMetrics;
    }

    public void setEnableGoal(final boolean enableGoal) {
        this.enableGoal = enableGoal;
    }

    public void setGoalMetrics(final List<MetricInfo> goalMetrics) {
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
     * Copies the scalar fields directly. Both metric lists are converted with Mapper.mapList into
     * the RealmList of MetricInfoDao that TableInfoDao's setters take. Inside those lists each
     * metric is keyed by its dim.
     */
    @Override
    public TableInfoDao map() {
        final TableInfoDao dao = new TableInfoDao();
        dao.setId(id);
        dao.setName(name);
        dao.setNamespace(namespace);
        dao.setCountMetric(countMetric);
        dao.setEnableGoal(enableGoal);
        dao.setDefaultMetrics(Mapper.mapList(defaultMetrics));
        dao.setGoalMetrics(Mapper.mapList(goalMetrics));
        return dao;
    }
}
