/*
 * GoalInfo is a Realm record, marked deprecated, that pairs a goal id with its name and is keyed
 * by goalId. It can be built from a Goal or copied from another GoalInfo.
 */
package ru.yandex.metrica.model.goal;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class GoalInfo extends RealmObject {

    /**
     * A boxed Integer key, so unlike the int ids elsewhere it can hold null.
     */
    @PrimaryKey
    private Integer goalId;

    private String goalName;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    @SuppressWarnings("unused")
    public GoalInfo() {
    }

    public Integer getGoalId() {
        return goalId;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalId(Integer goalId) {
        this.goalId = goalId;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    @SuppressWarnings("RedundantMethodOverride")
    @Override
    public final String toString() {
        return "id = " + goalId + ", name = " + goalName;
    }

    /**
     * Reads fields directly from info, so info must not be null.
     */
    public GoalInfo(GoalInfo info) {
        this.goalId = info.goalId;
        this.goalName = info.goalName;
    }

    /**
     * The int id of the goal is autoboxed into goalId.
     */
    public GoalInfo(@NonNull Goal goal) {
        this.goalId = goal.getId();
        this.goalName = goal.getName();
    }
}
