/*
 * Holds one saved segment of a counter and converts it to its Realm-stored SegmentDao through
 * map(). The static helpers treat a null segment and one with segment id UNDEFINED (0) the same
 * way, as empty. Only the id counts when two segments are compared.
 */
package ru.yandex.metrica.model.segment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.yandex.metrica.model.Convertible;
import ru.yandex.metrica.settings.PeriodSettings;

public class Segment implements Serializable, Convertible<SegmentDao>, PeriodSettings.SettingValue {
    /**
     * Marks a segment with no server id; isEmpty, equals and empty() all rely on this value.
     */
    public static final int UNDEFINED = 0;

    @SerializedName("segment_id")
    private int segmentId;

    @SerializedName("counter_id")
    private int counterId;
    private String name;
    private String expression;

    /**
     * Compares by segment id alone, so name, counter and expression are ignored. For example, ids
     * 5 and 5 with different names are equal, and null equals a segment with id 0 because both
     * count as empty.
     */
    public static boolean equals(Segment one, Segment two) {
        return (isEmpty(one) && isEmpty(two)) || (one != null && two != null && (one.segmentId == two.segmentId));
    }

    public static boolean isEmpty(Segment segment) {
        return segment == null || segment.segmentId == UNDEFINED;
    }

    /**
     * Builds a placeholder that carries only a display name; isEmpty reports true for it, so
     * equals matches it with null or with any other empty segment.
     */
    public static Segment empty(String name) {
        Segment segment = new Segment();
        segment.segmentId = UNDEFINED;
        segment.name = name;
        return segment;
    }

    public Segment() {
    }

    /**
     * Copies the four fields one by one; the new object shares the same String instances, which is
     * harmless because Java strings are immutable.
     */
    public Segment(Segment segment) {
        segmentId = segment.segmentId;
        counterId = segment.counterId;
        name = segment.name;
        expression = segment.expression;
    }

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
     * Copies all four fields into a new SegmentDao; it is the reverse of SegmentDao.map, so a
     * round trip keeps every field.
     */
    @Override
    public SegmentDao map() {
        SegmentDao dao = new SegmentDao();
        dao.setSegmentId(segmentId);
        dao.setCounterId(counterId);
        dao.setName(name);
        dao.setExpression(expression);
        return dao;
    }
}
