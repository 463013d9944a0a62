package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import p.l.b.a;
import p.n.n_2;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.network.MetricaApiClient;

/**
 * Base for repositories whose requests need an OAuth header built from the AuthDependency token.
 */
public abstract class BaseAuthRepository {

    @NonNull
    private AuthDependency authClient;

    BaseAuthRepository(@NonNull AuthDependency authClient) {
        this.authClient = authClient;
    }

    @NonNull
    protected <T> p.d<T> executeRequest(@NonNull n_2<String, p.d<T>> request) {
        // A new context per call remembers the token this request used, so an auth error drops
        // exactly that token.
        final RequestContext context = new RequestContext(authClient);
        return p.d.a((Callable<String>) () -> {
            // The token is stored before the header is built so handleAuthError can drop it later.
            context.token = authClient.getToken();
            return buildAuthHeader(context.token);
        }).a(buildRequest(request, context));
    }

    @NonNull
    protected <T> p.d<T> executeRequestWithTimeout(@NonNull n_2<String, p.d<T>> request,
                                                   long uid) {
        final RequestContext context = new RequestContext(authClient);
        return p.d.a((Callable<String>) () -> {
            // Same flow as executeRequest, but the token comes from getTokenForUid for the given
            // uid.
            context.token = authClient.getTokenForUid(uid);
            return buildAuthHeader(context.token);
        }).a(buildRequest(request, context));
    }

    @NonNull
    protected <T> p.d.c<String, T> buildRequest(@NonNull final n_2<String, p.d<T>> request,
                                                @NonNull final RequestContext context) {
        return observable -> observable
                .a(request)
                .b(p.r.a.d())
                .a(a.b())
                .c((n_2<Throwable, ? extends p.d>) throwable -> p.d.a(
                        Error.create(throwable, MetricaApiClient.getInstance().getRetrofit())))
                .e((n_2<p.d, p.d>) context::handleAuthError);
    }

    @NonNull
    private String buildAuthHeader(@Nullable String token) {
        // A null token is formatted as the text "OAuth null".
        return String.format("OAuth %s", token);
    }

    private static class RequestContext {

        private AuthDependency authStorage;

        private String token;

        private RequestContext(@NonNull AuthDependency authContext) {
            this.authStorage = authContext;
        }

        @NonNull
        private p.d handleAuthError(@NonNull p.d<? extends Throwable> errorSequence) {
            // Errors are paired with indices 1 and 2: at index 1 an auth error drops the token
            // used and the lambda yields p.d.a(0L); at index 2 the throwable itself is passed to
            // p.d.a.
            return errorSequence.a(p.d.a(1, 2), (throwable, integer) -> {
                final Error error = Error.convert(throwable);
                // The null check keeps dropToken from being called when no token was stored.
                if (integer == 1 && error.isAnyAuthError() && token != null) {
                    authStorage.dropToken(token);
                }
                return integer == 2
                        ? p.d.a(throwable)
                        : p.d.a(0L);
            }).a(PassThroughMapper.INSTANCE);
        }
    }
}
