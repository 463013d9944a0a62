/*
 * GoalListWrapperDao stores a whole goal list in Realm as one row. Its constructor sets the id to
 * 0, so every wrapper built this way shares the same primary key. map() turns the stored GoalDao
 * list back into Goal objects.
 */
package ru.yandex.metrica.model.goal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class GoalListWrapperDao extends RealmObject implements Convertible<GoalListWrapper> {

    @PrimaryKey
    private int id;

    @SuppressWarnings({ "unused", "FieldCanBeLocal", "RedundantSuppression" })
    private RealmList<GoalDao> goals;

    /**
     * Fixed id 0 means a saved wrapper takes the same primary key each time unless setId changes
     * it.
     */
    public GoalListWrapperDao() {
        this.id = 0;
    }

    public RealmList<GoalDao> getGoals() {
        return goals;
    }

    public int getId() {
        return id;
    }

    public void setGoals(RealmList<GoalDao> goals) {
        this.goals = goals;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Converts the stored goals back into Goal objects through Mapper.mapList.
     */
    @Override
    public GoalListWrapper map() {
        GoalListWrapper goalListWrapper = new GoalListWrapper();
        goalListWrapper.setGoals(Mapper.mapList(this.goals));

        return goalListWrapper;
    }
}
