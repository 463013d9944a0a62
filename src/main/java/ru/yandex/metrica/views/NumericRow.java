/*
 * Ranked chart row showing a position number, a category title and a value. The layout is inflated
 * into the row once, and bind fills it.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.yandex.mobile.appmetrica.R;

public class NumericRow extends RelativeLayout {

    public NumericRow(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.item_chart_row_numeric,
                this,
                true);
        // Only the row itself is marked disabled; the inflated children keep their own enabled
        // state.
        setEnabled(false);
    }

    /**
     * The number is shown exactly as passed; TableView, for example, passes position 0 as 1. A
     * null category falls back to the not_defined string.
     */
    public void bind(int number, CharSequence cat, CharSequence value) {
        TextView numberView = (TextView) findViewById(R.id.row_num);
        TextView titleView = (TextView) findViewById(R.id.row_title);
        TextView valueView = (TextView) findViewById(R.id.row_value);

        numberView.setText(String.valueOf(number));
        if (cat == null) {
            cat = getContext().getResources().getString(R.string.not_defined);
        }
        titleView.setText(cat);
        valueView.setText(value);
    }

}
