/*
 * Maps running app process names to their PIDs using ActivityManager. It returns an empty map when
 * the list is null or, on API 24 and later, when the failure is caused by DeadSystemException; any
 * other runtime failure propagates.
 */
package com.yandex.pulse.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.DeadSystemException;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

class RunningProcesses {
    public static Map<String, Integer> getProcessPids(Context context) {
        Map<String, Integer> procPids = new ArrayMap<>();

        List<ActivityManager.RunningAppProcessInfo> procs;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            procs = am.getRunningAppProcesses();
        } catch (RuntimeException e) {
            if (Build.VERSION.SDK_INT >= 24 && e.getCause() instanceof DeadSystemException) {
                return procPids;
            }
            throw e;
        }

        if (procs == null) {
            return procPids;
        }

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : procs) {
            int pid = appProcessInfo.pid;
            // Entries with PID 0 are skipped.
            if (pid != 0) {
                // If a name appears twice, the later entry overwrites the earlier one.
                procPids.put(appProcessInfo.processName, pid);
            }
        }
        return procPids;
    }
}
