/*
 * Binds dashboard views to converted data for a URI, converting lazily and caching the result per
 * URI. Handlers are tried in the order added, and the first whose canHandle accepts the URI
 * converts it. clear drops every cached result so the next bind converts again.
 */
package ru.yandex.metrica.ui.dashboard.data;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import app.logging.Logger;
import ru.yandex.metrica.ui.dashboard.widget.IndexWidget;
import ru.yandex.metrica.views.TableView;

public class UriDataResolver {

    private ArrayList<DataHandler> handlers = new ArrayList<>();
    private HashMap<Uri, Object> cache = new HashMap<>();

    private void resolve(Uri uri) {
        for (DataHandler dataHandler : handlers) {
            if (dataHandler.canHandle(uri)) {
                cache.put(uri, dataHandler.convert(uri));
                return;
            }
        }
        Logger.warn("Can't handle uri %s", uri);
    }

    public UriDataResolver addHandler(DataHandler dataHandler) {
        handlers.add(dataHandler);
        return this;
    }

    public void bindTable(Uri uri, TableView tableView) {
        tableView.setData(((EntryList) getValue(uri)).getEntries());
    }

    public void bindValue(Uri uri, IndexWidget indexWidget) {
        final ValueDelta value = (ValueDelta) getValue(uri);
        indexWidget.setValue(value.getValue());
        indexWidget.setDelta(value.getDelta());
    }

    private Object getValue(Uri uri) {
        // A cached null counts as a miss, so a URI whose conversion returned null is converted
        // again on each call.
        if (cache.get(uri) == null) {
            resolve(uri);
        }
        return cache.get(uri);
    }

    public void clear() {
        cache.clear();
    }
}
