package com.yandex.metrica.rtm.client;

import android.content.Context;

import java.io.File;

/**
 * Handed in by the library's caller: where crash files are written, and where a file of the same
 * name announces each one. Either may be null while it is not known yet.
 */
public interface CrashesDirectoryProvider {

    /**
     * May return null while the directory is not known yet, so callers have to check.
     */
    File getCrashesDirectory(Context context);

    File getCrashesTriggerDirectory(Context context);
}
