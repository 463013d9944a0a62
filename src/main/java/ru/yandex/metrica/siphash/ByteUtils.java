package ru.yandex.metrica.siphash;

class ByteUtils {
    // Bytes are not masked, so negative bytes sign-extend into the higher bits.
    public static long readLongLE(byte[] b, int off) {
        return ((long) b[off])
                | ((long) b[off + 1]) << 8
                | ((long) b[off + 2]) << 16
                | ((long) b[off + 3]) << 24
                | ((long) b[off + 4]) << 32
                | ((long) b[off + 5]) << 40
                | ((long) b[off + 6]) << 48
                | ((long) b[off + 7]) << 56;
    }

    /**
     * Matches Long.rotateLeft for b from 1 to 63. The callers use 13, 16, 17, 21 and 32.
     */
    public static long rotateLeft(long x, int b) {
        return (x << b) | (x >>> (64 - b));
    }
}
