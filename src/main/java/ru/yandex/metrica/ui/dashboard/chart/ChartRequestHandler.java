/*
 * Base for the chart handlers that Picasso consults: it keeps a context and a shared map from
 * request URI to a loaded response, which subclasses read when they draw a chart bitmap.
 */
package ru.yandex.metrica.ui.dashboard.chart;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.RequestHandler;

import java.util.HashMap;

import ru.yandex.metrica.model.data.IDataResponse;

abstract class ChartRequestHandler extends RequestHandler {

    private final Context context;
    private final HashMap<Uri, IDataResponse> responses;

    ChartRequestHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        this.context = context;
        this.responses = responses;
    }

    IDataResponse getResponse(Uri uri) {
        return responses.get(uri);
    }

    Context getContext() {
        return context;
    }
}
