/*
 * Fills a header view with one counter's color, acronym and display name. The constructor binds
 * the three views through ButterKnife, and after that bind can be called for each counter shown.
 */
package ru.yandex.metrica.views.navigationview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ReportUtils;
import ru.yandex.mobile.appmetrica.R;

public class HeaderMenuBinder {

    @BindView(R.id.counter_icon_bckg)
    View mCounterBckgView;

    @BindView(R.id.counter_icon)
    TextView mCounterAbbrView;

    @BindView(R.id.counter_name)
    TextView mCounterNameView;

    public HeaderMenuBinder(View headerView) {
        ButterKnife.bind(this, headerView);
    }

    public void bind(Context context, Counter counter) {
        // The counter id picks a color by its remainder. For example, with 8 colors an id of 13
        // uses index 5.
        int colorIndex = counter.getId() % ChartColors.extendedColors.length;// avoid ArrayOutOfBound
        // This cast only succeeds if the background of counter_icon_bckg is a GradientDrawable.
        GradientDrawable bckg = (GradientDrawable) mCounterBckgView.getBackground();
        bckg.setColor(ChartColors.extendedColors[colorIndex]);

        mCounterAbbrView.setText(ReportUtils.getAcronym(counter));
        mCounterNameView.setText(ReportUtils.getCounterDisplayName(counter));
    }
}
