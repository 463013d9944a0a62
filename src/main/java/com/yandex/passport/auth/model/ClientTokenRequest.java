/*
 * Carries a request for another client's token between components as a Parcelable, which is stored
 * in a Bundle under one fixed key. writeToParcel and CREATOR must keep the same field order: uid,
 * then client id, then params. Companion.fromBundle reads the request back after setting a class
 * loader on the bundle.
 */
package com.yandex.passport.auth.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.Uid;
import com.yandex.passport.support.misc.ClassLoaderHolder;

/**
 * A request for a token of another client for an account: the account, the client and where the
 * answer goes back to.
 */
public final class ClientTokenRequest implements Parcelable {

    public static final String KEY = "passport-client-token-request";

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<ClientTokenRequest> CREATOR = new Parcelable.Creator<ClientTokenRequest>() {
        @Override
        public ClientTokenRequest createFromParcel(Parcel in) {
            // Reads fields in the order writeToParcel writes them: the uid through its own
            // creator, then clientId, then params. Reordering either side would mix up the fields.
            return new ClientTokenRequest((Uid) Uid.CREATOR.createFromParcel(in), in.readString(), in.readString());
        }

        @Override
        public ClientTokenRequest[] newArray(int size) {
            return new ClientTokenRequest[size];
        }
    };

    @NonNull
    private final Uid uid;
    @NonNull
    private final String clientId;
    @Nullable
    private final String params;

    public ClientTokenRequest(@NonNull Uid uid, @NonNull String clientId, @Nullable String params) {
        this.uid = uid;
        this.clientId = clientId;
        this.params = params;
    }

    @NonNull
    public Uid getUid() {
        return uid;
    }

    @NonNull
    public String getClientId() {
        return clientId;
    }

    /**
     * The redirect the token is meant for.
     */
    @Nullable
    public String getParams() {
        return params;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Stored under KEY, which is the key Companion.fromBundle looks up.
        bundle.putParcelable(KEY, this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        uid.writeToParcel(dest, flags);
        dest.writeString(clientId);
        dest.writeString(params);
    }

    public static final class Companion {
        Companion() {
        }

        @Nullable
        public ClientTokenRequest fromBundle(@NonNull Bundle bundle) {
            // Without a class loader that knows these classes, unparcelling the request or its Uid
            // can fail. getParcelable returns null when the bundle has no entry under KEY.
            bundle.setClassLoader(ClassLoaderHolder.getClassLoader());
            return bundle.getParcelable(KEY);
        }
    }
}
