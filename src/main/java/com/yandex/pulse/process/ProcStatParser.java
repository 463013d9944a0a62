package com.yandex.pulse.process;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/* package */ class ProcStatParser {
    public static ProcStat parse(String line) {
        // Fields are split on single spaces, which assumes tcomm (field 2) has no spaces;
        // otherwise every later field shifts.
        StringTokenizer st = new StringTokenizer(line, " ");
        try {
            long cpuTicks = parseCpuTime(st);
            int threadCount = parseThreadCount(st);
            return new ProcStat(cpuTicks, threadCount);
        } catch (NoSuchElementException | NumberFormatException e) {
            return ProcStat.unknown;
        }
    }

    private static long parseCpuTime(StringTokenizer st)
            throws NoSuchElementException, NumberFormatException {
        /* Fields of /proc/[pid]/stat:
         *  pid          (1)  process id
         *  tcomm        (2)  filename of the executable
         *  state        (3)  R is running, S is sleeping, D is sleeping in an
         *                    uninterruptible wait, Z is zombie, T is traced or stopped
         *  ppid         (4)  process id of the parent process
         *  pgrp         (5)  pgrp of the process
         *  sid          (6)  session id
         *  tty_nr       (7)  tty the process uses
         *  tty_pgrp     (8)  pgrp of the tty
         *  task->flags  (9)  task flags
         *  min_flt      (10) number of minor faults
         *  cmin_flt     (11) number of minor faults with child's
         *  maj_flt      (12) number of major faults
         *  cmaj_flt     (13) number of major faults with child's
         *  utime        (14) user mode jiffies,  in clock ticks <- CPU usage
         *  stime        (15) kernel mode jiffies, in clock ticks <- CPU usage
         *  cutime       (16) user mode jiffies with child's,     in clock ticks <- CPU usage
         *  cstime       (17) kernel mode jiffies with child's,   in clock ticks <- CPU usage
         *  priority     (18) the standard nice value, plus fifteen
         *  nice         (19) nice value
         *  num_threads  (20) ---- <- Thread count
         */

        for (int i = 0; i < 13; ++i) {
            st.nextToken();
        }
        // The 13 skipped tokens are fields 1-13, so this reads field 14. The sum includes
        // waited-for children; for example, 120 + 30 + 0 + 0 = 150 ticks.
        long utime = Long.parseLong(st.nextToken());
        long stime = Long.parseLong(st.nextToken());
        long cutime = Long.parseLong(st.nextToken());
        long cstime = Long.parseLong(st.nextToken());
        return utime + stime + cutime + cstime;
    }

    /**
     * The tokenizer is positioned after field 17, so fields 18 and 19 are skipped and field 20 is
     * read.
     */
    private static int parseThreadCount(StringTokenizer st)
            throws NoSuchElementException, NumberFormatException {
        st.nextToken();
        st.nextToken();
        return Integer.parseInt(st.nextToken());
    }

    /* package */ static final class ProcStat {
        /**
         * Shared failure instance; callers compare against it by identity.
         */
        public static final ProcStat unknown = new ProcStat(-1, -1);

        public final long cpuTime;
        public final int threadCount;

        /* package */ ProcStat(long cpuTime, int threadCount) {
            this.cpuTime = cpuTime;
            this.threadCount = threadCount;
        }
    }
}
