/*
 * Watches a trigger directory for new files. For each one, it reads the file of the same name in
 * the crash directory, passes its text to the listener, and then deletes both files. startWatching
 * also drains crash files that existed before watching began. Event handling, the startup drain
 * and file processing are synchronized on the watcher, so an event arriving during the drain waits
 * until the drain ends.
 */
package com.yandex.metrica.rtm.service;

import android.os.FileObserver;
import android.text.TextUtils;

import com.yandex.metrica.rtm.filelock.LockedFileIo;

import java.io.File;

public class CrashFileWatcher extends FileObserver {

    private static final String TAG = "[CrashFileWatcher]";

    private final File crashDirectory;
    private final File crashTriggerDirectory;
    private final CrashFileListener crashFileListener;

    public CrashFileWatcher(File crashesDirectory,
                            File crashesTriggerDirectory,
                            CrashFileListener crashesListener) {
        // Only CREATE events in the trigger directory are observed; the crash directory itself is
        // not watched.
        super(crashesTriggerDirectory.getAbsolutePath(), CREATE);
        this.crashDirectory = crashesDirectory;
        this.crashTriggerDirectory = crashesTriggerDirectory;
        this.crashFileListener = crashesListener;
    }

    @Override
    public synchronized void onEvent(int event, String path) {
        // FileObserver passes the name relative to the watched directory, which is resolved
        // against both directories.
        if (event == CREATE && !TextUtils.isEmpty(path)) {
            // instance in trigger directory
            File crashTriggerFile = new File(crashTriggerDirectory, path);
            // instance in crash directory
            File crashFile = new File(crashDirectory, crashTriggerFile.getName());
            processCrashFile(crashFile, crashTriggerFile);
        }
    }

    @Override
    public synchronized void startWatching() {
        prepareCrashFolder(crashTriggerDirectory);
        // The crash files are listed before the observer starts. A trigger created afterwards is
        // handled by onEvent, which blocks until this synchronized method returns.
        File[] crashedPaths = crashDirectory.listFiles();
        super.startWatching();
        if (crashedPaths != null) {
            for (File crashPath: crashedPaths) {
                File crashTriggerFile =
                        new File(crashTriggerDirectory, crashPath.getName());
                processCrashFile(crashPath, crashTriggerFile);
            }
        }
    }

    private void deleteFiles(File crashFile, File triggerFile) {
        crashFile.delete();
        triggerFile.delete();
    }

    private void prepareCrashFolder(File crashFolder) {
        // The folder is created when it is missing, or when a plain file stood at that path and
        // could be deleted; an existing directory is left alone.
        if (!crashFolder.exists() || (
                !crashFolder.isDirectory()
                        && crashFolder.delete()
        )) {
            //noinspection ResultOfMethodCallIgnored
            crashFolder.mkdirs();
        }
    }

    private synchronized void processCrashFile(File cacheFile, File triggerFile) {
        // Deletion runs even when the crash file is missing or empty, so a stray trigger file does
        // not stay behind.
        if (cacheFile.exists()) {
            String data;
            data = LockedFileIo.readTextLocked(cacheFile);
            // readTextLocked gives null on failure, and null or empty text is never passed to the
            // listener.
            if (!TextUtils.isEmpty(data)) {
                crashFileListener.onNewCrash(data);
            }
        }
        deleteFiles(cacheFile, triggerFile);
    }
}
