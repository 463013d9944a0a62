/*
 * Declares Realm proxy accessors for an integer id and a goal list holding GoalDao objects.
 */
package io.realm;

import ru.yandex.metrica.model.goal.GoalDao;

public interface GoalListWrapperDaoRealmProxyInterface {
    public RealmList<GoalDao> realmGet$goals();
    public void realmSet$goals(RealmList<GoalDao> goals);
    public int realmGet$id();
    public void realmSet$id(int id);
}
