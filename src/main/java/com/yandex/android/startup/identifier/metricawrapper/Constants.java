/*
 * Key names of the identifiers that are requested. Both lists are unmodifiable, and
 * ALL_IDENTIFIERS adds the device id hash after the same device id and uuid pair that
 * LOCAL_IDENTIFIERS holds.
 */
package com.yandex.android.startup.identifier.metricawrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Identifier keys requested from the analytics library.
 */
class Constants {
    static final String DEVICE_ID = "yandex_mobile_metrica_device_id";
    static final String UUID = "yandex_mobile_metrica_uuid";
    static final String DEVICE_ID_HASH = "appmetrica_device_id_hash";

    static final List<String> LOCAL_IDENTIFIERS = Collections.unmodifiableList(Arrays.asList(DEVICE_ID, UUID));
    static final List<String> ALL_IDENTIFIERS = Collections.unmodifiableList(Arrays.asList(DEVICE_ID, UUID, DEVICE_ID_HASH));
}
