/*
 * An event processor that also reports crashes. On the first setData that finds both crash
 * directories, it starts a CrashFileWatcher with itself as the listener. Each crash file's JSON is
 * then sent through the reporter as an exception.
 */
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.text.TextUtils;

import com.yandex.metrica.rtm.client.CrashesDirectoryProvider;

import java.io.File;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class MainReporterEventProcessor extends ReporterEventProcessor implements CrashFileListener {

    private static final String TAG = "[MainEventProcessor]";

    private final CrashesDirectoryProvider crashesDirectoryProvider;
    private CrashFileWatcher crashFileWatcher;

    public MainReporterEventProcessor(
            Context context,
            Executor executor,
            DefaultValuesProvider configProvider,
            CrashesDirectoryProvider crashesDirectoryProvider
                                        ) {
        // The public constructor builds its own RtmReporter, while the package-level one accepts a
        // ready reporter.
        this(
                context,
                crashesDirectoryProvider,
                new RtmReporter(
                        context,
                        executor,
                        configProvider
                )
            );
    }

    MainReporterEventProcessor(Context context,
                               CrashesDirectoryProvider crashesDirectoryProvider,
                               RtmReporter reporter) {
        super(context, reporter);
        this.crashesDirectoryProvider = crashesDirectoryProvider;
    }

    @Override
    public void onNewCrash(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                // Example: {"message":"NPE"} is sent with message "NPE" and an empty exception
                // text. A missing message becomes "Unhandled exception", and malformed JSON is
                // dropped silently.
                JSONObject json = new JSONObject(content);
                reporter.sendException(
                        json.optString("message", "Unhandled exception"),
                        json.optString("exception", "")
                );
            }
        } catch (Throwable ex) {
        }
    }

    @Override
    protected void setData(String json) {
        super.setData(json);
        // The watcher is started after the base class has taken the data, and the check repeats on
        // every call.
        maybeStartWatching();
    }

    private void maybeStartWatching() {
        // The watcher is created at most once. If either directory is null, it stays null and the
        // next setData tries again.
        if (crashFileWatcher == null) {
            File crashDirectory =
                    this.crashesDirectoryProvider.getCrashesDirectory(context);
            File crashTriggerDirectory =
                    this.crashesDirectoryProvider.getCrashesTriggerDirectory(context);
            if (crashDirectory != null && crashTriggerDirectory != null) {
                crashFileWatcher = new CrashFileWatcher(
                        crashDirectory, crashTriggerDirectory, this
                                                        );
                // startWatching also processes crash files already on disk, which calls onNewCrash
                // on this thread before returning.
                crashFileWatcher.startWatching();
            }
        }
    }
}
