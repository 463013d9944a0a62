/*
 * Builds the list entries shown beside a line chart for dashboard_line URIs. convert reads the
 * data response inside the LinesResponse for the URI and makes one ChartItem per row, in row
 * order. Each item holds the first dimension's id and name and the first metric formatted by the
 * type query parameter.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.data.BaseResponse;
import ru.yandex.metrica.model.data.Data;
import ru.yandex.metrica.model.data.Dimension;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.data.LinesResponse;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.tracking.ChartItem;

public class LineDataHandler extends DataHandler<EntryList> {

    public LineDataHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "dashboard_line".equals(uri.getScheme());
    }

    @Override
    public EntryList convert(Uri uri) {
        LinesResponse linesResponse = (LinesResponse) getResponse(uri);
        BaseResponse dataResponse = linesResponse.getDataResponse();
        FormatType format = FormatType.fromString(uri.getQueryParameter("type"));
        // An empty data list gives an empty entry list.
        int count = dataResponse.getData().size();
        ArrayList<ChartItem> entries = new ArrayList<>(count);
        // Only the first metric and first dimension of each row are read; other columns are
        // ignored.
        for (int i = 0; i < count; i++) {
            Data data = (Data) dataResponse.getData().get(i);
            double value = (Double) data.getMetrics().get(0);
            String label = ((Dimension) data.getDimensions().get(0)).getName();
            String id = ((Dimension) data.getDimensions().get(0)).getId();

            entries.add(new ChartItem(id, label, ValueFormatter.formatValue(getContext(), format, value)));
        }

        return new EntryList(entries);
    }
}
