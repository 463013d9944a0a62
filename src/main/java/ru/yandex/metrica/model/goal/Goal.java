/*
 * Goal is the in-memory goal model: Gson fills it from JSON, Android passes it between components
 * as a Parcelable, and map() turns it into a GoalDao for Realm storage. A goal may hold nested
 * Goal objects as steps, and parcelling and mapping both walk that tree recursively. An id of
 * UNDEFINED (0) marks a goal with no real id, and the static equals and isEmpty helpers treat such
 * a goal the same as null.
 */
package ru.yandex.metrica.model.goal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.settings.PeriodSettings;

public class Goal implements
    Serializable, Parcelable, Convertible<GoalDao>, PeriodSettings.SettingValue {

    /**
     * Sentinel id for goals that have no real id; isEmpty and equals treat a goal with this id as
     * if it were null.
     */
    public static final int UNDEFINED = 0;

    private int id;
    private String name;
    private String type;

    // CHECKSTYLE:OFF
    @SerializedName("class")
    private int clazz;
    /**
     * Gson fills this field from the JSON key is_retargeting; clazz above is filled from the key
     * class, which Java reserves as a keyword.
     */
    @SerializedName("is_retargeting")
    private int isRetargeting;
    // CHECKSTYLE:ON

    private String flag;
    /**
     * Nested goals, each a full Goal that may have its own steps; it may be null, so check
     * hasSteps before reading it.
     */
    private List<Goal> steps;

    public Goal() {

    }

    /**
     * Builds a placeholder that isEmpty reports as empty but that still has a name to display.
     */
    @NonNull
    public static Goal empty(@NonNull String name) {
        Goal goal = new Goal();
        goal.setId(UNDEFINED);
        goal.setName(name);
        return goal;
    }

    /**
     * Null-tolerant comparison by id only: null and a goal with id 0 are equal, and two goals with
     * id 5 but different names are also equal.
     */
    public static boolean equals(Goal goal1, Goal goal2) {
        return (isEmpty(goal1) && isEmpty(goal2)) || (goal1 != null && goal2 != null && goal1.id == goal2.id);
    }

    public static boolean isEmpty(Goal goal) {
        return goal == null || goal.id == UNDEFINED;
    }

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

    /**
     * Call this only after hasSteps returns true; a null or empty steps list makes this throw.
     */
    public Goal getLastStep() {
        return steps.get(steps.size() - 1);
    }

    public String getName() {
        return name;
    }

    public List<Goal> getSteps() {
        return steps;
    }

    public String getType() {
        return type;
    }

    public boolean hasSteps() {
        return steps != null && !steps.isEmpty();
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

    public void setSteps(List<Goal> steps) {
        this.steps = steps;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back in exactly
     * the same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.clazz);
        dest.writeInt(this.isRetargeting);
        dest.writeString(this.flag);
        // Each step is written through its own writeToParcel, so the whole steps tree is written.
        dest.writeTypedList(this.steps);
    }

    protected Goal(@NonNull Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.clazz = in.readInt();
        this.isRetargeting = in.readInt();
        this.flag = in.readString();
        // Uses CREATOR to rebuild each step, which in turn reads its own steps.
        this.steps = in.createTypedArrayList(CREATOR);
    }

    /**
     * Android requires this static field to rebuild Goal objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @NonNull
        @Override
        public Goal createFromParcel(@NonNull Parcel source) {
            return new Goal(source);
        }

        @NonNull
        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    /**
     * Copies each field into a new GoalDao and converts the steps list through Mapper.mapList;
     * GoalDao.map does the reverse.
     */
    @Override
    public GoalDao map() {
        GoalDao goalDao = new GoalDao();
        goalDao.setId(this.id);
        goalDao.setName(this.name);
        goalDao.setType(this.type);
        goalDao.setClazz(this.clazz);
        goalDao.setIsRetargeting(this.isRetargeting);
        goalDao.setFlag(this.flag);
        goalDao.setSteps(Mapper.mapList(this.steps));

        return goalDao;
    }
}
