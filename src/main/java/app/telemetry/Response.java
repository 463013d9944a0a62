/*
 * Wraps the integer status code of one upload reply and turns it into a Status through
 * HttpResponseMapper each time getStatus is called.
 */
package app.telemetry;

import org.jetbrains.annotations.NotNull;

/**
 * The server's reply to an upload, reduced to its status code.
 */
public class Response implements UploadResult {
    private final int statusCode;

    public Response(int statusCode) {
        this.statusCode = statusCode;
    }

    @NotNull
    public final Status getStatus() {
        return HttpResponseMapper.forCode(this.statusCode);
    }

    /**
     * Specific codes, the 2XX to 5XX classes and OTHER; which code lands on which value is decided
     * by HttpResponseMapper.
     */
    public enum Status {
        HTTP_RESPONSE_200,
        HTTP_RESPONSE_301,
        HTTP_RESPONSE_302,
        HTTP_RESPONSE_403,
        HTTP_RESPONSE_404,
        HTTP_RESPONSE_408,
        HTTP_RESPONSE_413,
        HTTP_RESPONSE_500,
        HTTP_RESPONSE_503,
        HTTP_RESPONSE_2XX,
        HTTP_RESPONSE_3XX,
        HTTP_RESPONSE_4XX,
        HTTP_RESPONSE_5XX,
        HTTP_RESPONSE_OTHER
    }
}
