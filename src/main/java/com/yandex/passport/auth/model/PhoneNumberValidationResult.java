/*
 * Immutable value holding a formatted phone number and two flags that say whether the number can
 * be checked by a call or by a flash call. Equality, hashing and the string form are each built
 * from those three fields.
 */
package com.yandex.passport.auth.model;

import java.util.Objects;

/**
 * Data class representing result of phone number validation operation.
 */
public final class PhoneNumberValidationResult {

    /**
     * Formatted phone number.
     */
    public final String formattedPhoneNumber;

    /**
     * Can be validated by call.
     */
    public final boolean validForCall;

    /**
     * Can be validated by flash call.
     */
    public final boolean validForFlashCall;

    /**
     * @see PhoneNumberValidationResult
     */
    public PhoneNumberValidationResult(final String formattedPhoneNumber, final boolean validForCall,
                                       final boolean validForFlashCall) {
        this.formattedPhoneNumber = formattedPhoneNumber;
        this.validForCall = validForCall;
        this.validForFlashCall = validForFlashCall;
    }

    public final String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public final boolean getValidForFlashCall() {
        return validForFlashCall;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof PhoneNumberValidationResult) {
            PhoneNumberValidationResult another = (PhoneNumberValidationResult) other;
            // Objects.equals makes two results whose formatted numbers are both null compare
            // equal. The two flags are compared directly, so the two results must match on all
            // three fields.
            return Objects.equals((Object) this.formattedPhoneNumber, (Object) another.formattedPhoneNumber) &&
                    this.validForCall == another.validForCall &&
                    this.validForFlashCall == another.validForFlashCall;

        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order with multiplier 31, and a null number counts as 0.
        // For example, a null number with validForCall true and validForFlashCall false gives 0,
        // then 1, then 1*31+0 = 31.
        int res = 0;
        res = res * 31 + (this.formattedPhoneNumber != null ? this.formattedPhoneNumber.hashCode() : 0);
        res = res * 31 + (this.validForCall ? 1 : 0);
        res = res * 31 + (this.validForFlashCall ? 1 : 0);
        return res;
    }

    @Override
    public String toString() {
        // Null fields print as "null", so this output cannot tell a missing number from the
        // literal text.
        return "PhoneNumberValidationResult(formattedPhoneNumber=" + formattedPhoneNumber +
                ", validForCall=" + validForCall + ", validForFlashCall=" + validForFlashCall + ")";
    }

}
