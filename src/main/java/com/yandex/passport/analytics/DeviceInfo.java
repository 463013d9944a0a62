/*
 * Supplies a device's display name and reports platform facts read from android.os.Build. The
 * constructor keeps only mainName and subName and drops its other arguments. create runs uuid,
 * name, subName and screenResolution through StringEncoder.encode before constructing, so a
 * subName set that way is stored encoded while mainName is stored as given.
 */
package com.yandex.passport.analytics;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.support.misc.StringEncoder;

import java.util.Locale;

public class DeviceInfo {
    @NonNull
    public final String mainName;
    @Nullable
    public final String subName;

    public DeviceInfo(@NonNull String deviceId,
                      @Nullable String uuid,
                      @Nullable String name,
                      @NonNull String mainName,
                      @Nullable String subName,
                      @Nullable String screenResolution) {
        this.mainName = mainName;
        this.subName = subName;
    }

    /**
     * Create new DeviceInfo with specified arguments.
     */
    @NonNull
    public static DeviceInfo create(@NonNull String deviceId,
                                    @Nullable String uuid,
                                    @Nullable String name,
                                    @NonNull String mainName,
                                    @Nullable String subName,
                                    @Nullable String screenResolution) {
        return new DeviceInfo(deviceId,
                StringEncoder.encode(uuid),
                StringEncoder.encode(name),
                mainName,
                StringEncoder.encode(subName),
                StringEncoder.encode(screenResolution));
    }

    @NonNull
    public String getDisplayName() {
        // A space-joined sub name is appended only when it is non-empty; for example, main "Pixel"
        // with sub "Pro" gives "Pixel Pro", while a null or empty sub gives "Pixel".
        String displayName = mainName;
        if (!TextUtils.isEmpty(subName)) {
            displayName += (" " + subName);
        }
        return displayName;
    }

    @NonNull
    public String getMainName() {
        return mainName;
    }

    @Nullable
    public String getSubName() {
        return subName;
    }

    @NonNull
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @NonNull
    public String getModel() {
        return Build.MODEL;
    }

    @NonNull
    public String getOsVersion() {
        String version = Build.VERSION.RELEASE;
        String codeName = Build.VERSION.CODENAME;
        // Locale.US keeps the formatting independent of the device locale; for example, release
        // "13" with codename "REL" gives "Android 13 (REL)".
        return String.format(Locale.US, "Android %s (%s)", version, codeName);
    }

    @NonNull
    public String getAppVersion() {
        return "7.23.0(723002155)";
    }
}
