/*
 * Holds the outcome of an authorization (returned data, account uid, client id, optional grant
 * token and a merged list of scope codes) and carries it across Android parcels. Companion.create
 * builds the scope list through ScopeCodeMapper from the already-granted and requested scopes.
 * writeToParcel and PropertiesCreator.createFromParcel must keep the same field order: data, uid,
 * client id, a presence flag and then the token, and a count and then the codes.
 */
package com.yandex.passport.authbytrack.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.account.Uid;
import com.yandex.passport.auth.model.JwtToken;
import com.yandex.passport.internal.parcelable.PassportParcelData;
import com.yandex.passport.internal.parcelable.PermissionsResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class AuthResult implements Parcelable {

    public final PassportParcelData authResult;
    public final Uid uid;
    public final String clientId;
    public final JwtToken grantParams;
    /**
     * Codes are distinct when the list is built by Companion.create; the parcel path keeps
     * whatever the parcel held.
     */
    public final ArrayList<String> scopeCodes;

    public static final Companion Companion = new Companion(null);
    public static final Creator CREATOR = new PropertiesCreator();

    public final PassportParcelData getAuthResult() {
        return authResult;
    }

    public final Uid getUid() {
        return uid;
    }

    public final String getClientId() {
        return clientId;
    }

    public final JwtToken getGrantParams() {
        return grantParams;
    }

    public final ArrayList<String> getScopeCodes() {
        return scopeCodes;
    }

    public AuthResult(PassportParcelData result, Uid uid, String clientId, JwtToken grantParams, ArrayList<String> scopeCodes) {
        this.authResult = result;
        this.uid = uid;
        this.clientId = clientId;
        this.grantParams = grantParams;
        this.scopeCodes = scopeCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.authResult, i);
        // Written without a presence flag, so uid must be non-null here, and the reader always
        // expects a Uid at this point.
        this.uid.writeToParcel(parcel, 0);
        parcel.writeString(this.clientId);
        JwtToken grantParams = this.grantParams;
        // A 1 or 0 flag precedes the optional token so that the reader knows whether a JwtToken
        // follows.
        if (grantParams != null) {
            parcel.writeInt(1);
            grantParams.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The count goes first and then each code, so createFromParcel can size its list and read
        // exactly that many strings.
        parcel.writeInt(this.scopeCodes.size());
        ArrayList scopeCodes = this.scopeCodes;
        Iterator iterator = scopeCodes.iterator();
        while (iterator.hasNext()) {
            parcel.writeString((String)iterator.next());
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final AuthResult create(PassportParcelData result, Uid uid, String clientId, JwtToken grantParams, List<PermissionsResult.Scope> alreadyGrantedScopes, List<PermissionsResult.Scope> requestedScopes) {
            final List scopeCodes = ScopeCodeMapper.extractScopeCodes(alreadyGrantedScopes);
            final List requestedScopeCodes = ScopeCodeMapper.extractScopeCodes(requestedScopes);
            // Granted codes come first, then requested ones, and distinct keeps the first
            // occurrence of each: granted [a, b] and requested [b, c] give [a, b, c].
            return new AuthResult(result, uid, clientId, grantParams, new ArrayList<>(CollectionsKt.distinct((Iterable) CollectionsKt.plus(scopeCodes, requestedScopeCodes))));
        }
    }

    public static final class PropertiesCreator implements Creator<AuthResult> {
        @Override
        public AuthResult createFromParcel(Parcel parcel) {
            PassportParcelData result = (PassportParcelData)parcel.readParcelable(AuthResult.class.getClassLoader());
            Uid uid = (Uid)Uid.CREATOR.createFromParcel(parcel);
            String clientId = parcel.readString();
            // Mirrors the flag written by writeToParcel: a nonzero value means a token follows,
            // and zero leaves grantParams null.
            JwtToken grantParams = parcel.readInt() != 0 ? (JwtToken) JwtToken.CREATOR.createFromParcel(parcel) : null;
            int size = parcel.readInt();
            ArrayList<String> scopeCodes = new ArrayList<>(size);
            // Counts the size read from the parcel down to zero, adding one string per pass.
            for (; size != 0; size--) {
                scopeCodes.add(parcel.readString());
            }
            return new AuthResult(result, uid, clientId, grantParams, scopeCodes);
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    }
}
