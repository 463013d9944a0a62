// Stand-in for the chart library (no registry serves it): a view, inflated from a layout, that shows
// the content of a highlighted entry next to it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Unlike the library, nothing here measures or lays out the inflated view.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the view for the highlighted entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal shift (px) of the marker from the entry's x. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift (px) of the marker from the entry's y. */
    public abstract int getYOffset(float ypos);

    /** Draws the marker on the canvas at the entry's pixel position plus the offsets. */
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX + getXOffset(posX);
        float y = posY + getYOffset(posY);
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }
}
