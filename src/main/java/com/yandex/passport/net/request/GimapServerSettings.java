/*
 * Holds one mail server's connection fields (host, port, ssl flag, login, password), each possibly
 * null, as an immutable value that can be filled in step by step. Partial settings are completed
 * from a server hint through withHint, which builds a new instance through copy, and isComplete
 * reports when every field is present. toJson writes host, port, ssl and login, and
 * Factory.fromJson reads those same four keys back with no password. Instances pass between
 * Android components through writeToParcel, and ParcelCreator reads them back in the same field
 * order.
 */
package com.yandex.passport.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Server imap connection data.
 */
public final class GimapServerSettings implements Parcelable {

    /**
     * Shared stateless factory for building empty and JSON-based instances.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new ParcelCreator();
    @Nullable
    public final String host;
    @Nullable
    public final String port;
    @Nullable
    public final Boolean ssl;
    @Nullable
    public final String login;
    @Nullable
    public final String password;

    public GimapServerSettings(@Nullable String host, @Nullable String port, @Nullable Boolean ssl, @Nullable String login, @Nullable String password) {
        this.host = host;
        this.port = port;
        this.ssl = ssl;
        this.login = login;
        this.password = password;
    }

    /**
     * True only when all five fields, password included, are non-null; an empty string counts as
     * present.
     */
    public final boolean isComplete() {
        return this.host != null && this.port != null && this.ssl != null && this.login != null && this.password != null;
    }

    @Nullable
    public final String getHost() {
        return this.host;
    }

    @Nullable
    public final String getPort() {
        return this.port;
    }

    @Nullable
    public final Boolean getSsl() {
        return this.ssl;
    }

    @Nullable
    public final String getLogin() {
        return this.login;
    }

    @Nullable
    public final String getPassword() {
        return this.password;
    }

    /**
     * Merges current settings with setting hint data ({@link ServerHints.Hint}):
     * fields that are already set keep their values, missing host, port and ssl come from the hint.
     */
    @NotNull
    public final GimapServerSettings withHint(@NotNull ServerHints.Hint hint) {
        String host;
        String port;
        Boolean ssl;
        host = this.host;
        // Only null fields are replaced, so a host already entered wins over the hint; if the
        // hint's host is also null, the result stays null.
        if (host == null) {
            host = hint.host;
        }
        port = this.port;
        if (port == null) {
            // String.valueOf turns the hint port into text, so the merged port stays a String like
            // the other fields.
            port = String.valueOf(hint.port);
        }
        ssl = this.ssl;
        if (ssl == null) {
            ssl = hint.ssl;
        }
        // Login and password carry over unchanged, and the receiver itself is not modified.
        return copy(host, port, ssl, this.login, this.password);
    }

    @NotNull
    public final JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        // A null host, port, ssl or login stops with NullPointerException before anything is
        // returned; when isComplete is true this cannot happen, and password is never written.
        String value = this.host;
        if (value == null) {
            throw new NullPointerException();
        }

        ret.put("host", value);
        value = this.port;
        if (value == null) {
            throw new NullPointerException();
        }

        ret.put("port", value);
        Boolean ssl = this.ssl;
        if (ssl == null) {
            throw new NullPointerException();
        }

        ret.put("ssl", ssl.booleanValue());
        value = this.login;
        if (value == null) {
            throw new NullPointerException();
        }

        ret.put("login", value);
        return ret;
    }

    public static final class Factory {
        @NotNull
        public final GimapServerSettings empty() {
            return new GimapServerSettings((String) null, (String) null, (Boolean) null, (String) null, (String) null);
        }

        @NotNull
        public final GimapServerSettings fromJson(@NotNull JSONObject json) throws JSONException {
            // getString and getBoolean throw JSONException when a key is missing; password is null
            // here because toJson writes none.
            return new GimapServerSettings(json.getString("host"), json.getString("port"), json.getBoolean("ssl"), json.getString("login"), (String) null);
        }

    }

    @NotNull
    public final GimapServerSettings copy(@Nullable String host, @Nullable String port, @Nullable Boolean ssl, @Nullable String login, @Nullable String password) {
        return new GimapServerSettings(host, port, ssl, login, password);
    }

    @NotNull
    @Override
    public String toString() {
        return "GimapServerSettings(host=" + this.host + ", port=" + this.port + ", ssl=" + this.ssl + ", login=" + this.login + ", password=" + this.password + ")";
    }

    @Override
    public int hashCode() {
        int result;
        // Combines the same five fields that equals compares, using 0 for null, so equal objects
        // get the same hash.
        result = host != null ? host.hashCode() : 0;
        result = result * 31 + (port != null ? port.hashCode() : 0);
        result = result * 31 + (ssl != null ? ssl.hashCode() : 0);
        result = result * 31 + (login != null ? login.hashCode() : 0);
        result = result * 31 + (password != null ? password.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GimapServerSettings) {
                GimapServerSettings settings = (GimapServerSettings) other;
                if (Objects.equals(this.host, settings.host) && Objects.equals(this.port, settings.port) && Objects.equals(this.ssl, settings.ssl) && Objects.equals(this.login, settings.login) && Objects.equals(this.password, settings.password)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.host);
        parcel.writeString(this.port);
        // A nullable Boolean needs a presence marker: 1 followed by the value (1 true, 0 false),
        // or a single 0 for null; createFromParcel must read in exactly this order.
        if (this.ssl != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.ssl ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.login);
        parcel.writeString(this.password);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments evaluate left to right to match the write order, and the second int is
            // read only after a non-zero marker: markers 1,0 give FALSE, and a lone 0 gives null.
            return new GimapServerSettings(in.readString(), in.readString(), in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null, in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GimapServerSettings[size];
        }
    }
}
