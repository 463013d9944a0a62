/*
 * Immutable push event that describes a sign-in, holding event, service, browser, IP, location and
 * map link strings alongside the common timestamp, uid, push id and texts. It is Parcelable, so
 * writeToParcel and the nested creator must agree on field order. equals, hashCode and toString
 * each cover the same twelve fields, which means a copy rebuilt from a parcel compares equal to
 * its source.
 */
package com.yandex.passport.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SuspiciousEnterPush extends PushEvent implements Parcelable {
    /**
     * Android finds this static CREATOR by name when unparceling, and it builds instances through
     * the nested creator class.
     */
    public static final Creator CREATOR = new SuspiciousEnterPushCreator();
    public final String body;
    public final String browserName;
    public final String event;
    public final String ip;
    public final String location;
    public final String mapUrl;
    public final String pushId;
    public final String service;
    public final String subtitle;
    public final long timestamp;
    public final String title;
    public final long uid;

    public static final class SuspiciousEnterPushCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are read in constructor order, which matches writeToParcel: six strings,
            // the timestamp and uid longs, then push id, title, body and subtitle. Java evaluates
            // arguments left to right, so moving any one of them would shift every later field.
            return new SuspiciousEnterPush(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new SuspiciousEnterPush[size];
        }
    }

    /**
     * Only event is checked; every other string may be null and is parceled, compared and hashed
     * as null.
     */
    public SuspiciousEnterPush(String event, String service, String browserName, String ip, String location, String mapUrl, long timestamp, long uid, String pushId, String title, String body, String subtitle) {
        super(null);
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
        this.service = service;
        this.browserName = browserName;
        this.ip = ip;
        this.location = location;
        this.mapUrl = mapUrl;
        this.timestamp = timestamp;
        this.uid = uid;
        this.pushId = pushId;
        this.title = title;
        this.body = body;
        this.subtitle = subtitle;
    }

    /**
     * getTimestamp and getUid fulfil the PushEvent contract, and equals, hashCode and toString
     * read these values through the getters.
     */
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

    public final String getLocation() {
        return this.location;
    }

    public final String getMapUrl() {
        return this.mapUrl;
    }

    public final String getBrowserName() {
        return this.browserName;
    }

    public final String getIp() {
        return this.ip;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuspiciousEnterPush) {
                SuspiciousEnterPush suspiciousEnterPush = (SuspiciousEnterPush) obj;
                // Strings are compared null-safely, so two null fields count as equal, and the
                // check stops at the first mismatch.
                if (Intrinsics.areEqual((Object) this.event, (Object) suspiciousEnterPush.event) && Intrinsics.areEqual((Object) this.service, (Object) suspiciousEnterPush.service) && Intrinsics.areEqual((Object) this.browserName, (Object) suspiciousEnterPush.browserName) && Intrinsics.areEqual((Object) this.ip, (Object) suspiciousEnterPush.ip) && Intrinsics.areEqual((Object) this.location, (Object) suspiciousEnterPush.location) && Intrinsics.areEqual((Object) this.mapUrl, (Object) suspiciousEnterPush.mapUrl) && getTimestamp() == suspiciousEnterPush.getTimestamp()) {
                    boolean uidAndTextsEqual = getUid() == suspiciousEnterPush.getUid() && Intrinsics.areEqual((Object) getPushId(), (Object) suspiciousEnterPush.getPushId()) && Intrinsics.areEqual((Object) getTitle(), (Object) suspiciousEnterPush.getTitle()) && Intrinsics.areEqual((Object) getBody(), (Object) suspiciousEnterPush.getBody());
                    boolean equal = uidAndTextsEqual && Intrinsics.areEqual((Object) getSubtitle(), (Object) suspiciousEnterPush.getSubtitle());
                    return equal;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String eventValue = this.event;
        int i = 0;
        // Folds the fields in declaration order as running hash plus next field, times 31, with
        // null counting as 0 and longs using Long.hashCode. Example: if only event is set and both
        // longs are 0, every later term adds 0. The result is then event.hashCode() times 31 to
        // the eleventh power, wrapping on int overflow.
        int hashCode = (eventValue != null ? eventValue.hashCode() : 0) * 31;
        String value = this.service;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.browserName;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.ip;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.location;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.mapUrl;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        hashCode = (hashCode + Long.valueOf(getTimestamp()).hashCode()) * 31;
        hashCode = (hashCode + Long.valueOf(getUid()).hashCode()) * 31;
        value = getPushId();
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = getTitle();
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = getBody();
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        String subtitle = getSubtitle();
        if (subtitle != null) {
            i = subtitle.hashCode();
        }
        // The last field is added without a final multiplication by 31.
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Prints every field in the same order as the parcel layout, and null strings print as
        // null.
        StringBuilder builder = new StringBuilder("SuspiciousEnterPush(event=");
        builder.append(this.event);
        builder.append(", service=");
        builder.append(this.service);
        builder.append(", browserName=");
        builder.append(this.browserName);
        builder.append(", ip=");
        builder.append(this.ip);
        builder.append(", location=");
        builder.append(this.location);
        builder.append(", mapUrl=");
        builder.append(this.mapUrl);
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
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the layout the creator reads back. Adding or moving a field needs
        // the same change there, or every later value lands in the wrong field.
        parcel.writeString(this.event);
        parcel.writeString(this.service);
        parcel.writeString(this.browserName);
        parcel.writeString(this.ip);
        parcel.writeString(this.location);
        parcel.writeString(this.mapUrl);
        // writeString accepts null for the string fields, while the two longs are always written
        // as full eight-byte values.
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.uid);
        parcel.writeString(this.pushId);
        parcel.writeString(this.title);
        parcel.writeString(this.body);
        parcel.writeString(this.subtitle);
    }
}
