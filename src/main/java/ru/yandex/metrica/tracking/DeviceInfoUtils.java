/*
 * Describes the device for display and identification: a readable model string, a user-visible
 * device name, and a SipHash of the device id from the startup identifier provider.
 */
package ru.yandex.metrica.tracking;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.android.startup.identifier.StartupClientIdentifierData;
import com.yandex.android.startup.identifier.metricawrapper.MetricaStartupClientIdentifierProvider;

import java.math.BigInteger;

import ru.yandex.metrica.siphash.SipHash;

public class DeviceInfoUtils {
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: "Google" with "Pixel 5" gives "Google Pixel 5", but a model
        // "Google Pixel" is returned as is. The prefix test is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    public static String getDeviceName(Context context) {
        // Reads the system setting "device_name"; a null or empty value falls back to the model
        // string.
        String deviceName = Settings.System.getString(context.getContentResolver(), "device_name");
        if (TextUtils.isEmpty(deviceName)) {
            return getDeviceModel();
        }
        return deviceName;
    }

    /**
     * Returns null when the provider has no data or no device id; otherwise it hashes the id's
     * bytes in the platform default charset.
     */
    @Nullable
    public static BigInteger getDeviceIdHash(@NonNull Context context) {
        StartupClientIdentifierData startupClientIdentifierProviderData = new MetricaStartupClientIdentifierProvider(context).get(context);
        String deviceId = null;
        if (startupClientIdentifierProviderData != null) {
            deviceId = startupClientIdentifierProviderData.getDeviceId();
        }
        return deviceId != null ? SipHash.hash(deviceId.getBytes()) : null;
    }
}
