/*
 * Finds the name of the current process so code can tell the app's main process from its other
 * processes. It first reads the kernel's command line for the pid and falls back to scanning
 * ActivityManager's running processes. Either failure is reported as an error event through
 * ReportDispatcher, and if both fail an IllegalStateException is thrown.
 */
package ru.yandex.metrica.tracking;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

public class ProcessUtils {
    @SuppressWarnings("SameParameterValue")
    @NonNull
    public static String getCurrentProcessName(@NonNull final Context context) {
        int pid = android.os.Process.myPid();
        String processName = readCmdline(pid, context);
        if (processName == null) {
            processName = getProcessNameFromActivityManager(pid, context);
        }
        if (processName == null) {
            throw new IllegalStateException("getCurrentProcessName() failed!");
        }
        return processName;
    }

    /**
     * The application's processName is the main process name, so any other process, such as one
     * named with a ":suffix", returns false.
     */
    public static boolean isMainProcess(@NonNull Context context) {
        final String packageName = context.getApplicationInfo().processName;
        return getCurrentProcessName(context).equals(packageName);
    }

    @Nullable
    private static String readCmdline(int pid, @NonNull final Context context) {
        Reader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(new File("/proc/" + pid + "/cmdline")), "iso-8859-1"));

            int c;
            StringBuilder processName = new StringBuilder();
            // Stops at the first NUL byte, which ends the first command-line argument, or at end
            // of stream (-1). Only that first argument, the process name, is kept. An empty file
            // yields an empty string rather than null, so the ActivityManager fallback is not
            // tried in that case.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (IOException e) {
            // A read failure is reported and the method returns null, which makes the caller try
            // ActivityManager.
            ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.processDetectedEvent(e.getMessage()));
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.processDetectedEvent(e.getMessage()));
                }
            }
        }
        return null;
    }

    /**
     * Linear scan of the running processes for a matching pid. If none matches, an error event is
     * dispatched and null is returned.
     */
    @Nullable
    private static String getProcessNameFromActivityManager(int pid, @NonNull final Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.processDetectedEvent("getRunningAppProcesses() failed"));
        return null;
    }
}
