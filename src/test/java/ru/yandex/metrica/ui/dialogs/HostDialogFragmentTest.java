/*
 * Drives the host-choice dialog on top of a signed-in main screen and checks what its Apply button
 * does. setUp signs in through the SignedIn fixture, opens the profile section, shows the dialog
 * and waits until it is on screen, so every test starts from the shared dialog field. A custom
 * http address must become the API client's base URL, be saved as the last test host and finish
 * the activity. A non-http address is refused with a toast and changes none of these. tearDown
 * closes the fixture after each test.
 */
package ru.yandex.metrica.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.yandex.metrica.ui.SignedIn.settle;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.MainActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class HostDialogFragmentTest {

    private SignedIn app;
    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // Signs in as demo with owner rights on counter 1001; the same fixture supplies the
        // server, context and close used below.
        app = new SignedIn("demo", 1001, "own");
        activity = app.open(R.id.menu_profile);
        HostDialogFragment host = HostDialogFragment.newInstance();
        host.show(activity.getSupportFragmentManager(), HostDialogFragment.TAG);
        // show only commits the fragment, so the dialog exists later; waiting until it is non-null
        // and showing keeps the field from capturing null.
        settle(() -> host.getDialog() != null && host.getDialog().isShowing());
        dialog = host.getDialog();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void customHostBecomesTheBaseUrlAndTheAppRestarts() {
        EditText url = dialog.findViewById(R.id.host_custom_url);
        // the stand-in's address is neither fixed host, so it shows as the custom one
        assertEquals(app.server.getBaseUrl(), url.getText().toString());
        // Picking the prod host must disable the custom field, showing that the radio choice
        // drives whether it can be edited.
        dialog.findViewById(R.id.host_prod).performClick();
        assertFalse(url.isEnabled());
        settle(() -> true); // clicks are debounced until the next frame
        dialog.findViewById(R.id.host_custom).performClick();
        // Text is typed only once the field is enabled again after switching back to custom.
        settle(url::isEnabled);
        url.setText("http://127.0.0.1:9/api/");
        // The three assertions below check the Retrofit base URL, the stored last test host and
        // that the activity is finishing.
        dialog.findViewById(R.id.btn_apply).performClick();

        assertEquals("http://127.0.0.1:9/api/", MetricaApiClient.getInstance().getRetrofit().baseUrl().toString());
        // The default passed is null, so a host that was never saved fails the comparison instead
        // of matching it.
        assertEquals("http://127.0.0.1:9/api/", PrefsStore.getLastTestHost(app.context, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlThatIsNotHttpIsRefused() {
        EditText url = dialog.findViewById(R.id.host_custom_url);
        url.setText("ftp://127.0.0.1/");
        // An ftp scheme is refused: the toast, the unchanged base URL and the still-running
        // activity together show nothing was applied.
        dialog.findViewById(R.id.btn_apply).performClick();

        assertEquals("Bad url!", ShadowToast.getTextOfLatestToast());
        assertEquals(app.server.getBaseUrl(), MetricaApiClient.getInstance().getBaseUrl());
        assertFalse(activity.isFinishing());
    }
}
