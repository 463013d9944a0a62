/*
 * GoalListWrapperDaoOld is a deprecated Realm row that holds a list of GoalDaoOld goals. Like
 * GoalListWrapperDao, it gets id 0 from its constructor.
 */
package ru.yandex.metrica.model.goal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class GoalListWrapperDaoOld extends RealmObject {

    @PrimaryKey
    private int id;

    private RealmList<GoalDaoOld> goals;

    /**
     * Id 0 by default, so a saved instance takes a single fixed primary key.
     */
    public GoalListWrapperDaoOld() {
        this.id = 0;
    }

    public RealmList<GoalDaoOld> getGoals() {
        return goals;
    }

    public int getId() {
        return id;
    }

    public void setGoals(RealmList<GoalDaoOld> goals) {
        this.goals = goals;
    }

    public void setId(int id) {
        this.id = id;
    }
}
