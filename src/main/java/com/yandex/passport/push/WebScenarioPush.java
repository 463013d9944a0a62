/*
 * Immutable push event carrying a required webviewUrl, a float protocol version, a minimum-version
 * string, an optional silent flag and an optional requireWebAuth flag alongside the common
 * timestamp, uid, push id and texts. It is Parcelable: writeToParcel defines a layout in which
 * each nullable Boolean takes one or two ints, and the nested creator reads that layout back in
 * the same order. equals, hashCode and toString each cover all twelve fields.
 */
package com.yandex.passport.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class WebScenarioPush extends PushEvent implements Parcelable {
    public static final Creator CREATOR = new WebScenarioPushCreator();
    public final float amProtoVersion;
    public final String body;
    public final Boolean isSilent;
    public final String minAmVersion;
    public final String pushId;
    public final String pushService;
    public final Boolean requireWebAuth;
    public final String subtitle;
    public final long timestamp;
    public final String title;
    public final long uid;
    public final String webviewUrl;

    public static final class WebScenarioPushCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads must follow writeToParcel exactly: a float, a string, two longs, five strings,
            // the isSilent ints, webviewUrl, then the requireWebAuth ints.
            float amProtoVersion = parcel.readFloat();
            String pushService = parcel.readString();
            long timestamp = parcel.readLong();
            long uid = parcel.readLong();
            String pushId = parcel.readString();
            String title = parcel.readString();
            String body = parcel.readString();
            String subtitle = parcel.readString();
            String minAmVersion = parcel.readString();
            // a nullable Boolean is stored as a presence int followed by the value
            Boolean isSilent = parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null;
            String webviewUrl = parcel.readString();
            // The requireWebAuth ints are read inside the final argument. This happens after
            // webviewUrl because every local above was read first and Java evaluates arguments
            // left to right.
            return new WebScenarioPush(amProtoVersion, pushService, timestamp, uid, pushId, title, body, subtitle, minAmVersion, isSilent, webviewUrl, parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new WebScenarioPush[size];
        }
    }

    /**
     * Only webviewUrl is checked as non-null. The other strings and both Booleans may be null, and
     * a null Boolean stays distinct from false through parceling, equality and hashing.
     */
    public WebScenarioPush(float amProtoVersion, String pushService, long timestamp, long uid, String pushId, String title, String body, String subtitle, String minAmVersion, Boolean isSilent, String webviewUrl, Boolean requireWebAuth) {
        super(null);
        Intrinsics.checkNotNullParameter(webviewUrl, "webviewUrl");
        this.amProtoVersion = amProtoVersion;
        this.pushService = pushService;
        this.timestamp = timestamp;
        this.uid = uid;
        this.pushId = pushId;
        this.title = title;
        this.body = body;
        this.subtitle = subtitle;
        this.minAmVersion = minAmVersion;
        this.isSilent = isSilent;
        this.webviewUrl = webviewUrl;
        this.requireWebAuth = requireWebAuth;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    public String getPushId() {
        return this.pushId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public final String getWebviewUrl() {
        return this.webviewUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WebScenarioPush) {
                WebScenarioPush webScenarioPush = (WebScenarioPush) obj;
                // Float.compare is used instead of ==, so a NaN version equals itself and 0.0f
                // differs from -0.0f, which matches Float.hashCode below. Strings and Booleans are
                // compared null-safely.
                if (Float.compare(this.amProtoVersion, webScenarioPush.amProtoVersion) == 0 && Intrinsics.areEqual((Object) this.pushService, (Object) webScenarioPush.pushService) && getTimestamp() == webScenarioPush.getTimestamp() && getUid() == webScenarioPush.getUid() && Intrinsics.areEqual((Object) getPushId(), (Object) webScenarioPush.getPushId()) && Intrinsics.areEqual((Object) getTitle(), (Object) webScenarioPush.getTitle()) && Intrinsics.areEqual((Object) getBody(), (Object) webScenarioPush.getBody()) && Intrinsics.areEqual((Object) getSubtitle(), (Object) webScenarioPush.getSubtitle()) && Intrinsics.areEqual((Object) this.minAmVersion, (Object) webScenarioPush.minAmVersion) && Intrinsics.areEqual(this.isSilent, webScenarioPush.isSilent) && Intrinsics.areEqual((Object) this.webviewUrl, (Object) webScenarioPush.webviewUrl) && Intrinsics.areEqual(this.requireWebAuth, webScenarioPush.requireWebAuth)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Uses the same 31-multiplier fold, seeded with the float's bit-based hash, and null
        // strings and Booleans add 0. Example: take a 0.0f version, both longs 0, and every string
        // and Boolean null except webviewUrl. All earlier terms are then 0, and only
        // requireWebAuth, adding 0, follows webviewUrl. The result is therefore
        // webviewUrl.hashCode() times 31.
        int hashCode = (Float.valueOf(this.amProtoVersion).hashCode() + 0) * 31;
        String text = this.pushService;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        hashCode = (hashCode + Long.valueOf(getTimestamp()).hashCode()) * 31;
        hashCode = (hashCode + Long.valueOf(getUid()).hashCode()) * 31;
        text = getPushId();
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = getTitle();
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = getBody();
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = getSubtitle();
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.minAmVersion;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        Boolean flag = this.isSilent;
        // Boolean.hashCode gives different values for true and false, so null, false and true all
        // hash differently.
        hashCode = (hashCode + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.webviewUrl;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.requireWebAuth;
        if (flag != null) {
            i = flag.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // The first field is printed under the label passpAmProto, not under its field name.
        StringBuilder builder = new StringBuilder("WebScenarioPush(passpAmProto=");
        builder.append(this.amProtoVersion);
        builder.append(", pushService=");
        builder.append(this.pushService);
        builder.append(", timestamp=");
        builder.append(getTimestamp());
        builder.append(", uid=");
        builder.append(getUid());
        builder.append(", pushId=");
        builder.append(getPushId());
        builder.append(", title=");
        builder.append(getTitle());
        builder.append(", body=");
        builder.append(getBody());
        builder.append(", subtitle=");
        builder.append(getSubtitle());
        builder.append(", minAmVersion=");
        builder.append(this.minAmVersion);
        builder.append(", isSilent=");
        builder.append(this.isSilent);
        builder.append(", webviewUrl=");
        builder.append(this.webviewUrl);
        builder.append(", requireWebAuth=");
        return builder.append(this.requireWebAuth).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the layout the creator reads, so a field added here must be read at the
        // same position there.
        parcel.writeFloat(this.amProtoVersion);
        parcel.writeString(this.pushService);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.uid);
        parcel.writeString(this.pushId);
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.minAmVersion);
        Boolean flag = this.isSilent;
        // flagValue starts at 1 and is cleared only when requireWebAuth is false.
        int flagValue = 1;
        // A present Boolean is written as a 1 followed by 0 or 1, and a null one as a single 0.
        // The reader therefore takes one or two ints depending on the first one.
        if (flag != null) {
            parcel.writeInt(1);
            parcel.writeInt(flag.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.webviewUrl);
        flag = this.requireWebAuth;
        if (flag != null) {
            parcel.writeInt(1);
            if (!flag.booleanValue()) {
                flagValue = 0;
            }
            parcel.writeInt(flagValue);
            // The early return stops the absent marker below from being written after a value that
            // is present.
            return;
        }
        parcel.writeInt(0);
    }
}
