/*
 * Immutable holder of the answer to a sign-in start: the constructor takes every field at once and
 * the getters hand them back unchanged. Null stands for anything the backend left out. Success is
 * judged from the error list alone, separately from the can-authorize and can-register flags.
 */
package com.yandex.passport.internal.parcelable;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The answer to the start of a sign-in by login or phone: whether the account may sign in or
 * register, its track and ways to sign in, and what the backend tells about it.
 */
public final class AuthorizationStartResult {

    private final boolean canAuthorize;
    private final boolean canRegister;
    @Nullable
    private final String trackId;
    @Nullable
    private final List<AuthMethod> authMethods;
    @Nullable
    private final List<String> errors;
    @Nullable
    private final String phoneNumber;
    @Nullable
    private final String maskedLogin;
    @Nullable
    private final AccountType accountType;
    @Nullable
    private final String magicLinkEmail;
    @Nullable
    private final String maskedPhoneNumber;

    public AuthorizationStartResult(boolean canAuthorize, boolean canRegister, @Nullable String trackId,
                                    @Nullable List<AuthMethod> authMethods, @Nullable List<String> errors,
                                    @Nullable String phoneNumber, @Nullable String maskedLogin,
                                    @Nullable AccountType accountType, @Nullable String magicLinkEmail,
                                    @Nullable String maskedPhoneNumber) {
        this.canAuthorize = canAuthorize;
        this.canRegister = canRegister;
        this.trackId = trackId;
        // The lists are stored as passed, not copied, so later changes the caller makes to them
        // show through getAuthMethods and getErrors.
        this.authMethods = authMethods;
        this.errors = errors;
        this.phoneNumber = phoneNumber;
        this.maskedLogin = maskedLogin;
        this.accountType = accountType;
        this.magicLinkEmail = magicLinkEmail;
        this.maskedPhoneNumber = maskedPhoneNumber;
    }

    /** The backend named no errors (a forced registration answers can_authorize=false, yet succeeds). */
    public boolean isSuccessful() {
        // A null list and an empty list both count as success. A list with a single entry gives
        // false, whatever canAuthorize holds.
        return errors == null || errors.isEmpty();
    }

    public boolean isRegistrationAllowed() {
        // This flag is independent of isSuccessful, so an answer may allow registration and still
        // carry errors.
        return canRegister;
    }

    @Nullable
    public String getTrackId() {
        return trackId;
    }

    @Nullable
    public List<AuthMethod> getAuthMethods() {
        return authMethods;
    }

    @Nullable
    public List<String> getErrors() {
        return errors;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getMaskedLogin() {
        return maskedLogin;
    }

    @Nullable
    public AccountType getAccountType() {
        return accountType;
    }

    @Nullable
    public String getMagicLinkEmail() {
        return magicLinkEmail;
    }

    @Nullable
    public String getMaskedPhoneNumber() {
        return maskedPhoneNumber;
    }
}
