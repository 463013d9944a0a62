/*
 * Maps an X509Certificate to the digest of its encoded public key, using the MessageDigest
 * captured at construction. Each call runs one complete digest, and digest() resets the object
 * afterwards, so successive certificates are hashed independently.
 */
package com.yandex.passport.sso.accounts;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublicKeyHasher extends Lambda<byte[]> implements Function1<X509Certificate, byte[]> {
    public final MessageDigest $digest;

    public final byte[] invoke(X509Certificate x509Certificate) {
        Intrinsics.checkNotNullParameter(x509Certificate, "it");
        MessageDigest messageDigest = this.$digest;
        PublicKey publicKey = x509Certificate.getPublicKey();
        Intrinsics.checkNotNullExpressionValue(publicKey, "it.publicKey");
        // Only the encoded key bytes are hashed, so two certificates carrying the same public key
        // produce the same hash whatever their other fields hold.
        return messageDigest.digest(publicKey.getEncoded());
    }

    public PublicKeyHasher(MessageDigest messageDigest) {
        super(1);
        this.$digest = messageDigest;
    }
}
