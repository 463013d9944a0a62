package com.yandex.pulse.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/*
 * Reads performance metrics from /proc/[pid]
 */
class ProcPidReader {
    private static final File procRoot = new File("/proc");

    private File pidDir;

    public ProcPidReader(int pid) {
        this.pidDir = new File(procRoot, Integer.toString(pid));
    }

    /**
     * Returns -1 only when the status file cannot be opened. A status file without a VmSwap line
     * yields 0 from the parser.
     */
    private long readVmSwap() {
        File statusFile = new File(pidDir, "status");
        try (FileReader reader = new FileReader(statusFile)) {
            return VmSwapParser.readSwapBytes(reader);
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean exists() {
        return pidDir.isDirectory();
    }

    /**
     * cmdline holds NUL-separated arguments, and the first one is the process name. For example,
     * "com.app:svc\0--flag" gives "com.app:svc".
     */
    public String readCmdline() {
        String line = readFile("cmdline");
        if (line == null) {
            return null;
        }

        int nullPos = line.indexOf('\0');
        return nullPos < 0 ? line : line.substring(0, nullPos);
    }

    /**
     * Fields that could not be read keep the Builder defaults.
     */
    public ProcessSnapshot readStats() {
        ProcessSnapshot.Builder snapshot = new ProcessSnapshot.Builder();
        readStat(snapshot);
        readStatm(snapshot);
        return snapshot.build();
    }

    /**
     * If stat is unreadable or unparsable, cpuTicks and threadCount stay at -1. parse returns the
     * shared unknown instance on failure, so this check works by identity.
     */
    private void readStat(ProcessSnapshot.Builder snapshot) {
        String line = readFile("stat");
        if (line == null) {
            return;
        }

        ProcStatParser.ProcStat procStat = ProcStatParser.parse(line);
        if (ProcStatParser.ProcStat.unknown.equals(procStat)) {
            return;
        }

        snapshot.cpuTicks = procStat.cpuTime;
        snapshot.threadCount = procStat.threadCount;
    }

    /**
     * memoryBytes is set only when both statm and status are readable; otherwise it stays
     * Long.MIN_VALUE. Example: 50 MB resident, 20 MB shared and 4 MB swap give 34 MB.
     */
    private void readStatm(ProcessSnapshot.Builder snapshot) {
        String line = readFile("statm");
        if (line == null) {
            return;
        }

        ProcStatmParser.ProcStatm procStatm = ProcStatmParser.parse(line);
        if (ProcStatmParser.ProcStatm.unknown.equals(procStatm)) {
            return;
        }

        long swapPssBytes = readVmSwap();
        if (swapPssBytes == -1) {
            return;
        }
        /* Fields of /proc/[pid]/statm:
         *  size       (1) total program size (pages)                      (same as VmSize in status)
         *  resident   (2) size of memory portions (pages)                 (same as VmRSS in status)
         *  shared     (3) number of pages that are shared                 (i.e. backed by a file)
         *  trs        (4) number of pages that are 'code'                 (not including libs; broken,
         *                                                                includes data segment)
         *  lrs        (5) number of pages of library                      (always 0 on 2.6)
         *  drs        (6) number of pages of data/stack                   (including libs; broken,
         *                                                                includes library text)
         *  dt         (7) number of dirty pages                           (always 0 on 2.6)
         */

        // Private Memory Footprint is calculated as: PrivateClean + PrivateDirty + swap_pss.
        snapshot.memoryBytes = procStatm.residentBytes - procStatm.sharedBytes + swapPssBytes;
    }

    /**
     * Only the first line is read. Returns null on any failure, including when the process has
     * exited.
     */
    private String readFile(String fileName) {
        File file = new File(pidDir, fileName);
        try (FileReader reader = new FileReader(file)) {
            BufferedReader bufferedReader = new BufferedReader(reader);
            return bufferedReader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
