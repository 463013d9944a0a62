/*
 * Parses one line of /proc/[pid]/statm into resident and shared sizes in bytes. A missing or
 * non-numeric field returns the shared unknown sentinel (-1, -1).
 */
package com.yandex.pulse.process;

import com.yandex.pulse.proto.DeviceInfo;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class ProcStatmParser {
    static ProcStatm parse(String line) {
        StringTokenizer st = new StringTokenizer(line, " ");
        try {
            // Skips the first field (total size); the next two are the resident and shared page
            // counts.
            st.nextToken();
            long residentBytes = Long.parseLong(st.nextToken());
            long sharedBytes = Long.parseLong(st.nextToken());

            long pageSize = DeviceInfo.pageSize();
            // Page counts become bytes by multiplying by the device page size, e.g. 1000 pages *
            // 4096 = 4096000 bytes.
            return new ProcStatm(residentBytes * pageSize, sharedBytes * pageSize);
        } catch (NoSuchElementException | NumberFormatException e) {
            return ProcStatm.unknown;
        }
    }

    static final class ProcStatm {
        public static final ProcStatm unknown = new ProcStatm(-1, -1);

        public final long residentBytes;
        public final long sharedBytes;

        ProcStatm(long residentBytes, long sharedBytes) {
            this.residentBytes = residentBytes;
            this.sharedBytes = sharedBytes;
        }
    }
}
