/*
 * Chart legend row showing a colored pin, a category title and a value. The constructor inflates
 * the row layout into the row itself, and bind fills those views each time the row is shown.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.yandex.mobile.appmetrica.R;

public class ColorRow extends RelativeLayout {

    public ColorRow(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_chart_row_color,
                this,
                true);
    }

    /**
     * The pin's background must be a GradientDrawable, or the cast fails. A null category shows
     * the not_defined string. The expand icon uses INVISIBLE rather than GONE, so its space is
     * kept when no item is highlighted.
     */
    public void bind(int color, CharSequence cat, CharSequence value, boolean hasHighlightedItem) {
        View colorPin = findViewById(R.id.row_color_pin);
        TextView titleView = (TextView) findViewById(R.id.row_title);
        TextView valueView = (TextView) findViewById(R.id.row_value);
        View expandIcon = findViewById(R.id.row_expand);

        ((GradientDrawable) colorPin.getBackground()).setColor(color);
        if (cat == null) {
            cat = getContext().getResources().getString(R.string.not_defined);
        }
        titleView.setText(cat);
        valueView.setText(value);
        expandIcon.setVisibility(hasHighlightedItem ? VISIBLE : INVISIBLE);
    }

}
