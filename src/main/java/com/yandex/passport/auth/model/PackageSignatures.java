/*
 * Reads the signing certificates of an installed package through PackageManager, hashes each one
 * with SHA-256 and keeps the hashes as Base64 strings without line breaks. Factory does the
 * reading. ClientAppInspector wraps it and adds a lookup of the first hash that turns failures
 * into an empty string. clientAppInspector and inspector refer to the same static instance.
 */
package com.yandex.passport.auth.model;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SHA-256 fingerprints of the certificates an installed package is signed with.
 */
public final class PackageSignatures {

    public static final Factory factory = new Factory();
    public static final ClientAppInspector clientAppInspector = new ClientAppInspector();
    public static final ClientAppInspector inspector = clientAppInspector;

    @NonNull
    private final List<String> fingerprints;

    public PackageSignatures(@NonNull List<String> fingerprints) {
        this.fingerprints = fingerprints;
    }

    @NonNull
    public List<String> getFingerprints() {
        return fingerprints;
    }

    public boolean isValid() {
        // A package whose signatures array is null yields an empty list and so is not valid.
        return !fingerprints.isEmpty();
    }

    public boolean matches(@NonNull String fingerprint) {
        // This is an exact string match on the Base64 form, so the argument must use the same
        // encoding with no wrapping.
        return fingerprints.contains(fingerprint);
    }

    public static final class Factory {
        Factory() {
        }

        @NonNull
        @SuppressLint("PackageManagerGetSignatures")
        public PackageSignatures fromPackage(@NonNull PackageManager packageManager, @NonNull String packageName)
                throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
            // Throws NameNotFoundException when no such package is installed.
            PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            List<String> fingerprints = new ArrayList<>();
            if (info.signatures != null) {
                // One digest object is reused for every signature. digest(byte[]) returns the hash
                // and resets the object, so each certificate is hashed on its own.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                for (Signature signature : info.signatures) {
                    fingerprints.add(Base64.encodeToString(digest.digest(signature.toByteArray()), Base64.NO_WRAP));
                }
            }
            return new PackageSignatures(fingerprints);
        }
    }

    /**
     * Checks the packages of client applications.
     */
    public static final class ClientAppInspector {
        ClientAppInspector() {
        }

        @NonNull
        public PackageSignatures inspect(@NonNull PackageManager packageManager, @NonNull String packageName)
                throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
            return factory.fromPackage(packageManager, packageName);
        }

        /**
         * The first fingerprint of the package; empty when it can't be read.
         */
        @NonNull
        public String fingerprint(@NonNull PackageManager packageManager, @NonNull String packageName) {
            try {
                List<String> fingerprints = inspect(packageManager, packageName).getFingerprints();
                // When a package has several signatures, only the first is returned, in the order
                // of the package manager's array.
                return fingerprints.isEmpty() ? "" : fingerprints.get(0);
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                return "";
            }
        }
    }
}
