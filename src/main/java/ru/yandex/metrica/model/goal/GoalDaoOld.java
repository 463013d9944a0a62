/*
 * GoalDaoOld is a Realm goal schema marked deprecated. Compared with GoalDao, it also keeps a list
 * of ConditionDaoOld conditions and nests GoalDaoOld steps. Its convert method produces a GoalDao
 * that carries only the id and name.
 */
package ru.yandex.metrica.model.goal;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

@Deprecated
public class GoalDaoOld extends RealmObject {

    /**
     * Realm field name of the primary key, for queries on this class.
     */
    public static final String FIELD_NAME_ID = "id";

    @PrimaryKey
    private int id;

    private String name;
    private String type;
    private int clazz;
    private int isRetargeting;
    private String flag;
    private RealmList<GoalDaoOld> steps;
    /**
     * Conditions attached to this goal; each holds a type and a url.
     */
    private RealmList<ConditionDaoOld> conditions;

    /**
     * Copies only id and name. The new GoalDao keeps its defaults for everything else: type and
     * flag stay null, clazz and isRetargeting stay 0, and steps stay unset. Conditions are not
     * copied at all.
     */
    public GoalDao convert() {
        GoalDao goalDao = new GoalDao();
        goalDao.setId(this.getId());
        goalDao.setName(this.getName());

        return goalDao;
    }

    public int getClazz() {
        return clazz;
    }

    public RealmList<ConditionDaoOld> getConditions() {
        return conditions;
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

    public List<GoalDaoOld> getSteps() {
        return steps;
    }

    public String getType() {
        return type;
    }

    public void setClazz(int clazz) {
        this.clazz = clazz;
    }

    public void setConditions(RealmList<ConditionDaoOld> conditions) {
        this.conditions = conditions;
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

    public void setSteps(RealmList<GoalDaoOld> steps) {
        this.steps = steps;
    }

    public void setType(String type) {
        this.type = type;
    }
}
