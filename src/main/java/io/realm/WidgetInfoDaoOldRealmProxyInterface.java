/*
 * Declares a get and a set accessor for each of eleven widget fields: primitive id, color,
 * lastUpdateTime and blackTheme values, two account strings, and references to MetricInfoDaoOld,
 * DateRangeDaoOld, WidgetDataDaoOld, GoalDaoOld and CounterDaoOld objects.
 */
package io.realm;

import ru.yandex.metrica.model.counter.CounterDaoOld;
import ru.yandex.metrica.model.goal.GoalDaoOld;
import ru.yandex.metrica.model.meta.MetricInfoDaoOld;
import ru.yandex.metrica.model.widget.DateRangeDaoOld;
import ru.yandex.metrica.model.widget.WidgetDataDaoOld;

public interface WidgetInfoDaoOldRealmProxyInterface {
    public void realmSet$id(int value);
    public int realmGet$id();
    public void realmSet$account(String value);
    public String realmGet$account();
    public void realmSet$represAcct(String value);
    public String realmGet$represAcct();
    /**
     * Each of the object fields holds a single reference rather than a list, so its setter takes
     * exactly one object of the matching old type.
     */
    public void realmSet$metricInfo(MetricInfoDaoOld value);
    public MetricInfoDaoOld realmGet$metricInfo();
    public void realmSet$dateRange(DateRangeDaoOld value);
    public DateRangeDaoOld realmGet$dateRange();
    public void realmSet$lastData(WidgetDataDaoOld value);
    public WidgetDataDaoOld realmGet$lastData();
    public void realmSet$lastUpdateTime(long value);
    public long realmGet$lastUpdateTime();
    public void realmSet$goal(GoalDaoOld value);
    public GoalDaoOld realmGet$goal();
    public void realmSet$counter(CounterDaoOld value);
    public CounterDaoOld realmGet$counter();
    public void realmSet$color(int value);
    public int realmGet$color();
    public void realmSet$blackTheme(boolean value);
    public boolean realmGet$blackTheme();
}
