/*
 * Maps an HTTP status code to a Response.Status, giving exact constants for a few common codes and
 * class-wide constants otherwise.
 */
package app.telemetry;

/**
 * Convert an HTTP status code to a {@link Response.Status}.
 */
public final class HttpResponseMapper {

	public static final Response.Status forCode(int code) {
		return mapCode(code);
	}

	/**
	 * Exact matches are tested before ranges, so 404 maps to HTTP_RESPONSE_404 while 418 falls to
	 * HTTP_RESPONSE_4XX; codes below 200 or from 600 up, such as 101, give HTTP_RESPONSE_OTHER.
	 */
	private static final Response.Status mapCode(int code) {
		return
				(code == 200) ? Response.Status.HTTP_RESPONSE_200 : (code == 301) ? Response.Status.HTTP_RESPONSE_301 : (code == 302) ? Response.Status.HTTP_RESPONSE_302 : (code == 403) ? Response.Status.HTTP_RESPONSE_403 : (code == 404) ? Response.Status.HTTP_RESPONSE_404 : (code == 408) ? Response.Status.HTTP_RESPONSE_408 : (code == 413) ? Response.Status.HTTP_RESPONSE_413 : (code == 500) ? Response.Status.HTTP_RESPONSE_500 : (code == 503) ? Response.Status.HTTP_RESPONSE_503 : (200 <= code && code < 300) ? Response.Status.HTTP_RESPONSE_2XX : (300 <= code && code < 400) ? Response.Status.HTTP_RESPONSE_3XX : (400 <= code && code < 500) ? Response.Status.HTTP_RESPONSE_4XX : (500 <= code && code < 600) ? Response.Status.HTTP_RESPONSE_5XX : Response.Status.HTTP_RESPONSE_OTHER;
	}
}
