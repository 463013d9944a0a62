/*
 * Holds the Application passed in and the application context taken from it. Both are captured
 * once in the constructor and handed out unchanged by the two package-private getters.
 */
package ru.yandex.metrica.di;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public class AppModule {

    @NonNull
    private Application application;
    @NonNull
    private Context context;

    public AppModule(@NonNull Application application) {
        this.application = application;
        this.context = application.getApplicationContext();
    }

    @NonNull
    Application getApplication() {
        return application;
    }

    @NonNull
    Context getContext() {
        return context;
    }
}
