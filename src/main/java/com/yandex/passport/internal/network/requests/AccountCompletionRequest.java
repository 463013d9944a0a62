/*
 * Fills a form request that completes an account. applyTo appends the path and adds the display
 * language, the track, the login, the password and both names, with the master token in the
 * authorization header. The path is fixed at construction, which lets LiteAccountCompletionRequest
 * and NeophonishAccountCompletionRequest send the same fields elsewhere. invoke lets the object be
 * passed where a one-argument function of the builder is expected.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.FormRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completes an account with a login and password.
 */
public class AccountCompletionRequest extends Lambda implements Function1 {
    /**
     * Set only by the constructors; the public one uses /1/bundle/complete/commit/.
     */
    private final String path;
    public final String language;
    public final String masterTokenValue;
    public final String trackId;
    public final String login;
    public final String password;
    public final String firstName;
    public final String lastName;

    public AccountCompletionRequest(String language, String masterTokenValue, String trackId, String login, String password, String firstName, String lastName) {
        this("/1/bundle/complete/commit/", language, masterTokenValue, trackId, login, password, firstName, lastName);
    }

    /** The same form sent to another path. */
    AccountCompletionRequest(String path, String language, String masterTokenValue, String trackId, String login, String password, String firstName, String lastName) {
        // Arity 1 for the Lambda base, matching invoke's single builder argument.
        super(1);
        this.path = path;
        this.language = language;
        this.masterTokenValue = masterTokenValue;
        this.trackId = trackId;
        this.login = login;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public final void applyTo(FormRequestBuilder builder) {
        builder.appendPath(path);
        builder.addFormField("display_language", language);
        // The token goes in a header, not in the form: a value t is sent as "OAuth t".
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        builder.addFormField("track_id", trackId);
        builder.addFormField("login", login);
        builder.addFormField("password", password);
        builder.addFormField("firstname", firstName);
        builder.addFormField("lastname", lastName);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a FormRequestBuilder; any other type fails with ClassCastException
        // before anything is added. Unit is returned because the result is the builder's changes.
        applyTo((FormRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
