/*
 * Backs a spinner whose closed view pairs the chosen metric's name with a percent switch and whose
 * drop-down lists the metric names. The switch state lives in the adapter rather than in any view.
 * Setters change it and call notifyDataSetChanged so the shown switch is rebound, and user toggles
 * write back to it before reaching the listener.
 */
package ru.yandex.metrica.ui.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.model.meta.MetricInfo;
import ru.yandex.mobile.appmetrica.R;

/**
 * The report's metrics for the spinner above the table. The closed spinner shows the chosen metric
 * beside the percent-mode switch; the drop-down lists the metric names, one position per metric.
 */
public class MetricSpinnerAdapter extends ArrayAdapter<MetricInfo> {

    /**
     * Receives only toggles made through the switch, not changes made by setChecked.
     */
    public interface CheckedListener {
        void onCheckedChanged(boolean checked);
    }

    @LayoutRes
    private final int layout;
    /**
     * Starts false, so the switch is off until set. It is shared by every closed view the adapter
     * binds.
     */
    private boolean checked;
    /**
     * Starts true, so the switch is usable until disabled.
     */
    private boolean switchEnabled = true;
    @Nullable
    private CheckedListener checkedListener;

    public MetricSpinnerAdapter(@NonNull Context context, @LayoutRes int layout) {
        super(context, layout);
        this.layout = layout;
    }

    public void setCheckedListener(@Nullable CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    public void setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
        notifyDataSetChanged();
    }

    /**
     * The metric index of a spinner position, or -1 when the position holds no metric.
     */
    public int toMetricPosition(int position) {
        // Positions map one to one onto metrics. With three metrics, position 2 gives 2, while 3
        // or -1 give -1.
        return position >= 0 && position < getCount() ? position : -1;
    }

    /**
     * Relies on ArrayAdapter.getPosition, which finds the metric by equals and returns -1 when no
     * item matches.
     */
    public int getMetricIndex(@NonNull MetricInfo metric) {
        return getPosition(metric);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        MetricInfo metric = getItem(position);
        ((TextView) view.findViewById(R.id.spinner_metric)).setText(metric == null ? "" : metric.getName());
        CompoundButton percentSwitch = view.findViewById(R.id.spinner_percent);
        // The old listener is cleared first; otherwise setChecked on a reused view would fire it
        // and report a change the user never made.
        percentSwitch.setOnCheckedChangeListener(null);
        percentSwitch.setChecked(checked);
        percentSwitch.setEnabled(switchEnabled);
        // Updates the stored state before notifying, so a later rebind shows the user's choice
        // rather than reverting it.
        percentSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            checked = isChecked;
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(isChecked);
            }
        });
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses the given view when there is one. Otherwise it inflates the platform drop-down
        // item, whose root is a text view, which makes the cast hold.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        MetricInfo metric = getItem(position);
        view.setText(metric == null ? "" : metric.getName());
        return view;
    }
}
