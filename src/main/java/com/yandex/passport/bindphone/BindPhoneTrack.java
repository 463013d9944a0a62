/*
 * Holds the state of a bind-phone flow in final fields: login properties, the authentication
 * result with the master account, an optional track id and phone number, and whether the number
 * may be edited. Changes go through withPhoneNumber or withTrackId, which pass through
 * copyWithDefaults to copy and build a new instance that keeps the properties and the
 * authentication result. Uid, environment and credentials are derived from the bind phone
 * properties and the master account, so both must be present. The Creator reads fields in the same
 * order that writeToParcel writes them.
 */
package com.yandex.passport.bindphone;

import com.yandex.passport.internal.MasterToken;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.account.BindPhoneProperties;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.Uid;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BindPhoneTrack extends BaseAuthTrack implements Parcelable {

    /**
     * Builds tracks from parcels through BindPhoneTrackCreator, as Parcelable requires.
     */
    public static final Parcelable.Creator CREATOR = new BindPhoneTrackCreator();
    /**
     * Starts a new track with neither a track id nor a phone number.
     */
    public static final BindPhoneTrack.Factory FACTORY = new BindPhoneTrack.Factory(null);
    public final boolean allowPhoneEdit;
    @NonNull
    public final DomikResult domikResult;
    @NotNull
    public final LoginProperties properties;
    @Nullable
    public final String trackId;
    @Nullable
    public final String phoneNumber;

    // Each set bit of the mask replaces the matching argument with the current value
    public static BindPhoneTrack copyWithDefaults(BindPhoneTrack track, String phoneNumber, String trackId, boolean allowPhoneEdit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            phoneNumber = track.getPhoneNumber();
        }

        if ((mask & 2) != 0) {
            trackId = track.getTrackId();
        }

        if ((mask & 4) != 0) {
            allowPhoneEdit = track.allowPhoneEdit;
        }

        return track.copy(phoneNumber, trackId, allowPhoneEdit);
    }

    @NotNull
    public final BindPhoneTrack withPhoneNumber(@NotNull String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // Mask 6 sets bits 2 and 4, so the current track id and allowPhoneEdit are kept and only
        // the phone number is replaced. The null passed for trackId is overwritten before use.
        return copyWithDefaults(this, phoneNumber, (String) null, false, 6, (Object) null);
    }

    @NotNull
    public final BindPhoneTrack withTrackId(@NotNull String trackId) {
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        // Mask 5 sets bits 1 and 4, so the current phone number and allowPhoneEdit are kept and
        // only the track id changes.
        return copyWithDefaults(this, (String) null, trackId, false, 5, (Object) null);
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    @NotNull
    @Override
    public LoginProperties getProperties() {
        return this.properties;
    }

    @Nullable
    @Override
    public String getTrackId() {
        return this.trackId;
    }

    @NotNull
    @Override
    public Environment getEnvironment2() {
        // Derived from the uid, so it throws when the login properties have no bind phone
        // properties.
        return this.getUid2().getEnvironment();
    }

    @NotNull
    @Override
    public AuthTrack buildTrackParams() {
        // Copies the track id, phone number and edit flag onto params built from the login
        // properties.
        return AuthTrack.Builder.from(this.getProperties()).withTrackId(this.getTrackId()).withPhoneNumber(this.getPhoneNumber()).withAllowPhoneEdit(this.allowPhoneEdit);
    }

    @NonNull
    public final DomikResult getDomikResult() {
        return this.domikResult;
    }

    public final boolean isAllowPhoneEdit() {
        return this.allowPhoneEdit;
    }

    @NonNull
    public final BindPhoneProperties getBindPhoneProperties2() {
        BindPhoneProperties bindPhoneProperties = this.getProperties().getBindPhoneProperties();
        // Throws when the login properties carry no bind phone properties. getUid2 and
        // getEnvironment2 depend on this value.
        Intrinsics.checkNotNull(bindPhoneProperties);
        return bindPhoneProperties;
    }

    @NonNull
    public final MasterAccount getMasterAccount() {
        return this.domikResult.getMasterAccount();
    }

    @NonNull
    public final MasterToken getClientCredentials() {
        // AccountsLoader sends this master token as credentials to confirmTrackCode and
        // submitPhoneNumber.
        return this.domikResult.getMasterAccount().getMasterToken();
    }

    @NonNull
    public final Uid getUid2() {
        return this.getBindPhoneProperties2().getUid();
    }

    public BindPhoneTrack(@NonNull LoginProperties properties, @Nullable String trackId,
                    String phoneNumber, @NonNull DomikResult domikResult, boolean allowPhoneEdit) {
        // The superclass gets the same track id and phone number, with null as its third and
        // fourth arguments. The fields below keep their own copies, which the overriding getters
        // return.
        super(properties, trackId, null, null, phoneNumber);
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(domikResult, "domikResult");

        this.properties = properties;
        this.trackId = trackId;
        this.phoneNumber = phoneNumber;
        this.domikResult = domikResult;
        this.allowPhoneEdit = allowPhoneEdit;
    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker constructorMarker) {
        }

        @NotNull
        public final BindPhoneTrack create(@NotNull LoginProperties properties, @NotNull DomikResult domikResult, boolean allowPhoneEdit) {
            Intrinsics.checkNotNullParameter(properties, "properties");
            Intrinsics.checkNotNullParameter(domikResult, "domikResult");
            // A new flow starts with no track id and no phone number; requestSms fills in both
            // later.
            return new BindPhoneTrack(properties, (String) null, (String) null, domikResult, allowPhoneEdit);
        }
    }

    @NotNull
    public final BindPhoneTrack copy(
            @Nullable String phoneNumber,
            @Nullable String trackId,
            boolean allowPhoneEdit) {
        // Keeps the login properties and the authentication result; only the three passed values
        // change.
        return new BindPhoneTrack(this.getProperties(), trackId, phoneNumber, this.domikResult, allowPhoneEdit);
    }

    public static final class BindPhoneTrackCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Values are read in writeToParcel's order: properties, track id, phone number,
            // authentication result, then the edit flag as an int, where any nonzero value means
            // true.
            return new BindPhoneTrack((LoginProperties) LoginProperties.CREATOR.createFromParcel(parcel),
                                      parcel.readString(),
                                      parcel.readString(),
                                      (DomikResult) parcel.readParcelable(BindPhoneTrack.class.getClassLoader()),
                                      parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BindPhoneTrack[size];
        }
    }

    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order must match the read order in BindPhoneTrackCreator. allowPhoneEdit is
        // written as 1 or 0.
        this.properties.writeToParcel(parcel, 0);
        parcel.writeString(this.trackId);
        parcel.writeString(this.phoneNumber);
        parcel.writeParcelable(this.domikResult, flags);
        parcel.writeInt(this.allowPhoneEdit ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
