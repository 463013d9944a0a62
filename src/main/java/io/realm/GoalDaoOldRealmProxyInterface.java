/*
 * Declares a get and set accessor pair, prefixed realmGet$ and realmSet$, for each stored field of
 * a GoalDaoOld record. The fields are the scalars id, name, type, flag, clazz and isRetargeting,
 * plus the conditions and steps lists.
 */
package io.realm;

import ru.yandex.metrica.model.goal.ConditionDaoOld;
import ru.yandex.metrica.model.goal.GoalDaoOld;

public interface GoalDaoOldRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$flag();
    public void realmSet$flag(String value);
    public int realmGet$clazz();
    public void realmSet$clazz(int value);
    public RealmList<ConditionDaoOld> realmGet$conditions();
    public void realmSet$conditions(RealmList<ConditionDaoOld> value);
    public int realmGet$isRetargeting();
    public void realmSet$isRetargeting(int value);
    /**
     * Steps hold records of the same GoalDaoOld type, so a goal can nest further goals, while
     * conditions hold ConditionDaoOld records.
     */
    public RealmList<GoalDaoOld> realmGet$steps();
    public void realmSet$steps(RealmList<GoalDaoOld> value);
}
