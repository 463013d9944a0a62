/*
 * Wraps a ResponseParser as a one-argument Kotlin function that turns an OkHttp response into an
 * AccountSuggestResult. The untyped invoke casts its argument and hands it to the typed invoke,
 * which calls the parser bound as this reference's receiver.
 */
package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.parcelable.AccountSuggestResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

public final class AccountSuggestionsFunction extends FunctionReferenceImpl implements Function1 {
    public AccountSuggestionsFunction(ResponseParser responseParser) {
        // Arity 1 and the bound parser are stored by the superclass as this.receiver, which invoke
        // reads back; the name and signature strings are reflection metadata and do not choose the
        // method that runs.
        super(1, responseParser, ResponseParser.class, "parseGettingAccountSuggestionsResponse", "parseGettingAccountSuggestionsResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/AccountSuggestResult;", 0);
    }

    public final AccountSuggestResult invoke(Response response) {
        try {
            return ((ResponseParser) this.receiver).parseAccounts(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions of the parser through without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged;
        // the RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Response) p1);
    }
}
