/*
 * Hashes a string's UTF-8 bytes with SHA-256 and renders the 32-byte digest as unpadded, URL-safe
 * Base64 on one line.
 */
package com.yandex.passport.support.misc;

import android.util.Base64;

import androidx.annotation.CheckResult;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Encoder {

    public static final String DIGEST_ALGORITHM = "SHA-256";
    public static final String CHARSET_NAME = "utf8";

    public static final Sha256Encoder INSTANCE = new Sha256Encoder();

    @CheckResult
    public static final String sha256Base64(String source) {
        try {
            MessageDigest instance = MessageDigest.getInstance(DIGEST_ALGORITHM);
            Charset charset = Charset.forName(CHARSET_NAME);
            // A null source throws NullPointerException here.
            byte[] bytes = source.getBytes(charset);
            byte[] digest = instance.digest(bytes);
            return Sha256Encoder.INSTANCE.encodeBase64(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public final String encodeBase64(byte[] byteArray) {
        // URL-safe Base64 uses - and _ instead of + and /. With no padding and no wrap, a 32-byte
        // digest gives exactly 43 characters.
        String s = Base64.encodeToString(byteArray, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return s;
    }
}
