/*
 * Model of a tracker with its platforms, partner, creation time, optional click, install and
 * conversion totals, remarketing flag and custom parameters. Instances come either from Builder,
 * which rejects missing required fields, or from a Parcel, which must be read in exactly the order
 * writeToParcel wrote it. There are no setters, but the getters return the stored list, map and
 * date objects themselves.
 */
package ru.yandex.metrica.model.tracker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Tracker implements Parcelable {

    /**
     * Passes parcel reading to the protected constructor and platform lists to Platform.CREATOR.
     */
    public static final Creator<Tracker> CREATOR = new Creator<Tracker>() {
        @NonNull
        @Override
        public Tracker createFromParcel(@NonNull final Parcel in) {
            return new Tracker(in);
        }

        @NonNull
        @Override
        public Tracker[] newArray(int size) {
            return new Tracker[size];
        }
    };

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    private String id;
    @NonNull
    private String name;
    @NonNull
    private List<Platform> platforms;
    @NonNull
    private String partnerName;
    @NonNull
    private String partnerId;
    @NonNull
    private Date createdAt;
    /**
     * Null means no total is known, which differs from a total of zero; the parcel keeps that
     * difference with a presence byte.
     */
    @Nullable
    private Long clicksTotal;
    @Nullable
    private Long installsTotal;
    /**
     * Nullable like the totals and written with the same presence-byte scheme, but as a double.
     */
    @Nullable
    private Double conversionPercent;
    /**
     * Stays false unless the builder sets it.
     */
    private boolean remarketingEnabled;
    /**
     * Never null after either constructor, because build() replaces null with an empty map and the
     * parcel path always creates a HashMap.
     */
    @NonNull
    private Map<String, String> customParams;

    @Nullable
    public Long getClicksTotal() {
        return clicksTotal;
    }

    @Nullable
    public Double getConversionPercent() {
        return conversionPercent;
    }

    @NonNull
    public Date getCreatedAt() {
        return createdAt;
    }

    @NonNull
    public Map<String, String> getCustomParams() {
        return customParams;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public Long getInstallsTotal() {
        return installsTotal;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getPartnerId() {
        return partnerId;
    }

    @NonNull
    public String getPartnerName() {
        return partnerName;
    }

    @NonNull
    public List<Platform> getPlatforms() {
        return platforms;
    }

    public boolean isRemarketingEnabled() {
        return remarketingEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The field order here is the wire format: four strings, three nullable numbers, the
        // creation time, the platforms, the flag and then the map. The parcel constructor must
        // read in the same order, or every later field is read from the wrong place.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(partnerName);
        dest.writeString(partnerId);
        // Each nullable number gets a prefix byte, 0 for null with nothing after it, or 1 followed
        // by the value. For example, clicksTotal 42 writes 1 then 42, and null writes just 0.
        if (clicksTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(clicksTotal);
        }
        if (installsTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(installsTotal);
        }
        if (conversionPercent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(conversionPercent);
        }
        // The date travels as epoch milliseconds; getTime needs createdAt to be non-null.
        dest.writeLong(createdAt.getTime());
        // Each Platform writes itself through its own writeToParcel.
        dest.writeTypedList(platforms);
        // The boolean is stored as a byte, and any non-zero byte reads back as true.
        dest.writeByte(remarketingEnabled ? (byte) 1 : (byte) 0);
        dest.writeMap(customParams);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change on one side must be
     * matched on the other.
     */
    protected Tracker(@NonNull final Parcel in) {
        id = in.readString();
        name = in.readString();
        partnerName = in.readString();
        partnerId = in.readString();
        // Reads the presence byte first, and reads the value only when that byte is non-zero, as
        // it was written.
        clicksTotal = in.readByte() == 0 ? null : in.readLong();
        installsTotal = in.readByte() == 0 ? null : in.readLong();
        conversionPercent = in.readByte() == 0 ? null : in.readDouble();
        createdAt = new Date(in.readLong());
        platforms = in.createTypedArrayList(Platform.CREATOR);
        remarketingEnabled = in.readByte() != 0;
        // A fresh HashMap is filled here because readMap adds entries into a map it is given
        // instead of returning one.
        customParams = new HashMap<>();
        in.readMap(customParams, String.class.getClassLoader());
    }

    /**
     * The requireNonNull calls repeat the checks in build(); they throw NullPointerException only
     * if this constructor is reached without build() having run first.
     */
    private Tracker(@NonNull final Builder builder) {
        id = Objects.requireNonNull(builder.id);
        name = Objects.requireNonNull(builder.name);
        platforms = Objects.requireNonNull(builder.platforms);
        partnerName = Objects.requireNonNull(builder.partnerName);
        partnerId = Objects.requireNonNull(builder.partnerId);
        createdAt = Objects.requireNonNull(builder.createdAt);
        clicksTotal = builder.clicksTotal;
        installsTotal = builder.installsTotal;
        conversionPercent = builder.conversionPercent;
        remarketingEnabled = builder.remarketingEnabled;
        customParams = Objects.requireNonNull(builder.customParams);
    }

    /**
     * Collects values through chained with-calls. Every field starts null except the flag, which
     * starts false, and a later call overwrites an earlier one.
     */
    public static final class Builder {
        @Nullable
        private String id;
        @Nullable
        private String name;
        @Nullable
        private List<Platform> platforms;
        @Nullable
        private String partnerName;
        @Nullable
        private String partnerId;
        @Nullable
        private Date createdAt;
        @Nullable
        private Long clicksTotal;
        @Nullable
        private Long installsTotal;
        @Nullable
        private Double conversionPercent;
        private boolean remarketingEnabled;
        @Nullable
        private Map<String, String> customParams;

        private Builder() {
        }

        /**
         * Checks the required fields in a fixed order and reports only the first one missing; with
         * both id and name unset, the message names Id. A null customParams is not an error: it is
         * replaced by an empty map, which also stays set on this Builder.
         */
        @NonNull
        public Tracker build() throws IllegalArgumentException {
            if (id == null) {
                throw new IllegalArgumentException("Id must not be null");
            } else if (name == null) {
                throw new IllegalArgumentException("Name must not be null");
            } else if (platforms == null) {
                throw new IllegalArgumentException("Platforms must not be null");
            } else if (partnerName == null) {
                throw new IllegalArgumentException("PartnerName must not be null");
            } else if (partnerId == null) {
                throw new IllegalArgumentException("PartnerId must not be null");
            } else if (createdAt == null) {
                throw new IllegalArgumentException("CreatedAt must not be null");
            } else if (customParams == null) {
                customParams = new HashMap<>(0);
            }
            // The Tracker keeps the Builder's list, map and date objects, so changing them after
            // build() also changes the Tracker.
            return new Tracker(this);
        }

        @NonNull
        public Builder withClicksTotal(@Nullable final Long clicksTotal) {
            this.clicksTotal = clicksTotal;
            return this;
        }

        @NonNull
        public Builder withConversionPercent(@Nullable final Double conversionPercent) {
            this.conversionPercent = conversionPercent;
            return this;
        }

        @NonNull
        public Builder withCreatedAt(@Nullable final Date createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @NonNull
        public Builder withCustomParams(@Nullable final Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }

        @NonNull
        public Builder withId(@Nullable final String id) {
            this.id = id;
            return this;
        }

        @NonNull
        public Builder withInstallsTotal(@Nullable final Long installsTotal) {
            this.installsTotal = installsTotal;
            return this;
        }

        @NonNull
        public Builder withName(@Nullable final String name) {
            this.name = name;
            return this;
        }

        @NonNull
        public Builder withPartnerId(@Nullable final String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        @NonNull
        public Builder withPartnerName(@Nullable final String partnerName) {
            this.partnerName = partnerName;
            return this;
        }

        @NonNull
        public Builder withPlatforms(@Nullable final List<Platform> platforms) {
            this.platforms = platforms;
            return this;
        }

        /**
         * The only with-call that takes a primitive; if it is never called, the flag stays false.
         */
        @NonNull
        public Builder withRemarketingEnabled(final boolean remarketingEnabled) {
            this.remarketingEnabled = remarketingEnabled;
            return this;
        }

    }
}
