/*
 * Runs EventUploader against a local HttpServer that records each request and answers 503. The
 * first test builds a fatal error event through ReporterConfig, checks the exact posted body and
 * checks that the 503 maps to its status. The second test checks two failures: a URL without a
 * scheme yields an UploadFailures, and a port with no listener yields a Response whose status is
 * OTHER.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.telemetry.builders.ErrorBuilder;
import app.telemetry.upload.UploadFailures;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EventUploaderTest {
    private HttpServer server;
    /**
     * Filled on the server's thread and read on the test thread, hence the copy-on-write lists.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final List<UploadResult> results = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back when the upload URL is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clck/click", exchange -> {
            bodies.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the reply with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        // The upload URL is static, so each test run re-points it at its own server.
        EventUploader.setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/clck/click");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void errorEventIsPostedAndTheReplyStatusMapped() {
        // The sender uploads and waits for the result, so results is filled by the time send
        // returns.
        ReporterConfig config = ReporterConfig.newBuilder("proj", "1.0", payload -> results.add(ReporterConfig.uploadEventAndWaitResult(payload)))
                .setPlatform(DeviceType.PHONE).setUserAgent("ua").build();
        ErrorBuilder event = config.buildEvent("boom it");
        event.setLevel(LogLevel.FATAL);
        event.setStackTrace("at A*");
        // A variable with a null value is left out of vars, as the expected body shows.
        event.addGenericVariable("skipped", null);
        event.send();

        assertEquals(List.of("POST /projectName=proj/version=1.0/platform=touch/userAgent=ua/level=fatal/vars=message=boom%20it,stackTrace=at%20A%2A/*"), bodies);
        assertEquals(Response.Status.HTTP_RESPONSE_503, ((Response) results.get(0)).getStatus());
    }

    @Test
    public void failedUploadsGiveAFailureOrAStatuslessResponse() throws Exception {
        Throwable[] handled = new Throwable[1];
        EventUploader.setUploadUrl("no-scheme");
        // A URL without a scheme fails before any connection: the handler gets the
        // MalformedURLException and the returned UploadFailures holds the same object.
        UploadResult failure = EventUploader.INSTANCE.upload("/a=b/*", (message, e) -> handled[0] = e);
        assertTrue(handled[0] instanceof MalformedURLException);
        assertSame(handled[0], ((UploadFailures) failure).getError());

        int closedPort;
        // Opening and closing the socket yields a port with no listener, and the refused
        // connection still gives a Response, with null accepted as the handler.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        EventUploader.setUploadUrl("http://127.0.0.1:" + closedPort + "/");
        assertEquals(Response.Status.HTTP_RESPONSE_OTHER, ((Response) EventUploader.INSTANCE.upload("/a=b/*", null)).getStatus());
    }
}
