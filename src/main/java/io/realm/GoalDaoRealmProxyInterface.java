/*
 * Declares realmGet$ and realmSet$ accessor pairs for a goal record's id, name, type, flag, clazz,
 * isRetargeting and steps, with no conditions list, unlike GoalDaoOldRealmProxyInterface.
 */
package io.realm;

import ru.yandex.metrica.model.goal.GoalDao;

public interface GoalDaoRealmProxyInterface {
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
    public int realmGet$isRetargeting();
    public void realmSet$isRetargeting(int value);
    /**
     * Steps are lists of the same GoalDao type, so goals can nest inside goals.
     */
    public RealmList<GoalDao> realmGet$steps();
    public void realmSet$steps(RealmList<GoalDao> value);
}
