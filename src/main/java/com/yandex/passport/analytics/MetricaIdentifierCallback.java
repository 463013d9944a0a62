/*
 * Hands identifiers from the AppMetrica callback to a thread waiting on the shared latch.
 * onReceive stores an Identity in the shared AtomicReference only when both the device id and uuid
 * keys are present. Both the success and error paths count the latch down, so a waiter is released
 * either way. The ClientStorage argument is not kept.
 */
package com.yandex.passport.analytics;

import com.yandex.metrica.IIdentifierCallback;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class MetricaIdentifierCallback implements IIdentifierCallback {

    public final CountDownLatch latch;
    public final AtomicReference result;

    public MetricaIdentifierCallback(ClientStorage clientStorage,
                                     AtomicReference result,
                                     CountDownLatch latch) {

        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onReceive(Map<String, String> map) {
        String deviceId = map != null ? map.get("yandex_mobile_metrica_device_id") : null;
        String uuid = map != null ? map.get("yandex_mobile_metrica_uuid") : null;
        if (deviceId != null && uuid != null) {
            result.set(Identity.COMPANION.create(deviceId, uuid));
        }
        // Runs even when the map is null or a key is missing, in which case the reference keeps
        // its previous value.
        latch.countDown();
    }

    @Override
    public void onRequestError(Reason reason) {
        latch.countDown();
    }
}
