/*
 * Serializable holder for a list of segments.
 */
package ru.yandex.metrica.model.segment;

import java.io.Serializable;
import java.util.ArrayList;

public class SegmentListWrapper implements Serializable {
    private ArrayList<Segment> segments;

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    /**
     * Returns false both when no list was set and when the list is empty.
     */
    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }

    public void setSegments(ArrayList<Segment> segments) {
        this.segments = segments;
    }
}
