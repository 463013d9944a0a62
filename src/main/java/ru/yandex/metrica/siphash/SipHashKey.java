/*
 * Holds a 16-byte key, rejecting null or any other length with a RuntimeException, and exposes
 * bytes 0 to 7 and 8 to 15 as little-endian longs.
 */
package ru.yandex.metrica.siphash;

public class SipHashKey {

    private final byte[] key;

    public SipHashKey(byte[] key) {
        if (key == null || key.length != 16) {
            throw new RuntimeException("SipHash key must be 16 bytes");
        }
        this.key = key;
    }

    long getFirstHalf() {
        return ByteUtils.readLongLE(this.key, 0);
    }

    long getSecondHalf() {
        return ByteUtils.readLongLE(this.key, 8);
    }
}
