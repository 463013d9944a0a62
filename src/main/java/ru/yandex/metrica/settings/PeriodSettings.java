/*
 * Serializable report settings made of a period, a group type and optional accuracy, segment,
 * attribution and goal filters, plus sample info. UpdateFlags decide which of these filters apply:
 * clearUnusedFields drops disabled ones, and matchesFlags checks whether the current values fit.
 * The settings are edited through SettingsEditor, which calls the package-private and protected
 * setters. Equality compares every field except sampleInfo.
 */
package ru.yandex.metrica.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.yandex.metrica.model.attribution.Attribution;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.model.segment.Segment;

public abstract class PeriodSettings implements Serializable {

    @NonNull
    private BasePeriod period;

    @NonNull
    private GroupType groupType;

    @Nullable
    private Double accuracy;

    @Nullable
    private Segment segment;

    @Nullable
    private String attribution;

    @Nullable
    private Goal goal;

    @NonNull
    private SampleShare sampleInfo;

    PeriodSettings(@NonNull final BasePeriod period,
                   @NonNull final GroupType groupType,
                   @Nullable final Double accuracy,
                   @Nullable final Segment segment,
                   @Nullable final String attribution,
                   @Nullable final Goal goal,
                   @NonNull final SampleShare sampleInfo) {
        this.period = period;
        this.groupType = groupType;
        this.accuracy = accuracy;
        this.segment = segment;
        this.attribution = attribution;
        this.goal = goal;
        this.sampleInfo = sampleInfo;
    }

    /**
     * Replaces the period with whatever BasePeriod.from returns for it.
     * SettingsEditor.copyWithFlags calls this before taking a snapshot.
     */
    void normalizePeriod() {
        period = BasePeriod.from(period);
    }

    /**
     * Resets each setting whose flag is off. The group type is required to be non-null, so it
     * falls back to the period's default type instead of being cleared. Accuracy, segment,
     * attribution and goal become null.
     */
    void clearUnusedFields(@NonNull final UpdateFlags flags) {
        if (!flags.isGroupTypeEnabled()) {
            groupType = period.getDefaultType();
        }
        if (!flags.isSampleAccuracyEnabled()) {
            accuracy = null;
        }
        if (!flags.isSegmentEnabled()) {
            segment = null;
        }
        if (!flags.isAttributionEnabled()) {
            attribution = null;
        }
        if (!flags.isGoalEnabled()) {
            goal = null;
        }
    }

    @Nullable
    public String getAttribution() {
        return attribution;
    }

    @Nullable
    public Goal getGoal() {
        return goal;
    }

    /**
     * Yields 0 when Goal.isEmpty says the goal is empty, so 0 stands for no goal in matchesFlags.
     */
    public int getGoalId() {
        return Goal.isEmpty(goal) ? 0 : goal.getId();
    }

    /**
     * The result starts as true. A different period or group type makes it false. Accuracy matches
     * when both values are null or when Double.compare returns 0, so NaN equals NaN, but 0.0 and
     * -0.0 differ. Only if those match are segment, attribution and goal compared. sampleInfo is
     * never compared.
     */
    @Override
    public boolean equals(@Nullable final Object o) {
        boolean result = true;
        if (this != o) {
            if (o instanceof PeriodSettings) {
                final PeriodSettings other = (PeriodSettings) o;
                if (!period.equals(other.period)
                        || !groupType.equals(other.groupType)) {
                    result = false;
                } else if (accuracy == null && other.accuracy == null) {
                    result = true;
                } else if (accuracy == null
                        || other.accuracy == null
                        || Double.compare(accuracy, other.accuracy) != 0) {
                    result = false;
                }
                if (result
                        && (!Segment.equals(segment, other.segment)
                        || !TextUtils.equals(attribution, other.attribution)
                        || !Goal.equals(goal, other.goal))) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @NonNull
    public GroupType getGroupType() {
        return groupType;
    }

    @NonNull
    public BasePeriod getPeriod() {
        return period;
    }

    @NonNull
    public SampleShare getSampleInfo() {
        return sampleInfo;
    }

    @Nullable
    public Segment getSegment() {
        return segment;
    }

    /**
     * Yields 0 for an empty segment, which matchesFlags reads as no segment filter.
     */
    public int getSegmentId() {
        return Segment.isEmpty(segment) ? 0 : segment.getSegmentId();
    }

    protected void setPeriod(@NonNull final BasePeriod period) {
        this.period = period;
    }

    public void setGroupType(@NonNull final GroupType groupType) {
        this.groupType = groupType;
    }

    /**
     * Dispatches on the runtime type: a GroupType, Segment or Goal goes to its setter. Any other
     * SettingValue implementation is ignored without notice.
     */
    public void setSettingValue(@NonNull final SettingValue value) {
        if (value instanceof GroupType) {
            setGroupType((GroupType) value);
        } else if (value instanceof Segment) {
            setSegment((Segment) value);
        } else if (value instanceof Goal) {
            setGoal((Goal) value);
        }
    }

    /**
     * The group type is rebuilt by looking up its string value through GroupType.fromString, and
     * the period goes through BasePeriod.from. The remaining fields are assigned from the origin
     * as they are.
     */
    PeriodSettings(@NonNull final PeriodSettings origin) {
        period = BasePeriod.from(origin.period);
        groupType = GroupType.fromString(origin.groupType.getValue());
        accuracy = origin.accuracy;
        segment = origin.segment;
        attribution = origin.attribution;
        goal = origin.goal;
        sampleInfo = origin.sampleInfo;
    }

    protected void setAccuracy(@Nullable final Double accuracy) {
        this.accuracy = accuracy;
    }

    protected void setSegment(@Nullable final Segment segment) {
        this.segment = segment;
    }

    @Nullable
    public Double getAccuracy() {
        return accuracy;
    }

    protected void setAttribution(@Nullable final String attribution) {
        this.attribution = attribution;
    }

    protected void setGoal(@Nullable final Goal goal) {
        this.goal = goal;
    }

    void setSampleInfo(@NonNull SampleShare sampleInfo) {
        this.sampleInfo = sampleInfo;
    }

    /**
     * True when every filter that is set is also allowed by the flags. For example, accuracy 0.1
     * with sample accuracy disabled gives false. An attribution equal to Attribution.LAST's value
     * passes even when attribution is disabled. The group type is not checked.
     */
    public boolean matchesFlags(@NonNull final UpdateFlags flags) {
        return (getAccuracy() == null || flags.isSampleAccuracyEnabled())
                && (getSegmentId() == 0 || flags.isSegmentEnabled())
                && (getAttribution() == null
                || getAttribution().equals(Attribution.LAST.getValue())
                || flags.isAttributionEnabled())
                && (getGoalId() == 0 || flags.isGoalEnabled());
    }

    /**
     * Marker for values that setSettingValue can route to a field: GroupType, Segment or Goal.
     */
    public interface SettingValue {

    }
}
