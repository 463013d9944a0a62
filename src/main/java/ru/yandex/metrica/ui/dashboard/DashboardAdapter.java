/*
 * Adapts the dashboard's list of widget infos to RecyclerView cards. The view type is the widget
 * type's ordinal and picks which widget view is built. A bound widget takes its state from the
 * view model's response and error maps for its Uri. It then asks Picasso (charts) or the data
 * resolver (values and tables) to draw it, shows a message, or shows progress. When a single
 * widget's data arrives, notifyWidgetChanged rebinds only the cards with that Uri.
 */
package ru.yandex.metrica.ui.dashboard;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.DashboardWidgetType;
import ru.yandex.metrica.model.dashboard.IDashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.PromoDashboardWidgetInfo;
import ru.yandex.metrica.model.data.IDataResponse;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.error.IAppError;
import ru.yandex.metrica.ui.dashboard.data.UriDataResolver;
import ru.yandex.metrica.ui.dashboard.widget.DashboardWidgetView;
import ru.yandex.metrica.ui.dashboard.widget.IndexWidget;
import ru.yandex.metrica.ui.dashboard.widget.LineChartWidget;
import ru.yandex.metrica.ui.dashboard.widget.PieChartWidget;
import ru.yandex.metrica.ui.dashboard.widget.TableWidget;
import ru.yandex.mobile.appmetrica.R;

/**
 * One card per dashboard entry: a widget of its type, in progress until its data or error comes,
 * or the promo card.
 */
class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.CardHolder> {

    /**
     * Click callbacks for a widget card and for the promo card's close button.
     */
    interface Listener {
        void onWidgetClick(@NonNull DashboardWidgetInfo info);

        void onPromoClose();
    }

    @NonNull
    private final DashboardViewModel viewModel;
    @NonNull
    private final Picasso picasso;
    @NonNull
    private final UriDataResolver dataResolver;
    @NonNull
    private final Listener listener;
    @NonNull
    private List<IDashboardWidgetInfo> widgets = new ArrayList<>();

    DashboardAdapter(@NonNull DashboardViewModel viewModel, @NonNull Picasso picasso,
                     @NonNull UriDataResolver dataResolver, @NonNull Listener listener) {
        this.viewModel = viewModel;
        this.picasso = picasso;
        this.dataResolver = dataResolver;
        this.listener = listener;
    }

    /**
     * Called for every new list from the view model, whose load also clears the response and error
     * maps. The resolver is cleared at the same time, and then every card is rebound.
     */
    void setWidgets(@NonNull List<IDashboardWidgetInfo> widgets) {
        this.widgets = widgets;
        dataResolver.clear();
        notifyDataSetChanged();
    }

    void notifyWidgetChanged(@NonNull Uri uri) {
        // Every card whose Uri matches is refreshed. Promo entries carry no Uri and are skipped.
        for (int i = 0; i < widgets.size(); i++) {
            if (widgets.get(i) instanceof DashboardWidgetInfo && uri.equals(((DashboardWidgetInfo) widgets.get(i)).getUri())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is turned back into a type in onCreateViewHolder, so the two must use the
        // same enum.
        return widgets.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any type not listed gets an empty Space card, which onBindViewHolder leaves unbound.
        switch (DashboardWidgetType.values()[viewType]) {
            case TYPE_INDEX:
                return new CardHolder(new IndexWidget(context));
            case TYPE_LINE:
                return new CardHolder(new LineChartWidget(context));
            case TYPE_PIE:
                return new CardHolder(new PieChartWidget(context));
            case TYPE_TABLE:
                return new CardHolder(new TableWidget(context));
            case TYPE_PROMO:
                return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_promo_dashboard, parent, false));
            default:
                return new CardHolder(new Space(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        IDashboardWidgetInfo item = widgets.get(position);
        // Promo cards take their image and close action from the item. Widget data is bound only
        // when the holder's view is a DashboardWidgetView.
        if (item instanceof PromoDashboardWidgetInfo) {
            ((ImageView) holder.itemView.findViewById(R.id.promo_image))
                    .setImageResource(((PromoDashboardWidgetInfo) item).getDrawableRes());
            holder.itemView.findViewById(R.id.promo_close).setOnClickListener(v -> listener.onPromoClose());
        } else if (holder.itemView instanceof DashboardWidgetView) {
            bindWidget((DashboardWidgetView) holder.itemView, (DashboardWidgetInfo) item);
        }
    }

    /**
     * The checks run in order: a response with data is drawn; an empty response shows the no-data
     * text; an error shows its short message; and nothing at all means the request is still
     * running. A response is checked first, so it wins over an error for the same Uri.
     */
    private void bindWidget(@NonNull DashboardWidgetView widget, @NonNull DashboardWidgetInfo info) {
        widget.setTitle(info.getName());
        widget.setSubtitle(info.getMetrica() == null ? null : info.getMetrica().getName());
        widget.setOnClickListener(v -> listener.onWidgetClick(info));
        Uri uri = info.getUri();
        // Reads the same map the chart and data handlers draw from, so a card counts as loaded
        // exactly when they can draw it.
        IDataResponse response = viewModel.getResponses().get(uri);
        Error error = viewModel.getError(uri);
        if (response != null && response.hasData()) {
            widget.load(uri, picasso, dataResolver);
        } else if (response != null) {
            widget.showError(widget.getContext().getString(R.string.dashboard_no_data));
        } else if (error != null) {
            widget.showError(error.getMessage(IAppError.Level.SHORT, widget.getResources()));
        } else {
            widget.showProgress();
        }
    }

    /**
     * The card's view alone is enough, because binding finds its parts through itemView.
     */
    static class CardHolder extends RecyclerView.ViewHolder {

        CardHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
