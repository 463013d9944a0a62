/*
 * Runs the process CPU monitor and the report uploader end to end against a loopback HTTP server.
 * The test makes its own JVM the only running app process and lets the monitor sample it while an
 * activity is shown and then stopped. It then starts the pulse manager, whose uploader posts the
 * gzipped report to the server. Both use Runnable::run as their executor, so their work runs on
 * the calling thread while the main looper's clock is advanced. The single captured body is
 * decoded and checked for the background CPU histogram and the resume histogram.
 */
package com.yandex.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpServer;
import com.yandex.pulse.process.ProcessCpuMonitor;
import com.yandex.pulse.proto.PulseInfo;
import com.yandex.pulse.proto.PulseManager;
import com.yandex.pulse.proto.StatsEntry;
import com.yandex.pulse.proto.StatsProto;
import com.yandex.pulse.proto.UploadCallback;
import com.yandex.pulse.proto.UploaderFactory;
import com.yandex.pulse.visibility.ProcessVisibilityMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class PulseTest {

    @Test
    public void cpuSampleReachesTheUploadedReport() throws Exception {
        // The server handles requests on its own threads, so the list must be synchronized.
        List<byte[]> uploads = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pulse", exchange -> {
            uploads.add(exchange.getRequestBody().readAllBytes());
            // A length of -1 sends status 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The test's own JVM is the sampled process: its name is the first word of its cmdline.
            String name = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline"))).split("\0")[0];
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            // The shadow activity manager reports one running process, this JVM under its real
            // pid, so the monitor can find it and read it.
            shadowOf(am).setProcesses(Collections.singletonList(
                    new ActivityManager.RunningAppProcessInfo(name, (int) ProcessHandle.current().pid(), null)));
            // The params map that process name to the suffix Jvm, which the report is expected to
            // show in the histogram app.Jvm.Background.
            new ProcessCpuMonitor(app, new ProcessVisibilityMonitor(app), Runnable::run,
                    new ProcessCpuMonitoringParams(Collections.singletonMap(name, "Jvm"))).register();

            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
            // Advancing the clock by 30 s with the activity shown gives the monitor time to
            // sample. Stopping the activity then moves the process to the background.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            activity.stop();
            shadowOf(Looper.getMainLooper()).idle();

            // Uses the address and port the server actually bound.
            String endpoint = "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/pulse";
            new PulseManager(app, Runnable::run, new PulseInfo("app", endpoint, "1.0", 4, null),
                    new HttpUploaderFactory(endpoint), "app").start(true);
            // Advancing the clock by another 15 s lets the scheduled upload run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

            assertEquals(1, uploads.size());
            // Each body is gzip-compressed protobuf, so it is unzipped first and then merged into
            // an empty StatsProto.
            StatsProto report = MessageNano.mergeFrom(new StatsProto(),
                    new GZIPInputStream(new ByteArrayInputStream(uploads.get(0))).readAllBytes());
            assertEquals(Long.valueOf(1), entry(report, "app.Jvm.Background").count);
            // One resume at start: a single sample in bucket [0, 1), its start and count left implicit.
            StatsEntry.Bucket[] resumeBuckets = entry(report, "app.AppResumeStatus").buckets;
            assertEquals(1, resumeBuckets.length);
            assertNull(resumeBuckets[0].start);
            assertEquals(Long.valueOf(1), resumeBuckets[0].end);
            assertNull(resumeBuckets[0].repeatCount);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Returns the first entry whose name matches exactly. A missing histogram fails the test with
     * its name in the message.
     */
    private static StatsEntry entry(StatsProto report, String name) {
        for (StatsEntry entry : report.entries) {
            if (name.equals(entry.name)) {
                return entry;
            }
        }
        throw new AssertionError("no histogram " + name);
    }

    /** Posts each report to the endpoint and hands back the response code. */
    private static final class HttpUploaderFactory implements UploaderFactory {
        private final String endpoint;

        HttpUploaderFactory(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public String getEndpoint() {
            return endpoint;
        }

        @Override
        public UploadCallback createUploader(String url, String mimeType, String encoding,
                                             UploadCallback.ErrorListener listener) {
            // Posts the payload to the url argument rather than to the stored endpoint;
            // setDoOutput makes HttpURLConnection send it as a POST with the given type and
            // encoding headers.
            return (payload, checksum) -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", mimeType);
                    connection.setRequestProperty("Content-Encoding", encoding);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(payload);
                    }
                    // The response code, 200 on success, goes to onError whatever its value, and
                    // any exception is reported as -1.
                    listener.onError(connection.getResponseCode());
                } catch (Exception e) {
                    listener.onError(-1);
                }
            };
        }
    }
}
