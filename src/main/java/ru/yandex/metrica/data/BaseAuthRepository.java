/*
 * Base for repositories that call the API with RxJava 1 Observables behind an OAuth header. Each
 * call creates its own RequestContext, reads a token inside fromCallable, builds the header and
 * passes it to the subclass's request function through the buildRequest transformer. That
 * transformer runs the work on the io scheduler, delivers on the main thread and wraps failures as
 * Error. Through RequestContext.handleAuthError it then retries once, first dropping the failed
 * token when the error is an auth error.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.network.MetricaApiClient;

public abstract class BaseAuthRepository {

    @NonNull
    private AuthDependency authClient;

    BaseAuthRepository(@NonNull AuthDependency authClient) {
        this.authClient = authClient;
    }

    @NonNull
    protected <T> Observable<T> executeRequest(@NonNull Func1<String, Observable<T>> request) {
        // The context is created per call, so the token dropped after a failure is the one this
        // request used.
        final RequestContext context = new RequestContext(authClient);
        return Observable.fromCallable((Callable<String>) () -> {
            context.token = authClient.getToken();
            return buildAuthHeader(context.token);
        }).compose(buildRequest(request, context));
    }

    @NonNull
    protected <T> Observable<T> executeRequestWithTimeout(@NonNull Func1<String, Observable<T>> request,
                                                   long uid) {
        final RequestContext context = new RequestContext(authClient);
        return Observable.fromCallable((Callable<String>) () -> {
            // Same flow as executeRequest, except the token comes from getTokenForUid for the
            // given uid.
            context.token = authClient.getTokenForUid(uid);
            return buildAuthHeader(context.token);
        }).compose(buildRequest(request, context));
    }

    @NonNull
    protected <T> Observable.Transformer<String, T> buildRequest(@NonNull final Func1<String, Observable<T>> request,
                                                @NonNull final RequestContext context) {
        // compose applies subscribeOn to the whole chain, so the fromCallable token read also runs
        // on io. retryWhen sits after onErrorResumeNext, so handleAuthError sees the already
        // wrapped Error, and a resubscription reruns the token read.
        return observable -> observable
                .flatMap(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Observable.error(
                        Error.create(throwable, MetricaApiClient.getInstance().getRetrofit())))
                .retryWhen(context::handleAuthError);
    }

    @NonNull
    private String buildAuthHeader(@Nullable String token) {
        return String.format("OAuth %s", token);
    }

    private static class RequestContext {

        private AuthDependency authStorage;

        private String token;

        private RequestContext(@NonNull AuthDependency authContext) {
            this.authStorage = authContext;
        }

        @NonNull
        private Observable handleAuthError(@NonNull Observable<? extends Throwable> errorSequence) {
            // Errors are paired with indices 1 and 2: at index 1 an auth error drops the token
            // used and the lambda yields Observable.just(0L); at index 2 the throwable itself is
            // passed to Observable.error.
            return errorSequence.zipWith(Observable.range(1, 2), (throwable, integer) -> {
                final Error error = Error.convert(throwable);
                // The retry after the first error happens whatever its kind; only the token drop
                // needs an auth error and a token that was actually read.
                if (integer == 1 && error.isAnyAuthError() && token != null) {
                    authStorage.dropToken(token);
                }
                // just(0L) makes retryWhen resubscribe, while the two-item range ends the zip
                // after the second error, so each request runs at most twice; PassThroughMapper
                // then flattens these inner Observables.
                return integer == 2
                        ? Observable.error(throwable)
                        : Observable.just(0L);
            }).flatMap(PassThroughMapper.INSTANCE);
        }
    }
}
