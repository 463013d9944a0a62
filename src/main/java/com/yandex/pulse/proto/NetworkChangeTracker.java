package com.yandex.pulse.proto;

/**
 * Writes the connection type into a report, marked ambiguous when it changed since the previous
 * report.
 */
class NetworkChangeTracker {
    private int state;
    private boolean ambiguous;

    NetworkChangeTracker(NetworkStateMonitor monitor) {
        // The starting state, so the first change compares against it.
        this.state = monitor.getState();
    }

    void onStateChange(int newState) {
        if (newState != state) {
            // Stays set until the next report, however many changes happen in between.
            ambiguous = true;
            state = newState;
        }
    }

    void populateReport(PulseReport summary) {
        summary.timing = new PulseReport.Flags();
        summary.timing.enabled = ambiguous;
        summary.timing.level = state;
        // Cleared after writing, so each report covers only its own interval.
        ambiguous = false;
    }
}
