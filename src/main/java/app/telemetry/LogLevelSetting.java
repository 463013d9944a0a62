/*
 * Holds an integer log level that callers can read and replace.
 */
package app.telemetry;

public interface LogLevelSetting {
    int getLogLevel();

    void setLogLevel(int i);
}
