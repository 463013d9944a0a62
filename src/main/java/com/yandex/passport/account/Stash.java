/*
 * Keeps a small map of named string cells, limited to a known set, and builds a new Stash on every
 * write instead of changing the current one. withCell does the writes and can add a matching
 * timestamp_ entry taken from the clock. Reads go through getCell, or through the narrower
 * getValue. mergeWith reconciles two stashes by those timestamps. The map is carried across
 * processes as a parcel and stored as JSON through toJson and StashFactory.fromJson.
 */
package com.yandex.passport.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.api.PassportStashCell;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hash map-based storage of string cells. Stash is persisted as json.
 *
 * Only {@link #allCells} can be written and read with {@link #getCell(String)}.
 * {@link #getValue(String)} only returns {@link #passportCells}.
 *
 * To store a timestamp along with a value, use {@link #withCell(String, String, boolean)}
 * with the `updateTimestamp` flag. Timestamp is stored in cell `timestamp_{cell}`.
 *
 * Two stashes can be merged with {@link #mergeWith(Stash)}: for every cell the entry with the newest
 * timestamp is taken; a timestamped entry wins over one without a timestamp.
 */
@SuppressWarnings("WeakerAccess")
public final class Stash implements Parcelable {
    public static final StashFactory factory = new StashFactory(null);

    public final static Set<String> passportCells;
    public static final Set<String> allCells;

    static {
        List<String> stashCells = Arrays.asList(PassportStashCell.ALL_CELLS);
        passportCells = new HashSet<>(stashCells);
        List<String> cells = Arrays.asList(StashCell.allCells);
        allCells = new HashSet<>(cells);
        // allCells is the union of StashCell.allCells and passportCells, so every passport cell is
        // also writable and readable. A cell such as passport_linkage can be read through getCell
        // but not through getValue.
        allCells.addAll(passportCells);
    }

    /**
     * Source of the time written into timestamp_ entries; each Stash creates its own.
     */
    public final Clock clock;
    public final Map<String, String> storage;

    public Stash(Map<String, String> storage) {
        this.storage = storage;
        clock = new Clock();
    }

    /**
     * An unknown key is ignored and the same instance is returned. A null value removes the cell.
     * With updateTimestamp the removal still gets a timestamp, so a later mergeWith prefers it
     * over an older value in the other stash.
     */
    public Stash withCell(String key, String value, boolean updateTimestamp) {
        if (!factory.isKnownCell(key)) return this;
        Map<String, String> map;
        if (value == null) {
            // Kotlin minus and plus return new maps, so this stash's storage is left unchanged.
            map = MapsKt.minus(storage, key);
        } else {
            map = MapsKt.plus(storage, TuplesKt.to(key, value));
        }
        if (updateTimestamp) {
            map = MapsKt.plus(map, TuplesKt.to("timestamp_" + key, String.valueOf(clock.getCurrentTime())));
        }
        return new Stash(map);
    }

    public String getCell(String key) {
        return !factory.isKnownCell(key) ? null : storage.get(key);
    }

    public String toJson() {
        // An empty stash yields null rather than an empty JSON object, so callers must treat null
        // as no stash.
        return storage.isEmpty() ? null : new JSONObject(storage).toString();
    }

    public Stash withCellNow(String cell, String value) {
        return withCell(cell, value, true);
    }

    /**
     * Example: this has a=1 with timestamp 10 and other has a=2 with timestamp 5, so a=1 and
     * timestamp 10 are kept. On equal timestamps the other stash wins. When neither side has a
     * timestamp, the other stash's value wins if it is set. A timestamp that is not a number makes
     * Long.parseLong throw NumberFormatException.
     */
    public Stash mergeWith(Stash other) {
        Map<String, String> result = new LinkedHashMap<>();
        Set<String> currentKeys = SetsKt.plus(storage.keySet(), other.storage.keySet());
        for (String key : currentKeys) {
            // Timestamp entries are handled together with their own cell. A timestamp whose cell
            // is missing from both stashes is therefore dropped.
            if (key.startsWith("timestamp_")) {
                continue;
            }
            String timestampKey = "timestamp_" + key;
            String currentTimestamp = storage.get(timestampKey);
            String otherTimestamp = other.storage.get(timestampKey);
            Long timestampLong = currentTimestamp != null ? Long.parseLong(currentTimestamp) : null;
            Long otherTimestampLong = otherTimestamp != null ? Long.parseLong(otherTimestamp) : null;
            String currentValue = storage.get(key);
            String otherValue = other.storage.get(key);
            if (timestampLong != null && otherTimestampLong != null) {
                if (timestampLong > otherTimestampLong) {
                    result.put(key, currentValue);
                    result.put(timestampKey, String.valueOf(timestampLong));
                } else {
                    result.put(key, otherValue);
                    result.put(timestampKey, String.valueOf(otherTimestampLong));
                }
            } else if (timestampLong != null) {
                result.put(key, currentValue);
                result.put(timestampKey, String.valueOf(timestampLong));
            } else if (otherTimestampLong != null) {
                result.put(key, otherValue);
                result.put(timestampKey, String.valueOf(otherTimestampLong));
            } else {
                // without timestamp
                if (otherValue != null) {
                    result.put(key, otherValue);
                } else if (currentValue != null) {
                    result.put(key, currentValue);
                }
            }
        }
        // The winning side may have no value for a cell, as after a timestamped removal, which
        // leaves a null here. Such entries are dropped so the result holds no null values, while
        // the timestamp kept beside them stays.
        Map<String, String> notNullItems = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                notNullItems.put(entry.getKey(), value);
            }
        }
        return new Stash(notNullItems);
    }

    public String getValue(String cell) {
        // Narrower than getCell: only passport cells pass this check.
        return !factory.isAllowedCell(cell) ? null : getCell(cell);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Stash && Intrinsics.areEqual(storage, ((Stash) other).storage);
    }

    @Override
    public int hashCode() {
        return storage != null ? storage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Stash(storage=" + storage + ")";
    }

    public static final Creator<Stash> CREATOR = new StashCreator();

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
       final Map<String, String> map = this.storage;
        // The size goes first so createFromParcel knows how many key-value pairs to read.
        parcel.writeInt(map.size());
        for (Map.Entry<String, String> pair : map.entrySet()) {
            parcel.writeString((String) pair.getKey());
            parcel.writeString((String) pair.getValue());
        }
    }
    public static final class StashCreator implements Parcelable.Creator<Stash> {

        @Override
        public final Stash createFromParcel(@NonNull Parcel in) {
            StashFactory create = factory;
            int size = in.readInt();
            Map<String, String> map = new LinkedHashMap<>(size);
            // Counts down from the written size, reading key then value in the same alternating
            // order they were written.
            while (size != 0) {
                map.put(in.readString(), in.readString());
                size--;
            }
            return new Stash(map);
        }

        @Override
        public final Stash[] newArray(int size) {
            return new Stash[size];
        }
    }

    public static final class StashFactory {
        public StashFactory(DefaultConstructorMarker marker) {}
        private  boolean isKnownCell(String cell) {
            return isAnyCell(cell);
        }
        private  boolean isAllowedCell(String cell) {
            return isPassportCell(cell);
        }
        private  boolean isPassportCell(String cell) {
            return Stash.passportCells.contains(cell);
        }
        private boolean isAnyCell(String cell) {
            return allCells.contains(cell);
        }
        public Stash empty() {
            return new Stash(new HashMap<>());
        }
        /**
         * Only non-null pins are stored, so two nulls give an empty stash.
         */
        public Stash fromPinCodes(@Nullable String diskPin, @Nullable String mailPin) {
            Map<String, String> map = new HashMap<>();
            if (diskPin != null) {
                map.put("disk_pin_code", diskPin);
            }
            if (mailPin != null) {
                map.put("mail_pin_code", mailPin);
            }
            return new Stash(map);
        }
        public Stash fromPinCodeHolder(@Nullable LegacyExtraData stash) {
            if (stash != null) {
                return fromPinCodes(stash.diskPinCode, stash.mailPinCode);
            } else {
                return empty();
            }
        }
        /**
         * JSON nulls are skipped so they don't become cells, and malformed JSON throws
         * JSONException. Keys are not checked against the known cells here, so unknown keys stay
         * in storage, but getCell never returns them.
         */
        public Stash fromJson(@NonNull String json) throws JSONException {
            JSONObject rootObject = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = rootObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!rootObject.isNull(key)) {
                    String value = rootObject.getString(key);
                    map.put(key, value);
                }
            }
            return new Stash(map);
        }
    }
}
