/*
 * Gathers device facts for reports: memory size, processor count, CPU architecture, page size,
 * clock ticks, locale, model, OS version, build fingerprint and screen metrics. Each costly value
 * sits in its own nested holder class, so it is computed once, on first access, when the JVM
 * initialises that holder. On Lollipop and later, system values come from android.system.Os; on
 * older releases readSysconf reaches the same sysconf call through reflection, and memory can fall
 * back to /proc/meminfo. Screen metrics are built once from the first Context passed and cached
 * for all later calls.
 */
package com.yandex.pulse.proto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructUtsname;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {

    private static final AtomicReference<DisplayMetrics> cachedMetrics;

    static {
        cachedMetrics = new AtomicReference<DisplayMetrics>(null);
    }

    @SuppressWarnings("WeakerAccess")
    private static final class TotalMemory {
        /**
         * Because this holder is initialised on the first call to totalMemory(), the file read and
         * reflection in readTotalMemory run only then.
         */
        static final long totalMemory = readTotalMemory();
    }

    @SuppressWarnings("WeakerAccess")
    private static final class ProcessorCount {
        static final int processorCount = Runtime.getRuntime().availableProcessors();
    }

    @SuppressWarnings("WeakerAccess")
    private static final class Abi {
        /**
         * Kept in a holder so Os.uname, which needs Lollipop, runs only when abi() takes its
         * Lollipop branch.
         */
        static final String abi = readMachineArch();
    }

    @SuppressWarnings("WeakerAccess")
    private static final class PageSize {
        private static final long pageSize = readPageSize();
    }

    @SuppressWarnings("WeakerAccess")
    private static final class ClockTicks {
        static final long clockTicks = readClockTicks();
    }

    @SuppressWarnings("WeakerAccess")
    private static final class Fingerprint {
        static final String fingerprint;
        static {
            // Cuts the fingerprint to at most 128 characters; shorter values are kept whole.
            fingerprint = Build.FINGERPRINT.substring(0, Math.min(Build.FINGERPRINT.length(), 128));
        }
    }

    static long totalMemory() {
        return TotalMemory.totalMemory;
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static long readTotalMemory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final long pages = Os.sysconf(OsConstants._SC_PHYS_PAGES);
            final long pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
            // A -1 from sysconf means the value is unavailable; on this branch that leads to
            // returning 0, with no meminfo fallback.
            if (pages != -1L && pageSize != -1L) {
                // Physical memory in bytes: for example 500000 pages of 4096 bytes give
                // 2048000000.
                return pages * pageSize;
            }
        } else {
            long pages = readSysconf("_SC_PHYS_PAGES", -1L);
            final long pageSize = readSysconf("_SC_PAGESIZE", -1L);
            if (pages != -1L && pageSize != -1L) {
                return pages * pageSize;
            }
            // Fall back to the total reported in /proc/meminfo (in kB)
            final Pattern pattern = Pattern.compile("^MemTotal:\\s+([0-9]+) kB$");
            // The policy change lets /proc/meminfo be read on a thread that forbids disk reads;
            // the previous policy is restored in the finally block.
            final StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try (FileReader stream = new FileReader("/proc/meminfo");
                 BufferedReader reader = new BufferedReader(stream)) {
                while (true) {
                    String line = reader.readLine();
                    if (null == line) {
                        break;
                    }
                    Matcher match = pattern.matcher(line);
                    if (match.find()) {
                        // The value is in kB and is parsed as an int, so a number beyond int range
                        // throws and the method returns 0.
                        pages = Integer.parseInt(match.group(1));
                        // Only totals above 1024 kB are accepted, converted to bytes: 2048000 kB
                        // becomes 2097152000; a smaller first match stops the scan and yields 0.
                        if (pages > 1024) {
                            return pages * 1024;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                return 0L;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
        return 0L;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static String readMachineArch() {
        final StructUtsname uname = Os.uname();
        if (uname != null) {
            return uname.machine;
        }
        return Build.CPU_ABI;
    }

    private static final long readPageSize() {
        long pageSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
        } else {
            pageSize = readSysconf("_SC_PAGESIZE", -1L);
        }
        // A failed or missing sysconf result, negative or zero, is replaced with 4096 bytes.
        if (pageSize <= 0) {
            pageSize = 4096;
        }
        return pageSize;
    }

    private static long readClockTicks() {
        long clockTicks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
        } else {
            clockTicks = readSysconf("_SC_CLK_TCK", -1);
        }
        // Same rule for clock ticks, with 100 per second as the default.
        if (clockTicks <= 0) {
            clockTicks = 100;
        }
        return clockTicks;
    }

    static String locale() {
        final Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        final String country = locale.getCountry();
        // Appends the country only when set: English with US gives "en-US", a locale with no
        // country gives just "en".
        if (!country.isEmpty()) {
            language += "-" + country;
        }
        return language;
    }

    static String abi() {
        // Older releases use the build ABI directly, so the Abi holder and its uname call are
        // never loaded there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Abi.abi;
        }
        return Build.CPU_ABI;
    }

    static String model() {
        return Build.MODEL;
    }

    static int processorCount() {
        return ProcessorCount.processorCount;
    }

    static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    static String fingerprint() {
        return Fingerprint.fingerprint;
    }

    public static long pageSize() {
        return PageSize.pageSize;
    }

    public static long clockTicks() {
        return ClockTicks.clockTicks;
    }

    private static DisplayMetrics createDisplayMetrics(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // Double-checked locking: the lock-free read serves the common cached case, and the second
        // read inside the lock stops two threads from both creating metrics. Whichever context
        // arrives first decides the metrics reused afterwards.
        DisplayMetrics metrics = cachedMetrics.get();
        if (metrics == null) {
            synchronized (cachedMetrics) {
                metrics = cachedMetrics.get();
                if (metrics == null) {
                    metrics = createDisplayMetrics(context);
                    cachedMetrics.set(metrics);
                }
            }
        }
        return metrics;
    }

    static int screenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.heightPixels;
    }

    static float density(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.density;
    }

    static int screenWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }

    /**
     * Calls sysconf through libcore by reflection for releases without android.system.Os: the
     * constant named by name is read from libcore.io.OsConstants and passed to sysconf on the
     * Libcore.os instance. Any failure, such as a missing class or field, returns fallback
     * instead.
     */
    @SuppressWarnings("deprecation")
    private static long readSysconf(String name, long fallback) {
        try {
            final Class<?> osClass = Class.forName("libcore.io.OsConstants");
            final Field field = osClass.getField(name);
            final int fieldInt = field.getInt(null);
            final Class<?> libcoreClass = Class.forName("libcore.io.Libcore");
            final Class<?> osHandleClass = Class.forName("libcore.io.Os");
            final Field fieldOs = libcoreClass.getField("os");
            final Object os = fieldOs.get(null);
            final Method method = osHandleClass.getMethod("sysconf", Integer.TYPE);
            return (Long) method.invoke(os, fieldInt);
        } catch (Exception e) {
            return fallback;
        }
    }
}
