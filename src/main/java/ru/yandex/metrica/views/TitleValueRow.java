/*
 * Title and value row built in code on top of ListItemTwoLine. A null category is shown as the
 * not_defined string, and collapse hides the expand indicator.
 */
package ru.yandex.metrica.views;

import android.content.Context;

import ru.yandex.mobile.appmetrica.R;

public class TitleValueRow extends ListItemTwoLine {

    public TitleValueRow(Context context) {
        super(context);
    }

    public void bind(int position, String category, CharSequence value) {
        if (category == null) {
            category = getContext().getResources().getString(R.string.not_defined);
        }
        setTitle(category);
        setValue(value);
    }

    /**
     * Sets the indicator to GONE, so it takes no space.
     */
    public void collapse() {
        setExpandable(false);
    }

}
