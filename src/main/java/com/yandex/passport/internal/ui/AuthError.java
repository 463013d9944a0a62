package com.yandex.passport.internal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An error shown by the sign-in screens: its code (which selects the message) and the exception
 * behind it; an error made from a code alone carries an exception with the code as its message.
 */
public class AuthError implements Parcelable {

    public static final Parcelable.Creator<AuthError> CREATOR = new Parcelable.Creator<AuthError>() {
        @Override
        public AuthError createFromParcel(Parcel in) {
            // The throwable is read back by deserialising it, in the same order writeToParcel
            // writes it.
            return new AuthError(in.readString(), (Throwable) in.readSerializable());
        }

        @Override
        public AuthError[] newArray(int size) {
            return new AuthError[size];
        }
    };

    @NonNull
    private final String errorCode;
    @NonNull
    private final Throwable throwable;

    public AuthError(@NonNull String errorCode) {
        this(errorCode, null);
    }

    public AuthError(@NonNull String errorCode, @Nullable Throwable throwable) {
        this.errorCode = errorCode;
        // The throwable is never null. A bare code gets an Exception with the code as its message,
        // so getThrowable is always safe to use.
        this.throwable = throwable != null ? throwable : new Exception(errorCode);
    }

    /**
     * The form with default arguments: bit 2 of the mask leaves out the throwable.
     */
    public AuthError(@NonNull String errorCode, @Nullable Throwable throwable, int mask, @Nullable DefaultConstructorMarker marker) {
        // Mask value 2 drops the throwable, so the result carries the fallback Exception built
        // from the code.
        this(errorCode, (mask & 2) != 0 ? null : throwable);
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }

    @NonNull
    public String getCode() {
        // This returns the same value as getErrorCode.
        return errorCode;
    }

    /**
     * The message of the exception, or the code without one.
     */
    @NonNull
    public String getErrorMessage() {
        String message = throwable != null ? throwable.getMessage() : null;
        // An exception without a message falls back to the code, so the result is never null.
        return message != null ? message : errorCode;
    }

    @NonNull
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(errorCode);
        // Written with Java serialisation. A throwable whose fields cannot be serialised makes the
        // write fail.
        dest.writeSerializable(throwable);
    }

    @NonNull
    @Override
    public String toString() {
        return "AuthError(errorCode=" + errorCode + ", throwable=" + throwable + ")";
    }
}
