package com.yandex.metrica.rtm.service;

/**
 * Receives the text of each non-empty crash file that CrashFileWatcher reads.
 */
public interface CrashFileListener {

    /**
     * content is never empty, because the watcher skips empty files before calling.
     */
    void onNewCrash(String content);
}
