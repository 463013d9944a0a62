/*
 * Holds the single Retrofit setup and MetricaApi proxy used to reach the API. init(Context) must
 * run first: it builds the OkHttp client builder with timeouts and interceptors, picks the base
 * URL, and creates Retrofit with both Rx call adapters and the shared Gson converter.
 * initWithBaseUrl later swaps the host while reusing that builder, and getApi returns whichever
 * proxy was created last.
 */
package ru.yandex.metrica.network;

import android.content.Context;

import androidx.annotation.NonNull;

import app.net.client.HttpClientConfigurer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.yandex.metrica.network2.LanguageInterceptor;
import ru.yandex.metrica.tracking.BuildFlags;
import ru.yandex.metrica.tracking.PrefsStore;

public class MetricaApiClient {

    private static MetricaApiClient INSTANCE = new MetricaApiClient();

    private Retrofit mRetrofit;

    private MetricaApi mApi;

    private OkHttpClient.Builder mClientBuilder;

    private String mBaseUrl;

    private MetricaApiClient() {
    }

    public static MetricaApiClient getInstance() {
        return INSTANCE;
    }

    @NonNull
    private OkHttpClient.Builder createClientBuilder() {
        // At level NONE the logging interceptor writes nothing, so request logging depends on this
        // constant.
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        return new OkHttpClient.Builder()
                .readTimeout(40, TimeUnit.SECONDS)
                .connectTimeout(40, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(logLevel))
                .addInterceptor(new LanguageInterceptor());
    }

    public void init(@NonNull final Context context) {
        mClientBuilder = createClientBuilder();
        if (BuildFlags.isDebugEnabled()) {
            new HttpClientConfigurer(context.getPackageName()).configure(mClientBuilder);
        }

        // In test mode a stored test host takes precedence, falling back to the default host
        // passed here when none is saved; Retrofit rejects a base URL without a trailing slash, so
        // a stored host must keep it.
        if (BuildFlags.isTestMode()) {
            mBaseUrl = PrefsStore.getLastTestHost(context, "https://api.appmetrica.yandex.ru/");
        } else {
            mBaseUrl = "https://api.appmetrica.yandex.ru/";
        }
        mRetrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getInstance().getGson()))
                .build();
        mApi = mRetrofit.create(MetricaApi.class);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public MetricaApi getApi() {
        // Calling getApi before init or initWithBaseUrl fails here with a message instead of
        // returning null.
        if (mApi == null) {
            throw new NullPointerException("Metrica API was not initiated");
        }
        return mApi;
    }

    /**
     * Requires init to have run first, because it builds from mClientBuilder, which is null until
     * then. It replaces both Retrofit and the proxy, so MetricaApi references fetched earlier keep
     * sending to the old host.
     */
    public void initWithBaseUrl(final String baseUrl) {
        mBaseUrl = baseUrl;
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.getInstance().getGson()))
                .build();
        mApi = mRetrofit.create(MetricaApi.class);
    }
}
