/*
 * Produces the headline value and its colored change for dashboard_index URIs. convert reads the
 * current and previous responses and formats the current first metric with the format named by the
 * type query parameter. It then compares that value with the previous one to build a delta span.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.IndexResponse;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.tracking.PercentUtils;
import ru.yandex.metrica.tracking.SpanUtils;
import ru.yandex.mobile.appmetrica.R;

public class IndexDataHandler extends DataHandler<ValueDelta> {

    public IndexDataHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "dashboard_index".equals(uri.getScheme());
    }

    @NonNull
    @Override
    public ValueDelta convert(@NonNull Uri uri) {
        IndexResponse indexResponse = (IndexResponse) getResponse(uri);
        FormatType format = FormatType.fromString(uri.getQueryParameter("type"));
        // An absent negative parameter parses as false.
        boolean negative = Boolean.parseBoolean(uri.getQueryParameter("negative"));
        CharSequence delta;

        DataResponse currResponse = indexResponse.getCurrDataResponse();
        DataResponse prevResponse = indexResponse.getPrevDataResponse();

        Double currValue = (Double) currResponse.getMetricsAt(0).get(0);
        // The previous value is null when the previous response has no data, its first metric list
        // is empty or its first entry is null.
        Double prevValue = prevResponse.hasData()
                && !prevResponse.getMetricsAt(0).isEmpty()
                && prevResponse.getMetricsAt(0).get(0) != null
                ? (Double) prevResponse.getMetricsAt(0).get(0)
                : null;

        Double change;
        // Percent metrics compare by difference and others by percent change, both from
        // PercentUtils.
        if (format == FormatType.PERCENTS) {
            change = PercentUtils.getDifference(currValue, prevValue);
        } else {
            change = PercentUtils.getPercentChange(currValue, prevValue);
        }
        if (change != null) {
            // "negative" metrics are better when they go down
            boolean isPositive = change > 0 && !negative || change < 0 && negative;
            // For example, a change of -5 on a negative metric counts as positive and takes
            // index_up; a change of 0 is never positive and takes index_down.
            int color = ContextCompat.getColor(getContext(), isPositive
                    ? R.color.index_up
                    : R.color.index_down);
            delta = SpanUtils.colored(color, ValueFormatter.formatPercent(getContext(), change, true));
        } else {
            delta = "";
        }

        return new ValueDelta(ValueFormatter.formatValue(getContext(), format, currValue), delta);
    }
}
