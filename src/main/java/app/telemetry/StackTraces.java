/*
 * Renders a Throwable and its cause chain as text, either in full via printStackTrace or trimmed:
 * the first throwables in the chain get a capped number of frames each, the middle of the chain is
 * reduced to a count, and the root cause is printed in full. getStackTraceString and
 * getStackTraceWithDepth fix depth at 1 and frames at 4.
 */
package app.telemetry;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class StackTraces {
    public static final StackTraces INSTANCE = new StackTraces();

    private StackTraces() {
    }
    /**
     * Returns the stack trace of the given throwable, limited to a cause depth of 1.
     *
     * @param throwable The throwable to format.
     * @return The formatted stack trace.
     */
    public static final String getStackTraceString(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return getStackTraceWithDepth(throwable, 1);
    }

    public static final String getFullStackTrace(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stackTrace, "stringWriter.toString()");
        return stackTrace;
    }

    public static final String getStackTraceWithDepth(Throwable throwable, int depth) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return getStackTraceWithLimits(throwable, depth, 4);
    }

    /**
     * Formats up to {@code depth} causes with at most {@code frames} frames each, then the last
     * cause in full. A depth of -1 returns the full stack trace.
     */
    public static final String getStackTraceWithLimits(Throwable throwable, int depth, int frames) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // Only -1 means unlimited; other negative depths simply skip the trimmed loop below.
        if (-1 == depth) {
            return getFullStackTrace(throwable);
        }
        Writer stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // d ends as the chain length minus one, e.g. 3 for A→B→C→D, and caps depth so the trimmed
        // loop never walks past the root.
        int d = -1;
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            d++;
        }
        if (d < depth) {
            depth = d;
        }
        Throwable cause = throwable;
        // Each pass prints a throwable's toString and at most frames frames, then a "Caused by: "
        // prefix that the next output completes.
        while (cause != null && depth > 0) {
            printWriter.println(cause.toString());
            StackTraceElement[] stackTrace = cause.getStackTrace();
            int printed = Math.min(stackTrace.length, frames);
            for (int i = 0; i < printed; i++) {
                printWriter.println(Intrinsics.stringPlus("\tat ", stackTrace[i]));
            }
            cause = cause.getCause();
            depth--;
            printWriter.print("Caused by: ");
        }
        // Walks from where the trimmed part stopped down to the root, counting skipped links; for
        // A→B→C→D with depth 1 this skips B and C, gives 2, and leaves cause at D.
        int chainCount = 0;
        while ((cause == null ? null : cause.getCause())!=null) {
            chainCount+=1;
            cause = cause.getCause();
        }
        if (chainCount != 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format(Locale.US, "... %d intermediate causes were omitted.", Arrays.copyOf(new Object[]{Integer.valueOf(chainCount)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            printWriter.println(format);
        }
        if (cause != null) {
            Logger.logValues("Expected null cause", null, cause.getCause());
            if (chainCount != 0) {
                printWriter.print("Caused by: ");
            }
            // printStackTrace keeps every frame, so a throwable with no cause and depth 1 comes
            // out as its full trace.
            cause.printStackTrace(printWriter);
        }
        String stringWriter2 = stringWriter.toString();
        printWriter.close();
        return stringWriter2;
    }
}
