/*
 * A base class holding the report module and event reporter for its subclasses; each subclass
 * implements execute, which takes the mail box settings and returns the account or throws one of
 * the listed exceptions.
 */
package com.yandex.passport.net.request;

import androidx.annotation.NonNull;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.accounts.update.AccountException;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;

import java.io.IOException;

import org.json.JSONException;

/** A sign-in request a settings screen sends: run on a background thread, it returns the account. */
public abstract class ApiRequest {
    @NonNull
    public final ReportModule credentials;
    @NonNull
    public final EventReporter reporter;

    public ApiRequest(@NonNull ReportModule report, @NonNull EventReporter reporter) {
        this.credentials = report;
        this.reporter = reporter;
    }

    /**
     * Network, parsing, server-message, token and account failures reach the caller as exceptions,
     * and the result is never null.
     */
    @NonNull
    public abstract MasterAccount execute(@NonNull GimapSettings settings) throws IOException, JSONException, MessageException, InvalidTokenException, AccountException;
}
