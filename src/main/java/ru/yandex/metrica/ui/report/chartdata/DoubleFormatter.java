/*
 * Adapts ValueFormatter.formatValue to the Formatter<Double> interface by fixing the Context and
 * FormatType at construction, so row builders can format any metric value with a single call.
 */
package ru.yandex.metrica.ui.report.chartdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.format.Formatter;
import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.meta.FormatType;

public class DoubleFormatter implements Formatter<Double> {
    @NonNull
    private final FormatType formatType;
    @NonNull
    private final Context context;

    public DoubleFormatter(@NonNull Context context, @NonNull FormatType formatType) {
        this.context = context;
        this.formatType = formatType;
    }

    @NonNull
    @Override
    public CharSequence format(@Nullable Double value) {
        // A null value is passed straight through, and ValueFormatter decides how it renders.
        return ValueFormatter.formatValue(context, formatType, value);
    }
}
