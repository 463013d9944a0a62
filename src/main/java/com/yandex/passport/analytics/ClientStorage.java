/*
 * Collects device and application properties into string maps for network requests and analytics.
 * Identifiers come from loadIdentifiers, which on first need asks the Metrica library for startup
 * identifiers, waits up to five seconds, and caches them in startupIdentifiers. If none arrive, it
 * falls back to a device id from ClassLoaderHolder without caching it. Application details come
 * from buildAppInfo, which uses the app's own package name and client secret when no client id is
 * given. buildParams and getAppParams merge both into unmodifiable maps, while getCachedDeviceId
 * only reads what an earlier load stored.
 */
package com.yandex.passport.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;

import com.yandex.metrica.YandexMetricaInternal;
import com.yandex.passport.account.AccountsProperties;
import com.yandex.passport.internal.BuildFlags;
import com.yandex.passport.support.misc.ClassLoaderHolder;
import com.yandex.passport.internal.util.DeviceUtil;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Отвечает за работу со свойствами, которые указываются в самом клиенте. Например, deviceId и device geolocation
 */
public class ClientStorage {

    @NonNull
    public final Context context;

    @NonNull
    public final AccountsProperties config;

    /**
     * Stays null when Metrica is skipped or returns nothing in time.
     */
    @Nullable
    public Identity startupIdentifiers;

    public ClientStorage(@NonNull Context context, @NonNull AccountsProperties config) {
        this.context = context;
        this.config = config;
    }

    @NonNull
    private Identity loadIdentifiers() {
        // A null result is not cached, so every later call repeats the request and may block again
        // for up to five seconds.
        if (startupIdentifiers == null) {
            startupIdentifiers = requestIdentifiers();
        }
        Identity ids = startupIdentifiers;
        if (ids == null) {
            // The fallback identity holds only a device id and no uuid, so buildParams then leaves
            // out the uuid key.
            String deviceId = ClassLoaderHolder.getDeviceId(context);
            ids = Identity.COMPANION.create(deviceId, null);
        }
        return ids;
    }

    @Nullable
    private Identity requestIdentifiers() {
        // With the skip flag no request is made, so loadIdentifiers always falls back to the local
        // device id.
        if (BuildFlags.skipMetrica) {
            return null;
        }

        // The reference and the latch are handed to the callback. This thread then blocks on the
        // latch for at most five seconds and returns whatever the reference holds, or null if
        // nothing was set.
        final AtomicReference<Identity> startupIdentifiers = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        YandexMetricaInternal.requestStartupIdentifiers(context, new MetricaIdentifierCallback(this, startupIdentifiers, latch));
        try {
            // An interrupt ends the wait early and is otherwise ignored; the result of the wait is
            // not checked.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        return startupIdentifiers.get();
    }

    @NonNull
    public Map<String, String> getRequestParams(@Nullable String clientId, @Nullable String clientSecret) {
        // App info is built first, then the identifiers are loaded, which may block, so this
        // belongs off the main thread.
        DeviceInfo appInfo = buildAppInfo(clientId, clientSecret);
        return buildParams(appInfo, loadIdentifiers());
    }

    @NonNull
    public Map<String, String> getDefaultParams() {
        return getRequestParams(null, null);
    }

    /**
     * Note that this method simply returns deviceId that was retrieved
     * at the time of computation of {@link #getDefaultParams()} and {@link #getRequestParams(String, String)},
     * and doesn't initiate computation of deviceId itself.
     */
    @MainThread
    @Nullable
    public String getCachedDeviceId() {
        if (startupIdentifiers == null) {
            return null;
        }
        return startupIdentifiers.getDeviceId();
    }

    @Nullable
    @WorkerThread
    public String getDeviceId() {
        return loadIdentifiers().getDeviceId();
    }

    @Nullable
    @WorkerThread
    public String getUuid() {
        return loadIdentifiers().getUuid();
    }

    @NonNull
    public Map<String, String> getAnalyticalDataForStatbox() {
        return getDefaultParams();
    }

    /** The default parameters, with app id and version naming the calling application when given. */
    @NonNull
    public Map<String, String> getAnalyticalData(@Nullable String applicationPackageName, @Nullable String applicationVersion) {
        // Caller values overwrite app_id and app_version_name from the defaults, and a null
        // argument keeps the default entry.
        Map<String, String> params = new ArrayMap<>();
        params.putAll(getDefaultParams());
        if (applicationPackageName != null) {
            params.put("app_id", applicationPackageName);
        }
        if (applicationVersion != null) {
            params.put("app_version_name", applicationVersion);
        }
        return Collections.unmodifiableMap(params);
    }

    @NonNull
    private DeviceInfo buildAppInfo(@Nullable String clientId, @Nullable String clientSecret) {
        String locale = ClassLoaderHolder.getLocale(context).getLanguage();
        String manufacturerModelId = DeviceUtil.getManufacturerModelId(context);
        String locationId = config.getDeviceGeoLocation();
        String clid = config.getApplicationClid();

        // TextUtils.isEmpty treats both null and "" as empty. In that case any given secret is
        // dropped in favour of the app's own.
        if (TextUtils.isEmpty(clientId)) {
            clientId = context.getPackageName();
            clientSecret = ClassLoaderHolder.getClientSecret(context);
        }
        return DeviceInfo.create(locale, manufacturerModelId, locationId, clientId, clientSecret, clid);
    }

    @NonNull
    public Map<String, String> getAppParams() {
        // Unlike buildParams, this fixes app_platform to "android" and uses the key device_id
        // instead of deviceid.
        Map<String, String> header = new ArrayMap<>();
        final DeviceInfo deviceInfo = buildAppInfo(null, null);
        final Identity ids = loadIdentifiers();
        header.put("app_id", deviceInfo.getMainName());
        header.put("app_platform", "android");
        header.put("manufacturer", deviceInfo.getManufacturer());
        header.put("model", deviceInfo.getModel());
        header.put("am_version_name", deviceInfo.getAppVersion());
        header.put("app_version_name", deviceInfo.getSubName());
        if (ids.getDeviceId() != null) {
            header.put("device_id", ids.getDeviceId());
        }
        return Collections.unmodifiableMap(header);
    }

    @NonNull
    private Map<String, String> buildParams(@NonNull DeviceInfo client, @NonNull Identity ids) {
        Map<String, String> params = new ArrayMap<>();
        params.put("manufacturer", client.getManufacturer());
        params.put("model", client.getModel());
        params.put("app_platform", client.getOsVersion());
        params.put("am_version_name", client.getAppVersion());
        params.put("app_id", client.getMainName());
        params.put("app_version_name", client.getSubName());
        params.put("am_app", client.getDisplayName());

        // Null identifiers are left out rather than sent as empty values.
        if (ids.getDeviceId() != null) {
            params.put("deviceid", ids.getDeviceId());
        }
        if (ids.getUuid() != null) {
            params.put("uuid", ids.getUuid());
        }

        // Callers get an unmodifiable map; getAnalyticalData copies it into a new map before
        // adding keys.
        return Collections.unmodifiableMap(params);
    }

}
