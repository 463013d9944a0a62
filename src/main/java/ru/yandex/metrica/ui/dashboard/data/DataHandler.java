/*
 * Base for converters that turn the response stored for a URI into a value a dashboard view can
 * bind. Subclasses claim URIs through canHandle and build their result in convert from the shared
 * response map.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.util.HashMap;

import ru.yandex.metrica.model.data.IDataResponse;

public abstract class DataHandler<T> {

    private final Context context;
    private final HashMap<Uri, IDataResponse> responses;

    DataHandler(Context context, HashMap<Uri, IDataResponse> responses) {
        this.context = context;
        this.responses = responses;
    }

    Context getContext() {
        return context;
    }

    Resources getResources() {
        return context.getResources();
    }

    IDataResponse getResponse(Uri uri) {
        return responses.get(uri);
    }

    public abstract boolean canHandle(Uri uri);

    public abstract T convert(Uri uri);
}
