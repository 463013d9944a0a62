package com.yandex.pulse.histogram;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Name hashes for reports: 64 bits from MD5, 32 bits from SHA-1, over the UTF-8 bytes.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** First 8 bytes of the MD5 digest, big-endian. */
    public static long hash(String value) {
        byte[] digest = digest("MD5", value);
        long result = 0;
        for (int i = 0; i < 8; i++) {
            // & 0xff stops a negative byte's sign from filling the upper bits.
            result = (result << 8) | (digest[i] & 0xff);
        }
        return result;
    }

    /** First 4 bytes of the SHA-1 digest, little-endian. */
    public static int hashString(String value) {
        byte[] digest = digest("SHA-1", value);
        // digest[0] becomes the lowest byte.
        return (digest[0] & 0xff) | (digest[1] & 0xff) << 8 | (digest[2] & 0xff) << 16 | (digest[3] & 0xff) << 24;
    }

    private static byte[] digest(String algorithm, String value) {
        try {
            return MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5 and SHA-1, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
