/*
 * Builds the Passport objects used for sign-in: the API client from a context, an account filter,
 * a visual properties object, and a login properties builder that combines the filter and visual
 * properties with a fixed light theme. It also exposes an AuthDependency taken from the app's main
 * component.
 */
package ru.yandex.metrica.di;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportApi;
import com.yandex.passport.api.PassportFilter;
import com.yandex.passport.api.PassportLoginProperties;
import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.api.PassportVisualProperties;

import ru.yandex.metrica.App;
import ru.yandex.metrica.auth.AuthDependency;

public class PassportModule {

    @NonNull
    AuthDependency provideAuthDependency(@NonNull Context context) {
        // The AuthDependency is the AccountResolver from the main component, looked up through
        // App.getComponent with the given context.
        return App.getComponent(context)
                .getAccountResolver();
    }

    @NonNull
    PassportApi createPassportApi(@NonNull Context context) {
        return Passport.createPassportApi(context);
    }

    @NonNull
    PassportLoginProperties.Builder createLoginPropertiesBuilder(
            @NonNull PassportFilter filter,
            @NonNull PassportVisualProperties properties
    ) {
        return Passport.createPassportLoginPropertiesBuilder()
                .setTheme(PassportTheme.LIGHT)
                .setFilter(filter)
                .setVisualProperties(properties);
    }

    @NonNull
    PassportVisualProperties createVisualProperties() {
        PassportVisualProperties.Builder builder = PassportVisualProperties.Builder.Factory.create();
        builder.hideBackButton();
        builder.disableSocialAuthorization();
        return builder.build();
    }

    @NonNull
    PassportFilter createFilter() {
        PassportFilter.Builder builder = PassportFilter.Builder.Factory.createBuilder();
        // The filter pins the primary environment to production and excludes social accounts.
        // Changing either setting affects every login built with this filter.
        builder.setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION);
        builder.excludeSocial();
        return builder.build();
    }
}
