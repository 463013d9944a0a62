/*
 * Models three outcomes of asking for a phone confirmation code as Parcelable subclasses of one
 * abstract base: a code was sent, the number was already confirmed, or a code was sent to bind the
 * number within a track. The base supplies isPhoneConfirmed as false and a zero describeContents,
 * and only PhoneAlreadyConfirmedResult overrides the former. Each subclass has its own CREATOR,
 * whose reads must mirror its writeToParcel order.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The answer to a request for a phone confirmation code.
 */
public abstract class PhoneConfirmationResult implements Parcelable {

    /**
     * The phone was confirmed before; no code was sent.
     */
    public boolean isPhoneConfirmed() {
        // Default for every subclass except PhoneAlreadyConfirmedResult, including both code-sent
        // results.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A code was sent; another may be asked for after the timeout (milliseconds). The code length
     * is -1 when the backend did not tell it.
     */
    public static class CodeSentResult extends PhoneConfirmationResult {

        /**
         * Reads the timeout, the template and the length, in the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<CodeSentResult> CREATOR = new Parcelable.Creator<CodeSentResult>() {
            @Override
            public CodeSentResult createFromParcel(Parcel in) {
                return new CodeSentResult(in.readLong(), in.readString(), in.readInt());
            }

            @Override
            public CodeSentResult[] newArray(int size) {
                return new CodeSentResult[size];
            }
        };

        /**
         * Kept as a long in milliseconds; for example, 60000 means another code may be asked for
         * one minute later.
         */
        private final long retryTimeout;
        @Nullable
        private final String callingNumberTemplate;
        private final int codeLength;

        public CodeSentResult(long retryTimeout, @Nullable String callingNumberTemplate, int codeLength) {
            this.retryTimeout = retryTimeout;
            this.callingNumberTemplate = callingNumberTemplate;
            this.codeLength = codeLength;
        }

        public long getRetryTimeout() {
            return retryTimeout;
        }

        @Nullable
        public String getCallingNumberTemplate() {
            return callingNumberTemplate;
        }

        public int getCodeLength() {
            return codeLength;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeLong(retryTimeout);
            dest.writeString(callingNumberTemplate);
            dest.writeInt(codeLength);
        }
    }

    /**
     * Carries no data: it writes nothing and its creator reads nothing, so its isPhoneConfirmed
     * override returning true is what sets it apart.
     */
    public static final class PhoneAlreadyConfirmedResult extends PhoneConfirmationResult {

        public static final Parcelable.Creator<PhoneAlreadyConfirmedResult> CREATOR = new Parcelable.Creator<PhoneAlreadyConfirmedResult>() {
            @Override
            public PhoneAlreadyConfirmedResult createFromParcel(Parcel in) {
                return new PhoneAlreadyConfirmedResult();
            }

            @Override
            public PhoneAlreadyConfirmedResult[] newArray(int size) {
                return new PhoneAlreadyConfirmedResult[size];
            }
        };

        @Override
        public boolean isPhoneConfirmed() {
            return true;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
        }
    }

    /**
     * A code was sent to bind the number to an account, in the given track.
     */
    public static final class BindPhoneConfirmationResult extends CodeSentResult {

        /**
         * Declares its own CREATOR, hiding the inherited one, because its parcel layout differs:
         * track id, phone number, timeout, then code length.
         */
        public static final Parcelable.Creator<BindPhoneConfirmationResult> CREATOR = new Parcelable.Creator<BindPhoneConfirmationResult>() {
            @Override
            public BindPhoneConfirmationResult createFromParcel(Parcel in) {
                return new BindPhoneConfirmationResult(in.readString(), in.readString(), in.readLong(), in.readInt());
            }

            @Override
            public BindPhoneConfirmationResult[] newArray(int size) {
                return new BindPhoneConfirmationResult[size];
            }
        };

        @NonNull
        private final String trackId;
        @NonNull
        private final String phoneNumber;

        public BindPhoneConfirmationResult(@NonNull String trackId, @NonNull String phoneNumber, long retryTimeout, int codeLength) {
            // The calling number template is always null here, and writeToParcel leaves it out, so
            // it stays null after a round trip.
            super(retryTimeout, null, codeLength);
            this.trackId = trackId;
            this.phoneNumber = phoneNumber;
        }

        @NonNull
        public String getTrackId() {
            return trackId;
        }

        @NonNull
        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(trackId);
            dest.writeString(phoneNumber);
            // The parent's fields are private, so the getters supply them. Their positions must
            // match the createFromParcel call above.
            dest.writeLong(getRetryTimeout());
            dest.writeInt(getCodeLength());
        }
    }
}
