/*
 * Opens the test devices section through the full launcher path as a signed-in user. Without an
 * advertising id the identifier reads as not defined, while the device id must be all digits and
 * the counter's test-device list must have been requested. Clicking the push switch must then send
 * nothing and leave it off.
 */
package ru.yandex.metrica.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class TestDevicesTest {

    /**
     * Registering needs the advertising id of Play services, which Robolectric has not: the screen
     * shows that path, where the switch asks nothing of the server and goes back off.
     */
    @Test
    public void withoutAnAdvertisingIdTheDeviceIsShownButNotRegistered() throws Exception {
        try (SignedIn app = new SignedIn("demo", 1001, "own")) {
            MainActivity activity = app.start(R.id.menu_devices);
            View settings = activity.findViewById(R.id.layout_test_device_settings);
            settle(() -> settings.getVisibility() == View.VISIBLE);
            assertEquals("Not defined", ((TextView) activity.findViewById(R.id.value_device_idfa)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.value_device_id)).getText().toString().matches("\\d+"));
            // The server's requests are read as path strings, and one of them must be the
            // test-device list of counter 1001.
            assertTrue(app.server.requests.stream().anyMatch(r -> r.startsWith("/management/v1/application/1001/testdevices")));

            SwitchCompat push = activity.findViewById(R.id.switcher_push_campaign);
            assertFalse(push.isChecked());
            // Clearing the requests first makes the later check cover only what the switch click
            // sends.
            app.server.requests.clear();
            push.performClick();
            settle(() -> !push.isChecked());
            assertEquals(List.of(), app.server.requests);
        }
    }
}
