/*
 * Realm model with the same four fields and primary key as SegmentDao, but marked deprecated and
 * with no conversion to or from Segment.
 */
package ru.yandex.metrica.model.segment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class SegmentDaoOld extends RealmObject {

    /**
     * Names the primary-key field below; renaming either one requires renaming the other.
     */
    public static final String FIELD_NAME_ID = "segmentId";

    @PrimaryKey
    private int segmentId;

    private int counterId;
    private String name;
    private String expression;

    public int getCounterId() {
        return counterId;
    }

    public String getExpression() {
        return expression;
    }

    public String getName() {
        return name;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public void setCounterId(int counterId) {
        this.counterId = counterId;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }
}
