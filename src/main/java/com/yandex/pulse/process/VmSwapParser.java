/*
 * Scans /proc/[pid]/status text line by line for the VmSwap line and returns its kilobyte value in
 * bytes. For example, "VmSwap:      12 kB" gives 12288.
 */
package com.yandex.pulse.process;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VmSwapParser {

    /**
     * The anchors require the whole line to match, including the exact " kB" suffix.
     */
    private static final Pattern VM_SWAP_PATTERN = Pattern.compile(
        "^VmSwap:\\s+([0-9]+) kB$"
    );

    static long readSwapBytes(Reader inputReader) {
        try {
            BufferedReader reader = new BufferedReader(inputReader);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = VM_SWAP_PATTERN.matcher(line);
                    if (matcher.find()) {
                        long swapKb = Long.parseLong(matcher.group(1));
                        return swapKb * 1024;
                    }
                }
            } finally {
                // Closing the BufferedReader also closes the reader passed in.
                reader.close();
            }
        } catch (Exception e) {
        }
        // Returns 0 both when no VmSwap line exists and when reading or parsing fails, so callers
        // cannot tell these cases from zero swap.
        return 0;
    }
}
