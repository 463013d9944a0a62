/*
 * Realm-persisted form of a segment, keyed by segmentId, and turned back into a plain Segment
 * through map(). FIELD_NAME_ID is the key name used in queries, so it must stay equal to the
 * field's name.
 */
package ru.yandex.metrica.model.segment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.yandex.metrica.model.Convertible;

public class SegmentDao extends RealmObject implements Convertible<Segment> {

    public static final String FIELD_NAME_ID = "segmentId";

    /**
     * As the primary key, a second object saved with the same segment id takes the same slot.
     */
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

    /**
     * Returns a plain Segment built from the stored fields, so the result is an ordinary object
     * rather than a Realm one.
     */
    @Override
    public Segment map() {
        Segment segment = new Segment();
        segment.setSegmentId(segmentId);
        segment.setCounterId(counterId);
        segment.setName(name);
        segment.setExpression(expression);
        return segment;
    }
}
