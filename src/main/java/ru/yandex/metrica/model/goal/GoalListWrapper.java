/*
 * GoalListWrapper holds a list of goals and converts it into GoalListWrapperDao so the whole list
 * can be stored in Realm.
 */
package ru.yandex.metrica.model.goal;

import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class GoalListWrapper implements Convertible<GoalListWrapperDao> {

    private List<Goal> goals;

    public List<Goal> getGoals() {
        return goals;
    }

    /**
     * True only when the list exists and has at least one goal.
     */
    public boolean hasGoals() {
        return goals != null && !goals.isEmpty();
    }

    public void setGoals(List<Goal> goals) {
        this.goals = goals;
    }

    /**
     * Each goal is converted through Mapper.mapList. The Dao's id stays at its constructor value
     * of 0.
     */
    @Override
    public GoalListWrapperDao map() {
        GoalListWrapperDao goalListWrapperDao = new GoalListWrapperDao();
        goalListWrapperDao.setGoals(Mapper.mapList(this.goals));

        return goalListWrapperDao;
    }
}
