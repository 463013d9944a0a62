/*
 * GoalDao is the Realm-stored form of Goal, keyed by goal id. Goal.map fills it field by field,
 * and its own map() builds a Goal back, converting the nested steps through Mapper.mapList. The
 * two map methods mirror each other, so a field added to one class must be added to both the class
 * and both map methods.
 */
package ru.yandex.metrica.model.goal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;

public class GoalDao extends RealmObject implements Convertible<Goal> {
    /**
     * Realm primary key, so each stored goal row has its own id.
     */
    @PrimaryKey
    private int id;
    /**
     * Field name for Realm queries on id; it must stay equal to the id field's name.
     */
    public static final String FIELD_ID = "id";

    /**
     * Field name for Realm queries on name; it must stay equal to the name field's name.
     */
    public static final String FIELD_NAME = "name";
    private String name;

    /**
     * These fields are filled and read only through the setters and map(); the suppressions
     * silence warnings about fields that look unused.
     */
    @SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression"})
    // CHECKSTYLE:OFF
    private String type;
    @SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression"})
    private int clazz;
    @SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression"})
    private int isRetargeting;
    // CHECKSTYLE:ON

    @SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression"})
    private String flag;
    /**
     * Nested steps are stored as a Realm list of GoalDao, which mirrors Goal's list of steps.
     */
    @SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression"})
    private RealmList<GoalDao> steps;

    public int getClazz() {
        return clazz;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public int getIsRetargeting() {
        return isRetargeting;
    }

    public String getName() {
        return name;
    }

    /**
     * Exposes the RealmList as a plain List.
     */
    public List<GoalDao> getSteps() {
        return steps;
    }

    public String getType() {
        return type;
    }

    public void setClazz(int clazz) {
        this.clazz = clazz;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRetargeting(int isRetargeting) {
        this.isRetargeting = isRetargeting;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSteps(RealmList<GoalDao> steps) {
        this.steps = steps;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies each field into a new Goal and converts steps back through Mapper.mapList.
     */
    @Override
    public Goal map() {
        Goal goal = new Goal();
        goal.setId(this.id);
        goal.setName(this.name);
        goal.setType(this.type);
        goal.setClazz(this.clazz);
        goal.setIsRetargeting(this.isRetargeting);
        goal.setFlag(this.flag);
        goal.setSteps(Mapper.mapList(this.steps));

        return goal;
    }

}
