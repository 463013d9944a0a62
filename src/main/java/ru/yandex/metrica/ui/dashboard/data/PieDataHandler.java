/*
 * Builds the legend entries for dashboard_pie URIs: each row's first metric as a percent of the
 * first total, labeled by its first dimension. An other entry is added for the share of rows
 * beyond the query limit.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.data.Data;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.Dimension;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.PercentUtils;
import ru.yandex.mobile.appmetrica.R;

public class PieDataHandler extends DataHandler<EntryList> {

    public PieDataHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "dashboard_pie".equals(uri.getScheme());
    }

    @Override
    public EntryList convert(Uri uri) {
        DataResponse dataResponse = (DataResponse) getResponse(uri);
        // The first total is the base for every row's share.
        double total = (Double) dataResponse.getTotals().get(0);
        int count = dataResponse.getData().size();
        // The capacity leaves room for the other entry.
        ArrayList<ChartItem> entries = new ArrayList<>(count + 1);
        float totalPercent = 0f;
        for (int i = 0; i < count; i++) {
            Data data = (Data) dataResponse.getData().get(i);
            Double value = (Double) data.getMetrics().get(0);
            // totalPercent adds the unrounded shares, so rounding in the labels does not change
            // the other share.
            double percent = PercentUtils.getPercentOfTotal(value, total);
            totalPercent += percent;
            String label = ((Dimension) data.getDimensions().get(0)).getName() + "";
            String id = ((Dimension) data.getDimensions().get(0)).getId();
            // Shares above 1 are rounded to whole numbers and smaller ones keep their fraction:
            // 12.6 becomes 13, 0.4 stays 0.4.
            percent = percent > 1 ? Math.round(percent) : percent;
            entries.add(new ChartItem(id, label, ValueFormatter.formatValue(getContext(), FormatType.PERCENTS, percent)));
        }
        // rows cut off by the query limit are shown as a single "other" share
        if (totalPercent < 100 && dataResponse.getTotalRows() > dataResponse.getQuery().getLimit()) {
            // For example, rows summing to 82.3 leave 17.7, shown as 18; the other entry has a
            // null id.
            float other = 100 - totalPercent;
            double otherRounded = other > 1 ? Math.round(other) : other;
            entries.add(new ChartItem(
                    null,
                    getResources().getString(R.string.other),
                    ValueFormatter.formatValue(getContext(), FormatType.PERCENTS, otherRounded)));
        }

        return new EntryList(entries);
    }
}
