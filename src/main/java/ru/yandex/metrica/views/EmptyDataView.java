/*
 * Placeholder for an empty list, made of a message line and a summary line inflated from
 * layout_empty_data. Either line can be set from XML attributes, or in code by text or string
 * resource.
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

import ru.yandex.metrica.Styleable;
import ru.yandex.mobile.appmetrica.R;

public class EmptyDataView extends RelativeLayout {

    private TextView messageView;
    private TextView summaryView;

    public EmptyDataView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view itself, so the lookups search this
        // view's children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_data, this, true);
        messageView = view.findViewById(R.id.view_empty_message);
        summaryView = view.findViewById(R.id.view_empty_summary);
        // Only XML-inflated instances get text here; the one-argument constructor passes null.
        // Styleable index 0 is the message and index 1 the summary. An unset attribute yields
        // null, which setText shows as empty.
        if (attrs != null) {
            String message;
            String description;
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.EmptyDataView, 0, 0);
            try {
                message = typedArray.getString(0);
                description = typedArray.getString(1);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading throws.
                typedArray.recycle();
            }
            setMessage(message);
            setSummary(description);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setSummary(String summary) {
        summaryView.setText(summary);
    }

    public void setMessage(@StringRes int res) {
        messageView.setText(res);
    }

    public void setSummary(@StringRes int res) {
        summaryView.setText(res);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
}
