package app.net.client;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sets up the HTTP clients of debug builds: every request and response is logged in full to
 * logcat, tagged with the app's package name.
 */
public class HttpClientConfigurer {

    private final String packageName;

    public HttpClientConfigurer(String packageName) {
        this.packageName = packageName;
    }

    public void configure(OkHttpClient.Builder builder) {
        // BODY logs headers and full bodies of every call; each logged line becomes one logcat
        // entry under the package name.
        builder.addInterceptor(new HttpLoggingInterceptor(message -> Log.d(packageName, message))
                .setLevel(HttpLoggingInterceptor.Level.BODY));
    }
}
