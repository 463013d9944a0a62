/*
 * Declares accessors for fourteen widget fields; compared with WidgetInfoDaoOldRealmProxyInterface
 * it adds accountUid, goalDaoJson and metricInfoDaoJson, holds dateRange as a String, and refers
 * to the MetricInfoDao, WidgetDataDao, GoalDao and CounterDao types.
 */
package io.realm;

import ru.yandex.metrica.model.counter.CounterDao;
import ru.yandex.metrica.model.goal.GoalDao;
import ru.yandex.metrica.model.meta.MetricInfoDao;
import ru.yandex.metrica.model.widget.WidgetDataDao;

public interface WidgetInfoDaoRealmProxyInterface {
    public void realmSet$id(int value);
    public int realmGet$id();
    public void realmSet$account(String value);
    public String realmGet$account();
    /**
     * accountUid is a primitive long, so unlike the account String it can never be null.
     */
    public void realmSet$accountUid(long value);
    public long realmGet$accountUid();
    public void realmSet$represAcct(String value);
    public String realmGet$represAcct();
    public void realmSet$metricInfo(MetricInfoDao value);
    public MetricInfoDao realmGet$metricInfo();
    public void realmSet$dateRange(String value);
    public String realmGet$dateRange();
    public void realmSet$lastData(WidgetDataDao value);
    public WidgetDataDao realmGet$lastData();
    public void realmSet$lastUpdateTime(long value);
    public long realmGet$lastUpdateTime();
    public void realmSet$goal(GoalDao value);
    public GoalDao realmGet$goal();
    public void realmSet$counter(CounterDao value);
    public CounterDao realmGet$counter();
    public void realmSet$color(int value);
    public int realmGet$color();
    public void realmSet$blackTheme(boolean value);
    public boolean realmGet$blackTheme();
    /**
     * goalDaoJson and metricInfoDaoJson are plain String fields kept next to the goal and
     * metricInfo references; nothing in this interface ties the two forms together.
     */
    public void realmSet$goalDaoJson(String value);
    public String realmGet$goalDaoJson();
    public void realmSet$metricInfoDaoJson(String value);
    public String realmGet$metricInfoDaoJson();
}
