/*
 * OkHttp interceptor that rewrites the URL of every request passing through it. It appends the
 * device locale's language code as lang, plus fixed response_mode=full and interface=app
 * parameters, and then continues the chain with the rebuilt request.
 */
package ru.yandex.metrica.network2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.yandex.metrica.App;

public class LanguageInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // addQueryParameter appends rather than replaces, so a URL that already carries lang ends
        // up with two lang values.
        String lang = App.getLocale().getLanguage();

        return chain.proceed(request.newBuilder()
                .url(url.newBuilder()
                        .addQueryParameter("lang", lang)
                        .addQueryParameter("response_mode", "full")
                        .addQueryParameter("interface", "app").build())
                .build());
    }
}
