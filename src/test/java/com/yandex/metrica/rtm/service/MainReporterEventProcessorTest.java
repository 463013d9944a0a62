/*
 * Feeds action bundles to MainReporterEventProcessor and checks the bodies that reach a local
 * upload server. The processor runs its work on the calling thread, reads "version" from a lookup,
 * and takes its crash and trigger folders from a temporary directory. The tests show that nothing
 * is sent until SET_DATA gives a project name, and they check how crash files, events and errors
 * are encoded.
 */
package com.yandex.metrica.rtm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import app.telemetry.EventUploader;
import com.sun.net.httpserver.HttpServer;
import com.yandex.metrica.rtm.client.CrashesDirectoryProvider;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainReporterEventProcessorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private File crashes;
    private File triggers;
    private MainReporterEventProcessor processor;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context takes every path and answers 200 with no body.
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The upload URL is static, so it is pointed at this test's server before the processor is
        // built.
        EventUploader.setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        crashes = tmp.newFolder("crashes");
        // Not created here; the first test checks that the processor makes it.
        triggers = new File(tmp.getRoot(), "triggers");
        // Runnable::run runs each task at once on the caller's thread, so uploads are done when
        // reportData returns, and only the "version" key has a value, "2.0".
        processor = new MainReporterEventProcessor(RuntimeEnvironment.getApplication(), Runnable::run,
                key -> key.equals("version") ? "2.0" : null,
                new CrashesDirectoryProvider() {
                    @Override
                    public File getCrashesDirectory(Context context) {
                        return crashes;
                    }

                    @Override
                    public File getCrashesTriggerDirectory(Context context) {
                        return triggers;
                    }
                });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void send(String action, String json) {
        Bundle bundle = new Bundle();
        // Each action name is the short name after this common prefix.
        bundle.putString("action", "com.yandex.metrica.rtm." + action);
        bundle.putString("data", json);
        processor.reportData(bundle);
    }

    @Test
    public void crashFileBecomesAnExceptionReportOnceDataIsSet() throws Exception {
        File crash = new File(crashes, "c1");
        // The crash file is in place before SET_DATA, and it is turned into a report only once the
        // project name is known.
        Files.write(crash.toPath(), "{\"exception\":\"IllegalStateException: x\"}".getBytes(StandardCharsets.UTF_8));
        send("SET_DATA", "{\"projectName\":{\"value\":\"app\"}}");

        // The crash's exception text becomes the stackTrace, with ':' as %3A, under the message
        // "Unhandled exception".
        assertEquals(List.of("/projectName=app/version=2.0/vars=message=Unhandled%20exception,stackTrace=IllegalStateException%3A%20x/*"), bodies);
        // The file is deleted after its report is sent, and the trigger folder is created.
        assertFalse(crash.exists());
        assertTrue(triggers.isDirectory());
    }

    @Test
    public void eventsAndErrorsCarryTheirFieldsAfterSetData() {
        // Sent before SET_DATA: the expected list has no body for it.
        send("REPORT_EVENT", "{\"eventName\":\"early\"}");
        send("SET_DATA", "{\"projectName\":{\"value\":\"app\"},\"platform\":{\"value\":\"pad\"}}");
        // "12.5" with type INT is sent as value=0 and type=integer, true as loggedIn=yes, and page
        // goes before name.
        send("REPORT_EVENT", "{\"eventName\":\"tap\",\"eventValue\":\"12.5\",\"eventValueType\":\"INT\",\"loggedIn\":true,\"page\":\"main\"}");
        // silent false is sent as no, and the generic variables follow the message inside vars.
        send("REPORT_ERROR", "{\"message\":\"bad\",\"level\":\"warn\",\"silent\":false,\"genericVariables\":{\"k\":\"v\"}}");

        assertEquals(List.of(
                "/projectName=app/version=2.0/platform=pad/page=main/name=tap/value=0/type=integer/loggedIn=yes/*",
                "/projectName=app/version=2.0/platform=pad/level=warn/silent=no/vars=message=bad,k=v/*"), bodies);
    }
}
