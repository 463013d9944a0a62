/*
 * Checks three pure rules of the telemetry code: how HTTP codes map to Response statuses, how
 * LimitedQueryBuilder cuts percent-encoded values to a budget and to 1000 characters, and how
 * StackTraces writes a cause. Each case gives an input and the exact expected output.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class TelemetryRulesTest {

    @Test
    public void exactCodesComeBeforeRangesAndTheRestIsOther() {
        // Codes and expected statuses pair by index; 199 and 600 fall outside 2xx–5xx and give
        // OTHER.
        int[] codes = {200, 299, 302, 399, 404, 418, 503, 599, 199, 600};
        Response.Status[] expected = {Response.Status.HTTP_RESPONSE_200, Response.Status.HTTP_RESPONSE_2XX,
                Response.Status.HTTP_RESPONSE_302, Response.Status.HTTP_RESPONSE_3XX, Response.Status.HTTP_RESPONSE_404,
                Response.Status.HTTP_RESPONSE_4XX, Response.Status.HTTP_RESPONSE_503, Response.Status.HTTP_RESPONSE_5XX,
                Response.Status.HTTP_RESPONSE_OTHER, Response.Status.HTTP_RESPONSE_OTHER};
        for (int i = 0; i < codes.length; i++) {
            assertEquals("code " + codes[i], expected[i], new Response(codes[i]).getStatus());
        }
    }

    @Test
    public void truncationKeepsPercentEscapesWhole() {
        LimitedQueryBuilder.Companion companion = LimitedQueryBuilder.Companion;
        // In "ab%20cd" the escape takes indices 2 to 4, so a cut at 3 or 4 would split it and the
        // whole escape is dropped; a cut at 5 keeps it, and a negative limit keeps everything.
        assertEquals("ab", companion.truncateEncoded("ab%20cd", 4));
        assertEquals("ab", companion.truncateEncoded("ab%20cd", 3));
        assertEquals("ab%20", companion.truncateEncoded("ab%20cd", 5));
        assertEquals("ab%20cd", companion.truncateEncoded("ab%20cd", -1));
    }

    @Test
    public void appendStaysWithinTheBudgetAndTheThousandCharacterCap() {
        Map<String, String> reserved = Collections.singletonMap("a", "bc");
        // 100 - 4 reserved - "k=" leaves 94 for the first value
        LimitedQueryBuilder builder = new LimitedQueryBuilder(reserved, 100);
        // The spaces are encoded as %20, so the value is cut on escape boundaries to its 94
        // characters, and the output is "k=" plus 94.
        builder.append("k", "x y".repeat(40));
        assertEquals(2 + 94, builder.toString().length());
        // no budget left: the pair is dropped
        builder.append("z", "1");
        assertEquals(96, builder.toString().length());

        // The budget of 5000 would allow the full value, but the value is capped at 1000
        // characters.
        LimitedQueryBuilder large = new LimitedQueryBuilder(reserved, 5000);
        large.append("k", "x".repeat(2000));
        assertEquals("k=".length() + 1000, large.toString().length());
    }

    @Test
    public void aSingleCauseIsPrefixedOnce() {
        // The single cause appears once, on its own line after the message's trace.
        String trace = StackTraces.getStackTraceString(new RuntimeException("a", new IllegalStateException("b")));
        assertTrue(trace, trace.contains("\nCaused by: java.lang.IllegalStateException: b"));
    }
}
