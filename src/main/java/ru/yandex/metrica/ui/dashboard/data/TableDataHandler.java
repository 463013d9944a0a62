/*
 * Builds table entries for dashboard_table URIs: one ChartItem per row of the stored DataResponse,
 * in row order. Each item carries the first dimension's id and name and the first metric formatted
 * with the format named by the type query parameter.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.data.BaseResponse;
import ru.yandex.metrica.model.data.Data;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.Dimension;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.tracking.ChartItem;

public class TableDataHandler extends DataHandler<EntryList> {

    public TableDataHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        super(context, responses);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return "dashboard_table".equals(uri.getScheme());
    }

    @Override
    public EntryList convert(Uri uri) {
        // The response must be a DataResponse, but only BaseResponse accessors are used after the
        // cast.
        BaseResponse dataResponse = (DataResponse) getResponse(uri);
        FormatType format = FormatType.fromString(uri.getQueryParameter("type"));
        // No rows give an empty table.
        int count = dataResponse.getData().size();
        ArrayList<ChartItem> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Data data = (Data) dataResponse.getData().get(i);
            // Only the first metric is shown; further metrics in the row are ignored.
            double value = (Double) data.getMetrics().get(0);
            String label = ((Dimension) data.getDimensions().get(0)).getName();
            String id = ((Dimension) data.getDimensions().get(0)).getId();

            entries.add(new ChartItem(id, label, ValueFormatter.formatValue(getContext(), format, value)));
        }

        return new EntryList(entries);
    }
}
