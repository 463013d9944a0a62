package ru.yandex.metrica.timing;

import androidx.annotation.NonNull;

/**
 * Closed set of timing points: the private constructor allows only these constants. The name is
 * the metric key ElapsedTimer reports under.
 */
public final class TimingPoint {
    @NonNull
    public static final TimingPoint APP_STARTUP = new TimingPoint("Ui.AppStartup");
    public static final TimingPoint COUNTER_LIST_STARTUP = new TimingPoint("Ui.CounterListActivityStartup");

    /**
     * A name of the timing point
     */
    @NonNull
    private final String name;

    /**
     * Constructor.
     *
     * @param name Timing point name
     */
    private TimingPoint(@NonNull final String name) {
        this.name = name;
    }

    /**
     * Returns timing point name
     *
     * @return Timing point name
     */
    @NonNull
    public String getName() {
        return name;
    }
}
