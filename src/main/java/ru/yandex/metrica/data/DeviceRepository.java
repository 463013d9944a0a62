/*
 * Manages the device's Google advertising ID and registers it as a device of a counter. The
 * advertising info is loaded lazily on the io scheduler by getAdvertisingId or getLimitAdTracking.
 * It stays cached in a field until resetAdvertisingInfo clears it. getDeviceSettings and
 * createDevice read that cache, so one of the two loaders must have completed first; otherwise
 * those calls give null or 0 without using the ID. getDeviceId gives an ID derived from a hash
 * computed by DeviceInfoUtils.
 */
package ru.yandex.metrica.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.device.Device;
import ru.yandex.metrica.model.device.DeviceSettings;
import ru.yandex.metrica.model.device.DeviceWrapper;
import ru.yandex.metrica.model.device.Purpose;
import ru.yandex.metrica.model.device.Type;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.tracking.DeviceInfoUtils;
import ru.yandex.metrica.format.DateFormatter;

public class DeviceRepository extends BaseAuthRepository {

    /**
     * Cache shared by every method here; null means not loaded yet or the last load failed.
     */
    @Nullable
    private AdvertisingIdClient.Info advertisingInfo;

    @NonNull
    private Context context;

    public DeviceRepository(@NonNull Context context, @NonNull AuthDependency authDependency) {
        super(authDependency);
        this.context = context;
    }

    @NonNull
    public Observable<String> getAdvertisingId() {
        if (advertisingInfo == null) {
            return Observable
                    .fromCallable((Callable<String>) () -> {
                        try {
                            // Play services errors and IOException are only printed, leaving the
                            // cache null, so the Observable emits null and the next call tries
                            // again.
                            advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
                            e.printStackTrace();
                        }
                        return advertisingInfo != null ? advertisingInfo.getId() : null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(throwable -> Observable.error(
                            Error.create(throwable, MetricaApiClient.getInstance().getRetrofit())));
        }

        // Cached case: the ID is emitted at once on the caller's thread, without the scheduler
        // switch.
        return Observable.just(advertisingInfo.getId());
    }

    @NonNull
    public Observable<Boolean> getLimitAdTracking() {
        if (advertisingInfo == null) {
            return Observable.fromCallable((Callable<Boolean>) () -> {
                try {
                    advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException
                        | IOException e) {
                    e.printStackTrace();
                }
                // With no info this emits a null Boolean rather than false.
                return advertisingInfo != null ? advertisingInfo.isLimitAdTrackingEnabled() : null;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(throwable -> Observable.error(
                            Error.create(throwable, MetricaApiClient.getInstance().getRetrofit())));
        }

        return Observable.just(advertisingInfo.isLimitAdTrackingEnabled());
    }

    /**
     * Forces the next getAdvertisingId or getLimitAdTracking to query Play services again.
     */
    public void resetAdvertisingInfo() {
        advertisingInfo = null;
    }

    @NonNull
    public Observable<String> getDeviceId() {
        // Runs on the subscriber's thread, as no scheduler is set; the hash is emitted in decimal,
        // or null when DeviceInfoUtils returns none.
        return Observable.fromCallable((Callable<String>)() -> {
            BigInteger value = DeviceInfoUtils.getDeviceIdHash(context);
            return value != null ? value.toString() : null;
        });
    }

    @NonNull
    public Observable<DeviceSettings> getDeviceSettings(int counterId) {
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getDevices(oauth, counterId)
                        .map(device -> {
                            final DeviceSettings response = new DeviceSettings();

                            // Without a response or a cached advertising ID the item is null, not
                            // empty settings.
                            if (device != null && advertisingInfo != null) {
                                for (Device getDevice : device.getDevices()) {
                                    final String id = getDevice.getDeviceId();
                                    final Purpose purpose = getDevice.getPurpose();
                                    // Only GOOGLE_AID entries registered under this device's
                                    // current ID count; if several share a purpose, the last one's
                                    // id wins.
                                    if (Type.GOOGLE_AID.equals(getDevice.getType())
                                            && id != null
                                            && id.equals(advertisingInfo.getId())
                                            && purpose != null) {
                                        // Purposes other than these two are ignored.
                                        switch (purpose) {
                                            case PUSH_NOTIFICATION:
                                                response.setPushId(getDevice.getId());
                                                break;
                                            case REATTRIBUTION:
                                                response.setAttributionId(getDevice.getId());
                                                break;
                                        }
                                    }
                                }
                                return response;
                            }

                            return null;
                        })
        );
    }

    @NonNull
    public Observable<Long> createDevice(int counterId, @NonNull final Purpose purpose) {
        // No request is made and 0 is emitted until the advertising info has been loaded.
        if (advertisingInfo == null) {
            return Observable.just(0L);
        }

        final Device device = new Device();
        device.setDeviceId(advertisingInfo.getId());
        device.setType(Type.GOOGLE_AID);
        // The name is the device name, a space and the current local time in the yyyy-MM-dd HH:mm
        // pattern.
        device.setName(DeviceInfoUtils.getDeviceName(context) + " " + DateFormatter.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm", TimeZone.getDefault()));
        device.setPurpose(purpose);

        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .addDevice(oauth, counterId, new DeviceWrapper(device))
                        .map(deviceWrapper -> {
                            final Device innerDevice = deviceWrapper != null ? deviceWrapper.getDevice() : null;
                            // A missing wrapper, device or id all yield 0.
                            return innerDevice != null ? innerDevice.getId() != null ? deviceWrapper.getDevice().getId() : 0L : 0L;
                        })
        );
    }

    @NonNull
    public Observable<Boolean> updateDeviceStatus(int i, long j) {
        // Calls deleteTestDevice with both values; emits true only when a response arrives and
        // reports success.
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .deleteTestDevice(oauth, i, j)
                        .map(successResponse -> successResponse != null && successResponse.isSuccess())
        );
    }
}
