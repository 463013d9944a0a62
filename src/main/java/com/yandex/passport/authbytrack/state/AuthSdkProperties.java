/*
 * Describes one auth SDK request (client id, scopes, response type, login settings, forced
 * confirmation, preselected account and the calling app's identity) and moves it between Bundle
 * and Parcel. Companion.fromBundleWithActivity builds it from a launching Activity's extras. It
 * takes one of two paths: a ClientTokenRequest (the turbo-app path) or loose extras. Both paths
 * derive the caller from the calling package and its signature fingerprint. toBundle stores the
 * object under one key that Companion.fromBundle reads back, and the parcel writer and
 * PropertiesCreator must agree on field order.
 */
package com.yandex.passport.authbytrack.state;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.passport.api.PassportTheme;
import com.yandex.passport.account.AccountFilter;
import com.yandex.passport.account.Environment;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.Logger;
import com.yandex.passport.account.Uid;
import com.yandex.passport.auth.model.ClientTokenRequest;
import com.yandex.passport.auth.model.PackageSignatures;
import com.yandex.passport.accounts.util.TurboUrlMapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSdkProperties implements Parcelable {

    public final String clientId;
    public final List<String> scopes;
    public final String responseType;
    public final LoginProperties loginProperties;
    public final boolean forceConfirm;
    public final Uid selectedUid;
    public final String callerAppId;
    public final String callerFingerprint;
    /**
     * Set only on the turbo-app path and only when there is no external caller; the loose-extras
     * path always passes null.
     */
    public final String turboAppIdentifier;

    public static final Companion Companion = new Companion(null);
    public static final Creator CREATOR = new PropertiesCreator();

    public final String getClientId() {
        return clientId;
    }

    public final List<String> getScopes() {
        return scopes;
    }

    public final String getResponseType() {
        return responseType;
    }

    public final LoginProperties getLoginProperties() {
        return loginProperties;
    }

    public final boolean getForceConfirm() {
        return forceConfirm;
    }

    public final Uid getSelectedUid() {
        return selectedUid;
    }

    public final String getCallerAppId() {
        return callerAppId;
    }

    public final String getCallerFingerprint() {
        return callerFingerprint;
    }

    public final String getTurboAppIdentifier() {
        return turboAppIdentifier;
    }

    /**
     * Null stays null; any other identifier is passed through TurboUrlMapper.helper.toYandexTaUrl
     * before it is returned.
     */
    public final String getNormalizedTurboAppIdentifier() {
        if (turboAppIdentifier == null) {
           return null;
        }
        return TurboUrlMapper.helper.toYandexTaUrl(turboAppIdentifier);
    }

    public final boolean hasTurboAppIdentifier() {
        return turboAppIdentifier != null;
    }

    public AuthSdkProperties(String clientId, List<String> scopes, String responseType, LoginProperties loginProperties, boolean forceConfirm, Uid selectedUid, String callerAppId, String callerFingerprint, String turboAppIdentifier) {
        this.clientId = clientId;
        this.scopes = scopes;
        this.responseType = responseType;
        this.loginProperties = loginProperties;
        this.forceConfirm = forceConfirm;
        this.selectedUid = selectedUid;
        this.callerAppId = callerAppId;
        this.callerFingerprint = callerFingerprint;
        this.turboAppIdentifier = turboAppIdentifier;
    }

    public static AuthSdkProperties fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // This key must match the one Companion.fromBundle reads.
        bundle.putParcelable("auth_sdk_properties", this);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.clientId);
        parcel.writeStringList(this.scopes);
        parcel.writeString(this.responseType);
        // Written without a presence flag, so loginProperties must be non-null.
        this.loginProperties.writeToParcel(parcel, 0);
        parcel.writeInt(this.forceConfirm ? 1 : 0);
        Uid uid = this.selectedUid;
        // A 1 or 0 flag precedes the optional uid; createFromParcel reads the flag and only then
        // reads a Uid.
        if (uid != null) {
            parcel.writeInt(1);
            uid.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.callerAppId);
        parcel.writeString(this.callerFingerprint);
        parcel.writeString(this.turboAppIdentifier);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the turbo-app result as soon as a ClientTokenRequest can be read from the
         * bundle. Otherwise the CLIENT_ID extra is required, and every other extra falls back to a
         * default.
         */
        public final AuthSdkProperties fromBundleWithActivity(Bundle bundle, Activity activity) {
            AccountFilter accountsFilter;
            String callingPackage = activity.getCallingPackage();
            // A call from this app itself has no external caller
            if (Intrinsics.areEqual((Object) callingPackage, (Object) activity.getPackageName())) callingPackage = null;
            // Null when the activity was not started for a result by another package, or when the
            // caller is this app.
            final String callerAppId = callingPackage;
            ClientTokenRequest clientTokenRequest = ClientTokenRequest.Companion.fromBundle(bundle);
            if (clientTokenRequest != null) {
                return this.fromTurboAppParams(clientTokenRequest, activity, callerAppId);
            } else {
                String clientId = bundle.getString("com.yandex.auth.CLIENT_ID");
                String value = clientId;
                if (value != null) {
                    List scopesMaybe = bundle.getStringArrayList("com.yandex.auth.SCOPES");
                    // A missing SCOPES list becomes an empty list, so scopes is never null on this
                    // path.
                    List scopes = scopesMaybe != null ? scopesMaybe : CollectionsKt.emptyList();
                    // Defaults to "token" when the bundle gives no response type.
                    String responseType_2 = bundle.getString("com.yandex.passport.RESPONSE_TYPE", "token");
                    boolean useTestingEnv = bundle.getBoolean("com.yandex.auth.USE_TESTING_ENV", false);
                    // A filter that cannot be read from the bundle is logged and replaced, just
                    // like an absent one, by a filter built for the testing or production
                    // environment.
                    try {
                        AccountFilter fromBundle = (AccountFilter) bundle.getParcelable("com.yandex.passport.ACCOUNTS_FILTER");
                        if (fromBundle == null) {
                            fromBundle = this.createAccountsFilter(useTestingEnv);
                        }
                        accountsFilter = fromBundle;
                    } catch (Exception exception) {
                        Logger.log(exception);
                        accountsFilter = this.createAccountsFilter(useTestingEnv);
                    }
                    // THEME is used as an index into PassportTheme.values(); when the extra is
                    // absent the index is 0, the first constant.
                    PassportTheme passportTheme = PassportTheme.values()[bundle.getInt("com.yandex.passport.THEME", 0)];
                    Uid uid = Uid.factory.fromBundle(bundle);
                    // Falls back to the raw UID_VALUE long only when no Uid could be built from
                    // the bundle; a value of 0 or below, such as -1, leaves uid null.
                    if (uid == null && bundle.containsKey("com.yandex.auth.UID_VALUE")) {
                        long uidValue = bundle.getLong("com.yandex.auth.UID_VALUE");
                        if (uidValue > 0) {
                            uid = Uid.factory.fromLong(uidValue);
                        }
                    }
                    Uid uid_2 = uid;
                    String loginHint = bundle.getString("com.yandex.auth.LOGIN_HINT");
                    boolean forceConfirm = bundle.getBoolean("com.yandex.auth.FORCE_CONFIRM", false);
                    String responseType = responseType_2;
                    LoginProperties.Builder builder = new LoginProperties.Builder();
                    builder.setFilter(accountsFilter);
                    builder.setTheme(passportTheme);
                    builder.setLoginHint(loginHint);
                    builder.selectAccount(uid_2);
                    builder.setSource("passport/authsdk");
                    // The built login properties carry the filter, theme, hint and selected
                    // account, tagged with the authsdk source.
                    LoginProperties loginProperties_2 = builder.build();
                    PackageManager packageManager = activity.getPackageManager();
                    // Null when there is no external caller or when the fingerprint lookup fails.
                    final String callerFingerprint = getCallerAppLabel(packageManager, callerAppId);
                    return new AuthSdkProperties(value, scopes, responseType, loginProperties_2, forceConfirm, uid_2, callerAppId, callerFingerprint, null);
                }
                // Reached only when the CLIENT_ID extra is absent.
                throw new IllegalStateException("Required value was null.");
            }
        }

        public final AuthSdkProperties fromBundle(Bundle bundle) {
            AuthSdkProperties orThrow = (AuthSdkProperties) bundle.getParcelable("auth_sdk_properties");
            // Throws when the bundle holds nothing under the key that toBundle uses, so callers
            // never receive null.
            Intrinsics.checkNotNull((Object) orThrow);
            return orThrow;
        }

        /**
         * true selects Environment.TESTING and false selects Environment.PRODUCTION.
         */
        public final AccountFilter createAccountsFilter(boolean testing) {
            Environment environment2;
            if (testing) {
                environment2 = Environment.TESTING;
            } else {
                environment2 = Environment.PRODUCTION;
            }
            return createAccountsFilterFor(environment2);
        }

        private AccountFilter createAccountsFilterFor(Environment environment) {
            AccountFilter.Builder builder = new AccountFilter.Builder();
            builder.setPrimaryEnvironment(environment);
            return builder.build();
        }

        private String getCallerAppLabel(PackageManager packageManager, String callerAppId) {
            try {
                // Any exception from the fingerprint lookup turns into null instead of failing the
                // whole request.
                return callerAppId != null ? PackageSignatures.inspector.fingerprint(packageManager, callerAppId) : null;
            } catch (Exception exception) {
                return null;
            }
        }

        private AuthSdkProperties fromTurboAppParams(ClientTokenRequest clientTokenRequest, Activity activity, String callerAppId) {
            final ClientTokenRequest tokenParams = clientTokenRequest;
            // The request's params become the turbo-app identifier only when there is no external
            // caller; when there is a caller, the identifier is null.
            String turboIdentifier = callerAppId != null ? null : tokenParams.getParams();
            final String clientId = tokenParams.getClientId();
            // The request names no scopes: the client's own are asked for.
            List scopes = CollectionsKt.emptyList();
            LoginProperties.Builder builder_2 = new LoginProperties.Builder();
            // The account filter uses the environment of the request's own uid, and that same uid
            // is preselected.
            builder_2.setFilter(this.createAccountsFilterFor(tokenParams.getUid().getEnvironment()));
            builder_2.selectAccount(tokenParams.getUid());
            builder_2.setSource("passport/turboapp");
            LoginProperties loginProperties = builder_2.build();
            Uid selectedUid = tokenParams.getUid();
            PackageManager packageManager_2 = activity.getPackageManager();
            String callerFingerprint = getCallerAppLabel(packageManager_2, callerAppId);
            // This path always forces confirmation and asks for a "token" response.
            return new AuthSdkProperties(clientId, scopes, "token", loginProperties, true, selectedUid, callerAppId, callerFingerprint, turboIdentifier);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both are the same instance, or when all nine fields match pairwise, with
        // nulls compared as values.
        if (this != other) {
            if (other instanceof AuthSdkProperties) {
                AuthSdkProperties otherProps = (AuthSdkProperties)other;
                if (Intrinsics.areEqual(clientId, otherProps.clientId) && Intrinsics.areEqual(scopes, otherProps.scopes) && Intrinsics.areEqual(responseType, otherProps.responseType) && Intrinsics.areEqual(loginProperties, otherProps.loginProperties) && forceConfirm == otherProps.forceConfirm && Intrinsics.areEqual(selectedUid, otherProps.selectedUid) && Intrinsics.areEqual(callerAppId, otherProps.callerAppId) && Intrinsics.areEqual(callerFingerprint, otherProps.callerFingerprint) && Intrinsics.areEqual(turboAppIdentifier, otherProps.turboAppIdentifier)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String clientId = this.clientId;
        // Folds in each field in the same order as equals, multiplying by 31 at each step. A null
        // field counts as 0 and forceConfirm as 1 or 0, so equal objects hash alike.
        int result = (clientId != null ? clientId.hashCode() : 0) * 31;
        List scopes = this.scopes;
        result = (result + (scopes != null ? scopes.hashCode() : 0)) * 31;
        String responseType = this.responseType;
        result = (result + (responseType != null ? responseType.hashCode() : 0)) * 31;
        LoginProperties loginProperties = this.loginProperties;
        result = (result + (loginProperties != null ? loginProperties.hashCode() : 0)) * 31;
        int forceConfirm = this.forceConfirm ? 1 : 0;
        result = (result + forceConfirm) * 31;
        Uid selectedUid = this.selectedUid;
        result = (result + (selectedUid != null ? selectedUid.hashCode() : 0)) * 31;
        String callerAppId = this.callerAppId;
        result = (result + (callerAppId != null ? callerAppId.hashCode() : 0)) * 31;
        String callerFingerprint = this.callerFingerprint;
        result = (result + (callerFingerprint != null ? callerFingerprint.hashCode() : 0)) * 31;
        String turboAppIdentifier = this.turboAppIdentifier;
        return result + (turboAppIdentifier != null ? turboAppIdentifier.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthSdkProperties(clientId=");
        sb.append(clientId);
        sb.append(", scopes=");
        sb.append(scopes);
        sb.append(", responseType=");
        sb.append(responseType);
        sb.append(", loginProperties=");
        sb.append(loginProperties);
        sb.append(", forceConfirm=");
        sb.append(forceConfirm);
        sb.append(", selectedUid=");
        sb.append(selectedUid);
        sb.append(", callerAppId=");
        sb.append(callerAppId);
        sb.append(", callerFingerprint=");
        sb.append(callerFingerprint);
        sb.append(", turboAppIdentifier=");
        sb.append(turboAppIdentifier);
        sb.append(")");
        return sb.toString();
    }

    public static final class PropertiesCreator implements Creator<AuthSdkProperties> {
        @Override
        public AuthSdkProperties createFromParcel(Parcel parcel) {
           // Java evaluates arguments left to right, so these reads run in exactly the order
           // writeToParcel wrote the fields; the second readInt is the uid presence flag.
           return new AuthSdkProperties(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    (LoginProperties)LoginProperties.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0 ? (Uid) Uid.CREATOR.createFromParcel(parcel) : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public AuthSdkProperties[] newArray(int size) {
            return new AuthSdkProperties[size];
        }
    }
}
