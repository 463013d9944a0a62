/*
 * Bundles the environment, the return url and an optional cookie string of a web sign-in into one
 * Parcelable. toBundle stores it under KEY, and CookieSessionFactory.fromIntent reads it back from
 * an intent's extras. The parcel holds the environment's integer, then the url, then the cookies,
 * and createFromParcel must keep that order. getHost parses the url anew on each call.
 */
package com.yandex.passport.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * Session cookies of a web login: the environment, the url they were set for and the cookie
 * string. Travels in intents and bundles under "passport-cookie".
 */
public final class CookieCredentials implements Parcelable {

    public static final String KEY = "passport-cookie";

    public static final CookieSessionFactory Companion = new CookieSessionFactory();

    public static final Parcelable.Creator<CookieCredentials> CREATOR = new Parcelable.Creator<CookieCredentials>() {
        @Override
        public CookieCredentials createFromParcel(Parcel in) {
            // Environment.fromParcel reads the integer that environment.writeToParcel writes, so
            // these three reads mirror the three writes in writeToParcel.
            return new CookieCredentials(Environment.fromParcel(in), in.readString(), in.readString());
        }

        @Override
        public CookieCredentials[] newArray(int size) {
            return new CookieCredentials[size];
        }
    };

    @NonNull
    private final Environment environment;
    @NonNull
    private final String returnUrl;
    @Nullable
    private final String cookies;

    public CookieCredentials(@NonNull Environment environment, @NonNull String returnUrl, @Nullable String cookies) {
        this.environment = environment;
        this.returnUrl = returnUrl;
        this.cookies = cookies;
    }

    @NonNull
    public Environment getEnvironment() {
        return environment;
    }

    @NonNull
    public String getReturnUrl() {
        return returnUrl;
    }

    @Nullable
    public String getCookies() {
        return cookies;
    }

    /**
     * The cookie string to send when none was captured: none can be made from the url alone.
     */
    @Nullable
    public String makeCookies() {
        // Returns the captured string unchanged, so it is null exactly when getCookies is null.
        return cookies;
    }

    @Nullable
    public String getHost() {
        // Uri.parse does not validate; a url without a scheme or authority, such as "path/only",
        // gives a null host.
        return Uri.parse(returnUrl).getHost();
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        environment.writeToParcel(dest, flags);
        dest.writeString(returnUrl);
        dest.writeString(cookies);
    }

    public static final class CookieSessionFactory {
        @NonNull
        public static CookieCredentials create(@NonNull Environment environment, @NonNull String returnUrl, @Nullable String cookies) {
            return new CookieCredentials(environment, returnUrl, cookies);
        }

        /**
         * Throws IllegalStateException when the intent carries no cookie.
         */
        @NonNull
        public static CookieCredentials fromIntent(@Nullable Intent intent) {
            // A null intent and an intent without extras both fall through to the exception below.
            Bundle extras = intent != null ? intent.getExtras() : null;
            if (extras != null) {
                // Sets the class loader so getParcelable can build the CookieCredentials object
                // from the extras.
                extras.setClassLoader(ClassLoaderHolder.getClassLoader());
                CookieCredentials cookie = extras.getParcelable(KEY);
                if (cookie != null) {
                    return cookie;
                }
            }
            throw new IllegalStateException("no cookie in the result");
        }
    }
}
