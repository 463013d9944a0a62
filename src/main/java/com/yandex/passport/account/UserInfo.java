/*
 * An immutable holder of one user's profile as read from a JSON body, together with the body
 * itself, its ETag and a retrieval time. The nested Parser builds instances from a JSON string,
 * taking either an explicit retrieval time or a stored "time:ETag" string written by
 * formatStorage. toJson gives back the body unchanged, or rebuilds JSON with the same keys Parser
 * reads. Parcel support writes and reads the fields in one fixed order through UserInfoCreator.
 * equals and hashCode cover every field, so two copies that differ only in fetch time or ETag are
 * unequal.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.network.JsonKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements Parcelable {
    public final String avatarUrl;
    public final String birthday;
    /**
     * The raw JSON the instance was parsed from, or null when it was built directly; when set,
     * toJson returns it as is and ignores the other fields.
     */
    public final String body;
    public final String displayLogin;
    public final String displayName;
    /**
     * Persisted together with retrievalTime through toStorageString; Parser.fromBody and
     * parseWithRetrievalTime leave it null.
     */
    public final String eTag;
    public final String firstName;
    public final boolean hasMusicSubscription;
    public final boolean hasPassword;
    public final boolean hasPlus;
    public final boolean isAvatarEmpty;
    public final boolean isBetaTester;
    public final String lastName;
    public final String nativeDefaultEmail;
    public final String normalizedDisplayLogin;
    public final int primaryAliasType;
    public final String publicId;
    /**
     * fromBody maps a null time to 0, and parseWithETag falls back to 0 on a missing, malformed or
     * negative stored value.
     */
    public final int retrievalTime;
    public final String socialProviderCode;
    public final long uid;
    public final int xTokenIssuedAt;
    public final String yandexoidLogin;
    /**
     * A raw Creator that reads the fields back in writeToParcel's order; see UserInfoCreator.
     */
    public static final Creator CREATOR = new UserInfoCreator();
    /**
     * A shared instance: Parser has no fields, so one copy serves every caller.
     */
    public static final UserInfo.Parser parser = new UserInfo.Parser();

    /**
     * Arguments are positional and in an order different from the field declarations; fromJson,
     * createFromParcel and writeToParcel all follow this order, so a new field must go into the
     * same slot in each of them.
     */
    public UserInfo(String body, String eTag, int retrievalTime, long uid, String displayName, String normalizedDisplayLogin, int primaryAliasType, String nativeDefaultEmail, String avatarUrl, boolean isAvatarEmpty, String socialProviderCode, boolean hasPassword, String yandexoidLogin, boolean isBetaTester, boolean hasPlus, boolean hasMusicSubscription, String firstName, String lastName, String birthday, int xTokenIssuedAt, String displayLogin, String publicId) {
        this.body = body;
        this.eTag = eTag;
        this.retrievalTime = retrievalTime;
        this.uid = uid;
        this.displayName = displayName;
        this.normalizedDisplayLogin = normalizedDisplayLogin;
        this.primaryAliasType = primaryAliasType;
        this.nativeDefaultEmail = nativeDefaultEmail;
        this.avatarUrl = avatarUrl;
        this.isAvatarEmpty = isAvatarEmpty;
        this.socialProviderCode = socialProviderCode;
        this.hasPassword = hasPassword;
        this.yandexoidLogin = yandexoidLogin;
        this.isBetaTester = isBetaTester;
        this.hasPlus = hasPlus;
        this.hasMusicSubscription = hasMusicSubscription;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthday = birthday;
        this.xTokenIssuedAt = xTokenIssuedAt;
        this.displayLogin = displayLogin;
        this.publicId = publicId;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getDisplayLogin() {
        return this.displayLogin;
    }

    public final String getNativeDefaultEmail() {
        return this.nativeDefaultEmail;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 22 fields, body, eTag and retrievalTime included, using Intrinsics.areEqual as
     * a null-safe equals for strings; a field added here must also be added to hashCode.
     */
    public boolean equals(Object other) {
        if (!(this == other)) {
            if (other instanceof UserInfo) {
                UserInfo that = (UserInfo)other;
                if (!Intrinsics.areEqual(this.body, that.body) || !Intrinsics.areEqual(this.eTag, that.eTag) || this.retrievalTime != that.retrievalTime || this.uid != that.uid || !Intrinsics.areEqual(this.displayName, that.displayName) || !Intrinsics.areEqual(this.normalizedDisplayLogin, that.normalizedDisplayLogin) || this.primaryAliasType != that.primaryAliasType || !Intrinsics.areEqual(this.nativeDefaultEmail, that.nativeDefaultEmail) || !Intrinsics.areEqual(this.avatarUrl, that.avatarUrl) || this.isAvatarEmpty != that.isAvatarEmpty || !Intrinsics.areEqual(this.socialProviderCode, that.socialProviderCode) || this.hasPassword != that.hasPassword || !Intrinsics.areEqual(this.yandexoidLogin, that.yandexoidLogin) || this.isBetaTester != that.isBetaTester || this.hasPlus != that.hasPlus || this.hasMusicSubscription != that.hasMusicSubscription || !Intrinsics.areEqual(this.firstName, that.firstName) || !Intrinsics.areEqual(this.lastName, that.lastName) || !Intrinsics.areEqual(this.birthday, that.birthday) || this.xTokenIssuedAt != that.xTokenIssuedAt || !Intrinsics.areEqual(this.displayLogin, that.displayLogin) || !Intrinsics.areEqual(this.publicId, that.publicId)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPublicId() {
        return this.publicId;
    }

    public int hashCode() {
        // Folds the same fields in the same order as equals, with a multiplier of 31; strings
        // count 0 when null, booleans count 1 or 0, and int overflow just wraps. If every field
        // but publicId is null, false or zero, the result is publicId.hashCode(), since each
        // earlier step stays 0.
        int result = (this.body != null ? this.body.hashCode() : 0) * 31;
        result = (result + (this.eTag != null ? this.eTag.hashCode() : 0)) * 31;
        result = (this.retrievalTime + result) * 31;
        result = (Long.hashCode(this.uid) + result) * 31;
        result = (result + (this.displayName != null ? this.displayName.hashCode() : 0)) * 31;
        result = (result + (this.normalizedDisplayLogin != null ? this.normalizedDisplayLogin.hashCode() : 0)) * 31;
        result = (this.primaryAliasType + result) * 31;
        result = (result + (this.nativeDefaultEmail != null ? this.nativeDefaultEmail.hashCode() : 0)) * 31;
        result = (result + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0)) * 31;
        result = (result + (this.isAvatarEmpty ? 1 : 0)) * 31;
        result = (result + (this.socialProviderCode != null ? this.socialProviderCode.hashCode() : 0)) * 31;
        result = (result + (this.hasPassword ? 1 : 0)) * 31;
        result = (result + (this.yandexoidLogin != null ? this.yandexoidLogin.hashCode() : 0)) * 31;
        result = (result + (this.isBetaTester ? 1 : 0)) * 31;
        result = (result + (this.hasPlus ? 1 : 0)) * 31;
        result = (result + (this.hasMusicSubscription ? 1 : 0)) * 31;
        result = (result + (this.firstName != null ? this.firstName.hashCode() : 0)) * 31;
        result = (result + (this.lastName != null ? this.lastName.hashCode() : 0)) * 31;
        result = (result + (this.birthday != null ? this.birthday.hashCode() : 0)) * 31;
        result = (this.xTokenIssuedAt + result) * 31;
        result = (result + (this.displayLogin != null ? this.displayLogin.hashCode() : 0)) * 31;
        return result + (this.publicId != null ? this.publicId.hashCode() : 0);
    }

    /** A member of the staff: the account has a staff login. */
    public final boolean isYandexoid() {
        return yandexoidLogin != null && yandexoidLogin.length() > 0;
    }

    public final boolean isBetaTester() {
        return this.isBetaTester;
    }

    public final boolean isAvatarEmpty() {
        return this.isAvatarEmpty;
    }

    public final boolean hasMusicSubscription() {
        return this.hasMusicSubscription;
    }

    public final boolean hasPassword() {
        return this.hasPassword;
    }

    public final boolean hasPlus() {
        return this.hasPlus;
    }

    public final boolean hasYandexoidLogin() {
        CharSequence login = (CharSequence)this.yandexoidLogin;
        // Same test as isYandexoid: true XOR (null or empty) is true only for a non-empty login,
        // so null and "" both give false.
        return true ^ (login == null || login.length() == 0);
    }

    public final String getSocialProviderCode() {
        return this.socialProviderCode;
    }

    public final int getXTokenIssuedAt() {
        return this.xTokenIssuedAt;
    }

    public final String toStorageString() {
        // Holds only retrievalTime and eTag, not the body; parseWithETag takes the body separately
        // and splits this string at its first colon.
        return parser.formatStorage(this.retrievalTime, this.eTag);
    }

    @VisibleForTesting
    public final String toJson() {
        // A stored body wins over the fields, so an instance from Parser reproduces its input text
        // exactly, including any keys this class does not model.
        String result = this.body;
        if (result != null) {
            return result;
        } else {
            try {
                JSONObject json = new JSONObject();
                // uid, display_name, primary_alias_type and avatar_url are always put because
                // Parser.fromJson requires them and throws JSONException without them;
                // x_token_issued_at is always put too, though fromJson reads it with optInt.
                json.put("uid", this.uid);
                json.put("display_name", this.displayName);
                if (!TextUtils.isEmpty((CharSequence)this.normalizedDisplayLogin)) {
                    json.put("normalized_display_login", this.normalizedDisplayLogin);
                }

                if (!TextUtils.isEmpty((CharSequence)this.displayLogin)) {
                    json.put("display_login", this.displayLogin);
                }

                json.put("primary_alias_type", this.primaryAliasType);
                if (!TextUtils.isEmpty((CharSequence)this.nativeDefaultEmail)) {
                    json.put("native_default_email", this.nativeDefaultEmail);
                }

                json.put("avatar_url", this.avatarUrl);
                // False flags are left out; fromJson reads each of them with optBoolean, which
                // gives false for a missing key, so the value survives rebuilding.
                if (this.isAvatarEmpty) {
                    json.put("is_avatar_empty", true);
                }

                if (!TextUtils.isEmpty((CharSequence)this.socialProviderCode)) {
                    json.put("social_provider", this.socialProviderCode);
                }

                if (this.hasPassword) {
                    json.put("has_password", true);
                }

                if (!TextUtils.isEmpty((CharSequence)this.yandexoidLogin)) {
                    json.put("yandexoid_login", this.yandexoidLogin);
                }

                if (this.isBetaTester) {
                    json.put("is_beta_tester", true);
                }

                if (this.hasPlus) {
                    json.put("has_plus", true);
                }

                if (this.hasMusicSubscription) {
                    json.put("has_music_subscription", true);
                }

                // Parser reads these three with optString, which yields an empty string for a
                // missing key, so skipping empty values here still parses back as empty.
                if (!TextUtils.isEmpty((CharSequence)this.firstName)) {
                    json.put("firstname", this.firstName);
                }

                if (!TextUtils.isEmpty((CharSequence)this.lastName)) {
                    json.put("lastname", this.lastName);
                }

                if (!TextUtils.isEmpty((CharSequence)this.birthday)) {
                    json.put("birthday", this.birthday);
                }

                json.put("x_token_issued_at", this.xTokenIssuedAt);
                if (!TextUtils.isEmpty((CharSequence)this.publicId)) {
                    json.put("public_id", this.publicId);
                }

                String serialized = json.toString();
                result = serialized;
            } catch (JSONException e) {
                // Turns the checked JSONException into an unchecked one, so toJson needs no throws
                // clause.
                throw new RuntimeException("Json serialization has failed");
            }

            return result;
        }
    }

    public String toString() {
        // Prints every field, body and names included; the uid is labelled uidValue.
        StringBuilder builder = new StringBuilder();
        builder.append("UserInfo(body=");
        builder.append(this.body);
        builder.append(", eTag=");
        builder.append(this.eTag);
        builder.append(", retrievalTime=");
        builder.append(this.retrievalTime);
        builder.append(", uidValue=");
        builder.append(this.uid);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", normalizedDisplayLogin=");
        builder.append(this.normalizedDisplayLogin);
        builder.append(", primaryAliasType=");
        builder.append(this.primaryAliasType);
        builder.append(", nativeDefaultEmail=");
        builder.append(this.nativeDefaultEmail);
        builder.append(", avatarUrl=");
        builder.append(this.avatarUrl);
        builder.append(", isAvatarEmpty=");
        builder.append(this.isAvatarEmpty);
        builder.append(", socialProviderCode=");
        builder.append(this.socialProviderCode);
        builder.append(", hasPassword=");
        builder.append(this.hasPassword);
        builder.append(", yandexoidLogin=");
        builder.append(this.yandexoidLogin);
        builder.append(", isBetaTester=");
        builder.append(this.isBetaTester);
        builder.append(", hasPlus=");
        builder.append(this.hasPlus);
        builder.append(", hasMusicSubscription=");
        builder.append(this.hasMusicSubscription);
        builder.append(", firstName=");
        builder.append(this.firstName);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", birthday=");
        builder.append(this.birthday);
        builder.append(", xTokenIssuedAt=");
        builder.append(this.xTokenIssuedAt);
        builder.append(", displayLogin=");
        builder.append(this.displayLogin);
        builder.append(", publicId=");
        builder.append(this.publicId);
        builder.append(")");
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each field is written in the constructor's argument order, booleans as int 1 or 0;
        // createFromParcel must read exactly this sequence, or every later field shifts.
        parcel.writeString(this.body);
        parcel.writeString(this.eTag);
        parcel.writeInt(this.retrievalTime);
        parcel.writeLong(this.uid);
        parcel.writeString(this.displayName);
        parcel.writeString(this.normalizedDisplayLogin);
        parcel.writeInt(this.primaryAliasType);
        parcel.writeString(this.nativeDefaultEmail);
        parcel.writeString(this.avatarUrl);
        parcel.writeInt(this.isAvatarEmpty ? 1 : 0);
        parcel.writeString(this.socialProviderCode);
        parcel.writeInt(this.hasPassword ? 1 : 0);
        parcel.writeString(this.yandexoidLogin);
        parcel.writeInt(this.isBetaTester ? 1 : 0);
        parcel.writeInt(this.hasPlus ? 1 : 0);
        parcel.writeInt(this.hasMusicSubscription ? 1 : 0);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.birthday);
        parcel.writeInt(this.xTokenIssuedAt);
        parcel.writeString(this.displayLogin);
        parcel.writeString(this.publicId);
    }

    public static final class UserInfoCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            // Works because Java evaluates arguments left to right, so the reads happen in the
            // order written; any non-zero int reads back as true.
            return new UserInfo(in.readString(), in.readString(), in.readInt(), in.readLong(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readInt() != 0, in.readString(), in.readInt() != 0, in.readString(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString());
        }

        public Object[] newArray(int size) {
            return new UserInfo[size];
        }
    }

    public static final class Parser {
        /**
         * uid, display_name, primary_alias_type and avatar_url are required: getLong, getString
         * and getInt throw JSONException when a key is missing or cannot be converted. optBoolean
         * defaults to false and optInt to 0. firstname, lastname and birthday use optString, so
         * when absent they come out as empty strings rather than null, unlike the getStringOrNull
         * fields.
         */
        public final UserInfo fromJson(JSONObject rootObject, String body, int retrievalTime, String eTag) throws JSONException {
            long uid = rootObject.getLong("uid");
            String displayName = rootObject.getString("display_name");
            String normalizedDisplayLogin = JsonKt.getStringOrNull(rootObject, "normalized_display_login");
            int primaryAliasType = rootObject.getInt("primary_alias_type");
            String nativeDefaultEmail = JsonKt.getStringOrNull(rootObject, "native_default_email");
            String avatarUrl = rootObject.getString("avatar_url");
            boolean isAvatarEmpty = rootObject.optBoolean("is_avatar_empty");
            String socialProviderCode = JsonKt.getStringOrNull(rootObject, "social_provider");
            boolean hasPassword = rootObject.optBoolean("has_password");
            String yandexoidLogin = JsonKt.getStringOrNull(rootObject, "yandexoid_login");
            boolean isBetaTester = rootObject.optBoolean("is_beta_tester");
            boolean hasPlus = rootObject.optBoolean("has_plus");
            boolean hasMusicSubscription = rootObject.optBoolean("has_music_subscription");
            String firstName = rootObject.optString("firstname");
            String lastName = rootObject.optString("lastname");
            String birthday = rootObject.optString("birthday");
            int xTokenIssuedAt = rootObject.optInt("x_token_issued_at");
            String displayLogin = JsonKt.getStringOrNull(rootObject, "display_login");
            String publicId = JsonKt.getStringOrNull(rootObject, "public_id");
            return new UserInfo(body, eTag, retrievalTime, uid, displayName, normalizedDisplayLogin, primaryAliasType, nativeDefaultEmail, avatarUrl, isAvatarEmpty, socialProviderCode, hasPassword, yandexoidLogin, isBetaTester, hasPlus, hasMusicSubscription, firstName, lastName, birthday, xTokenIssuedAt, displayLogin, publicId);
        }

        /** Parses a response body; a null retrieval time counts as 0 and there is no ETag. */
        public final UserInfo fromBody(String body, Integer retrievalTime) throws JSONException {
            return fromJson(new JSONObject(body), body, retrievalTime == null ? 0 : retrievalTime, null);
        }

        public final String formatStorage(int retrievalTime, String eTag) {
            // Example: retrievalTime 42 gives "42:" followed by StringEncoder.encode(eTag).
            StringBuilder builder = new StringBuilder();
            builder.append(retrievalTime);
            builder.append(':');
            builder.append(StringEncoder.encode(eTag));
            return builder.toString();
        }

        // storedValue has the form "<retrievalTime>:<eTag>", as written by formatStorage
        public final UserInfo parseWithETag(String body, String storedValue) throws JSONException {
            // These defaults hold whenever storedValue is null, has no colon or starts with one:
            // retrieval time 0 and no ETag.
            int retrievalTime = 0;
            String eTag = null;
            if (storedValue != null) {
                int separatorIndex = storedValue.indexOf(':');
                // A colon at index 0 leaves no time part, so ":abc" keeps both defaults instead of
                // taking "abc" as the ETag.
                if (separatorIndex > 0) {
                    String timePart = storedValue.substring(0, separatorIndex);
                    // Steps past the colon; if nothing follows it, as in "42:", the ETag stays
                    // null while the time is still parsed. Example: "42:abc" gives time 42 and
                    // ETag "abc".
                    ++separatorIndex;
                    if (separatorIndex < storedValue.length()) {
                        // Everything after the first colon becomes the ETag, further colons
                        // included.
                        eTag = storedValue.substring(separatorIndex);
                    }

                    int parsedTime = 0;
                    try {
                        parsedTime = Integer.parseInt(timePart);
                    } catch (NumberFormatException e) {
                        // a non-numeric prefix leaves the retrieval time at zero
                    }

                    // A negative time, as in "-5:x", is ignored and leaves 0, while the ETag "x"
                    // is still kept.
                    if (parsedTime >= 0) {
                        retrievalTime = parsedTime;
                    }
                }
            }

            // The body is parsed whatever storedValue held; a malformed body throws JSONException
            // from here.
            return this.fromJson(new JSONObject(body), body, retrievalTime, eTag);
        }

        public final UserInfo parseWithRetrievalTime(String body, int retrievalTime) throws JSONException {
            // For a retrieval time known directly; no ETag is attached.
            return this.fromJson(new JSONObject(body), body, retrievalTime, null);
        }
    }
}
