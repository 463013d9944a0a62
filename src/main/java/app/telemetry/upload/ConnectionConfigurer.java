package app.telemetry.upload;

import java.net.HttpURLConnection;
import org.jetbrains.annotations.NotNull;

/**
 * Caller settings applied to each upload connection before it is sent.
 */
public interface ConnectionConfigurer {

    /**
     * The connection has not been sent yet, so settings made here still apply.
     */
    void configure(@NotNull HttpURLConnection connection);
}
