package ru.yandex.metrica.siphash;

/**
 * Bytes of a long, most significant first.
 */
class LongBytes {

    static byte[] toByteArray(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            // The cast keeps the low byte and filling runs from index 7, so 0x0102 gives six
            // zeros, then 1, 2.
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
