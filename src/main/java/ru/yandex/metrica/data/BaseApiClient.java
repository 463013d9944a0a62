/*
 * Runs authorized API calls as RxJava 2 Singles and as blocking Retrofit calls. executeRequest
 * reads a token from the AuthDependency, turns it into an "OAuth <token>" header and hands that
 * header to the caller's request function, whose Single supplies the result. Failures on either
 * path are emitted or thrown as an Error built with the shared Retrofit instance. Unlike
 * BaseAuthRepository, this class makes no retry after an auth failure.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.network.MetricaApiClient;

public abstract class BaseApiClient {

    @NonNull
    private AuthDependency authClient;

    protected BaseApiClient(@NonNull AuthDependency authClient) {
        this.authClient = authClient;
    }

    @NonNull
    public <T> Single<T> executeRequest(@NonNull Function<String, Single<T>> request) {
        final TokenHolder tokenHolder = new TokenHolder(authClient);

        return Single
            .fromCallable(() -> {
                // Runs at subscription time on the io scheduler, so each subscription reads the
                // token anew rather than once when executeRequest is called.
                tokenHolder.token = authClient.getToken();
                return buildAuthHeader(tokenHolder.token);
            })
            .flatMap(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(throwable -> Single.error(Error.create(throwable, MetricaApiClient.getInstance().getRetrofit())));
    }

    /**
     * Blocks the calling thread; a non-2xx status or an IOException is thrown as an Error, and a
     * successful response can still give a null body.
     */
    @Nullable
    protected <T> T executeSync(@NonNull Call<T> request) {
        try {
            Response<T> response = request.execute();
            if (!response.isSuccessful()) {
                throw Error.create(new HttpException(response), MetricaApiClient.getInstance().getRetrofit());
            }
            return response.body();
        } catch (IOException exception) {
            throw Error.create(exception, MetricaApiClient.getInstance().getRetrofit());
        }
    }

    @NonNull
    private String buildAuthHeader(@Nullable String token) {
        return String.format("OAuth %s", token);
    }

    private static class TokenHolder {
        @Nullable
        private String token;

        private TokenHolder(@NonNull AuthDependency authDependency) {

        }
    }
}
