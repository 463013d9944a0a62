/*
 * Declares Realm proxy accessors for reading and writing a GoalDaoOld goal list and an integer id.
 */
package io.realm;

import ru.yandex.metrica.model.goal.GoalDaoOld;

public interface GoalListWrapperDaoOldRealmProxyInterface {
    public RealmList<GoalDaoOld> realmGet$goals();
    public void realmSet$goals(RealmList<GoalDaoOld> goals);
    public int realmGet$id();
    public void realmSet$id(int id);
}
