package app.telemetry.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.jetbrains.annotations.NotNull;

/**
 * UTF-8 percent-encoding that leaves only letters, digits and - _ . as they are, so a space
 * becomes %20 and the result fits an event query.
 */
public final class UrlEncoder {
    public static final UrlEncoder INSTANCE = new UrlEncoder();

    private UrlEncoder() {
    }

    @NotNull
    public final String encode(@NotNull String value) {
        try {
            // URLEncoder writes a space as + and keeps *; both are rewritten, e.g. "a b*" becomes
            // a%20b%2A.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
