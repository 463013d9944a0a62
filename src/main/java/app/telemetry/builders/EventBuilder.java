package app.telemetry.builders;

import app.telemetry.ReportBuilder;

/**
 * A named event with one typed value.
 */
public interface EventBuilder extends ReportBuilder {

    /**
     * Sent as a yes/no value; left out until this is called.
     */
    void setLoggedIn(boolean loggedIn);
}
