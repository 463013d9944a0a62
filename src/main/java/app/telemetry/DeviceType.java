/*
 * Lists the device kinds a report config can carry as its platform, each tied to a fixed lowercase
 * string that getValue returns.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

public enum DeviceType {
    PHONE("touch"),
    TABLET("pad"),
    APP("app"),
    TV("tv"),
    TVAPP("tvapp"),
    STATION("station"),
    UNSUPPORTED("unsupported");


    private final String value;

    private DeviceType(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
