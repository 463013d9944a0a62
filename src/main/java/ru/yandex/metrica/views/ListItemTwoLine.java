/*
 * Two-line list row with a title, a value and an optional expand indicator. Every constructor
 * inflates the row layout into this view and binds the three child fields through ButterKnife.
 * When XML attributes are given, it then applies the title, the value, their colors and the expand
 * flag from them. The public setters change the same views later, so they depend on construction
 * having bound the fields.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.yandex.metrica.Styleable;
import ru.yandex.mobile.appmetrica.R;

public class ListItemTwoLine extends RelativeLayout {

    @BindView(R.id.row_title)
    TextView mTitleView;
    @BindView(R.id.row_value)
    TextView mValueView;
    @BindView(R.id.row_expand)
    View mExpandView;

    /**
     * Rows created in code get the listItemTwoLine theme attribute as their default style. With no
     * AttributeSet, the XML attribute step is skipped.
     */
    public ListItemTwoLine(Context context) {
        super(context, null, R.attr.listItemTwoLine);
        initAttributes(context, null);
    }

    public ListItemTwoLine(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.listItemTwoLine);
        initAttributes(context, attrs);
    }

    public ListItemTwoLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attaching to this makes inflate return this view, so ButterKnife binds the fields
        // declared here. Without the bind, the fields stay null and every setter throws.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_two_line, this, true);
        ButterKnife.bind(view);
        if (attrs != null) {
            // Indices follow the Styleable.ListItemTwoLine array. The code reads 1 and 3 as title
            // and value text, and 2 and 4 as their colors, defaulting to text_primary and
            // text_secondary. It reads 0 as the expand flag.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.ListItemTwoLine, 0, 0);
            try {
                String title = a.getString(1);
                String value = a.getString(3);
                mTitleView.setText(title);
                mValueView.setText(value);
                int titleColor = a.getColor(2,
                        ContextCompat.getColor(context, R.color.text_primary));
                int valueColor = a.getColor(
                        4,
                        ContextCompat.getColor(context, R.color.text_secondary));
                mTitleView.setTextColor(titleColor);
                mValueView.setTextColor(valueColor);
                boolean expandable = a.getBoolean(0, false);
                // A missing expand attribute reads as false, so the indicator is GONE and takes no
                // space.
                mExpandView.setVisibility(expandable ? VISIBLE : GONE);
            } finally {
                // Recycling sits in finally, so the TypedArray is returned even if a lookup
                // throws.
                a.recycle();
            }
        }
    }

    public void setExpandable(boolean expandable) {
        mExpandView.setVisibility(expandable ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setValue(CharSequence value) {
        mValueView.setText(value);
    }

    public void setValue(@StringRes int resId) {
        mValueView.setText(resId);
    }
}
