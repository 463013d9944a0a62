/*
 * Asks MetricaStartupClientIdentifierProvider for identifiers in two ways, the blocking call and
 * the callback into an IdentifiersFuture. It checks that the device id matches the analytics
 * library's own, that a device id hash is present, and that both ways give the same uuid without
 * error.
 */
package com.yandex.android.startup.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.yandex.android.startup.identifier.metricawrapper.MetricaStartupClientIdentifierProvider;
import com.yandex.metrica.YandexMetricaInternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupIdentifiersTest {

    @Test
    @SuppressWarnings("deprecation")
    public void identifiersComeFromTheAnalyticsLibrary() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MetricaStartupClientIdentifierProvider provider = new MetricaStartupClientIdentifierProvider(context);

        // Blocks until the identifiers are ready and returns them directly.
        StartupClientIdentifierData data = provider.requestFullBlocking(context);
        assertFalse(data.hasError());
        assertEquals(YandexMetricaInternal.getDeviceId(context), data.getDeviceId());
        assertNotNull(data.getDeviceIdHash());

        IdentifiersFuture legacy = new IdentifiersFuture();
        // The callback API fills the future, and get() waits for it.
        provider.requestStartupClientIdentifier(context, legacy);
        // The helper reads the callback's result; its uuid must equal the one from the blocking
        // call.
        StartupClientIdentifierHelper helper = new StartupClientIdentifierHelper(legacy.get());
        assertEquals(data.getUuid(), helper.getUuid());
        assertFalse(helper.hasError());
    }
}
