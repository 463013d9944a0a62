/*
 * Signs in a lite, e-mail-only account through the link the sign-in server mails, with a fresh
 * server for each test. sendLink walks from the app's launch intent through PreloaderActivity and
 * RouterActivity into DomikActivity, then types the address and waits for the link-sent fragment.
 * clickLink requests the last link the server recorded for an address. assertSignedIn checks that
 * the host finished with RESULT_OK and returned the lite account. The tests cover four cases:
 * waiting while an open-with sheet covers the host, opening the link in the app, the selector
 * listing the account later, and registering a new address.
 */
package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.accountselector.AccountSelectorFragment;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.experiments.FetchExperimentsService;
import com.yandex.passport.internal.links.LinksHandlingActivity;
import com.yandex.passport.internal.ui.base.BottomSheetActivity;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;
import com.yandex.passport.ui.domik.lite.LiteMessageSentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import ru.yandex.metrica.ui.PreloaderActivity;
import ru.yandex.metrica.ui.SignedIn;
import ru.yandex.mobile.appmetrica.R;
import stubserver.signin.SigninServer;

/** Sign-in of a lite (e-mail only) account by the magic link the login host has mailed. */
@RunWith(RobolectricTestRunner.class)
public class LiteFlowTest {

    /**
     * The address whose sign-in returns the account named Lite Reader. Any other address takes the
     * registration branch in sendLink.
     */
    private static final String EMAIL = "reader@example.org";
    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer signin;

    @Before
    public void setUp() throws Exception {
        signin = SigninBackend.start(context);
    }

    @After
    public void tearDown() {
        signin.stop();
    }

    /** The launcher's login intent up to the identifier, the lite e-mail entered: the "link sent" screen. */
    private ActivityController<DomikActivity> sendLink() {
        return sendLink(EMAIL);
    }

    private ActivityController<DomikActivity> sendLink(String email) {
        // Each hop is created by hand from the intent the previous activity started, since
        // Robolectric launches no started activity itself.
        PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        ActivityController<DomikActivity> host = Robolectric.buildActivity(DomikActivity.class, SigninBackend.nextStarted(router)).setup();
        DomikActivity domik = host.get();
        // Advances the main looper by three seconds of fake time, so work the host posted with
        // delays up to that long has run before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((EditText) domik.findViewById(R.id.edit_login)).setText(email);
        domik.findViewById(R.id.button_next).performClick();
        // Compared by value, so a copy of EMAIL still takes the known-address path.
        if (!email.equals(EMAIL)) {
            // a new address: the lite registration's intro sends the link
            SigninBackend.enter(domik, R.id.checkbox_unsubscribe_mailing, null);
        }
        // The wait ends only when LiteMessageSentFragment fills the container. The controller is
        // returned so tests can pause, stop and resume the host.
        SignedIn.settle(() -> domik.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LiteMessageSentFragment);
        return host;
    }

    /** Opens the mailed link as the user's browser would: the stand-in confirms it. */
    private String clickLink() throws Exception {
        return clickLink(EMAIL);
    }

    private String clickLink(String email) throws Exception {
        String link = signin.lastMagicLink(email);
        // The request goes through the server's interceptor without following redirects, and the
        // response is closed unread. The link is returned so one test can open it as a VIEW
        // intent.
        new OkHttpClient.Builder().addInterceptor(signin.interceptor()).followRedirects(false).build()
                .newCall(new Request.Builder().url(link).build()).execute().close();
        return link;
    }

    private static void assertSignedIn(DomikActivity domik) {
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        // The host's result extras are parsed back into a DomikResult to reach the signed-in
        // master account.
        DomikResult result = DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras());
        assertEquals("Lite Reader", result.getMasterAccount().getPrimaryDisplayName());
    }

    @Test
    public void liteLoginWaitsOnTheSentScreenUntilTheLinkIsConfirmed() throws Exception {
        // a mail app: the sent screen offers to open it in the open-with sheet
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Inbox");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, sendTo);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, launcher);
        ActivityController<DomikActivity> host = sendLink();
        DomikActivity domik = host.get();
        SigninBackend.enter(domik, R.id.button_next, null);
        // the sheet covers the login host, whose polling stops until it shows again
        host.pause();
        // The sheet is built from the intent the host started when next was pressed on the sent
        // screen.
        BottomSheetActivity sheet = Robolectric.buildActivity(BottomSheetActivity.class, shadowOf(domik).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = sheet.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler);
        // The RecyclerView has no window under Robolectric, so it is measured and laid out at
        // 480x800 on every check; its rows appear only after a layout.
        SignedIn.settle(() -> {
            apps.measure(0, 0);
            apps.layout(0, 0, 480, 800);
            return apps.getChildCount() == 1;
        });
        apps.getChildAt(0).performClick();
        // Clicking the single row must start the mail app's component.
        assertEquals(mail, shadowOf(sheet).getNextStartedActivity().getComponent());
        host.resume();
        // Confirmed only after the host is resumed, and the host must then finish signed in.
        clickLink();
        assertSignedIn(domik);
    }

    @Test
    public void theMailedLinkOpenedInTheAppSignsInOnItsTrack() throws Exception {
        // The original host is left stopped, so the sign-in asserted below comes from the host the
        // link handler starts.
        sendLink().pause().stop();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(clickLink())).addCategory(Intent.CATEGORY_BROWSABLE);
        // the https link is the app's to open
        assertEquals(LinksHandlingActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // drops the starts so far, so that only the handler's own start is awaited
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LinksHandlingActivity handler = Robolectric.buildActivity(LinksHandlingActivity.class, view).setup().get();
        SignedIn.settle(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(DomikActivity.class.getName(), next.getComponent().getClassName());
        assertSignedIn(Robolectric.buildActivity(DomikActivity.class, next).setup().get());
    }

    @Test
    public void theSignedInLiteAccountIsListedInTheSelector() throws Exception {
        DomikActivity domik = sendLink().get();
        clickLink();
        assertSignedIn(domik);
        // the launcher's login once more: the stored lite account is offered in the selector
        PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        DomikActivity selector = Robolectric.buildActivity(DomikActivity.class, SigninBackend.nextStarted(router)).setup().get();
        SignedIn.settle(() -> selector.getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG) != null);
        RecyclerView list = selector.getSupportFragmentManager().findFragmentByTag(AccountSelectorFragment.TAG)
                .requireView().findViewById(R.id.recycler);
        // A single row is expected, and it must show the lite account's display name.
        SignedIn.settle(() -> list.getChildCount() == 1);
        assertEquals("Lite Reader", ((TextView) list.getChildAt(0).findViewById(R.id.text_primary_display_name)).getText().toString());
    }

    @Test
    public void aNewAddressRegistersALiteAccountAfterItsLinkWithPhoneNameAndPassword() throws Exception {
        // Fetched before the host is built, so the registration runs under the flags the server
        // sets rather than the defaults.
        FetchExperimentsService.fetchExperiments();
        DomikActivity domik = sendLink("new@example.org").get();
        clickLink("new@example.org");
        SigninBackend.enter(domik, R.id.edit_phone_number, "+79005550077");
        // The code is read only once the server has recorded one for the number.
        SignedIn.settle(() -> signin.lastSmsCode("+79005550077") != null);
        SigninBackend.enter(domik, R.id.edit_code, signin.lastSmsCode("+79005550077"));
        // an empty first name is refused beside the field
        SigninBackend.enter(domik, R.id.edit_last_name, "Reader");
        // The error shown after only the last name was entered must be the empty-first-name
        // message.
        assertEquals(context.getString(R.string.passport_error_first_name_empty), SigninBackend.errorText(domik));
        SigninBackend.enter(domik, R.id.edit_first_name, "New");
        SigninBackend.enter(domik, R.id.edit_password, "reader-pass-1");
        SignedIn.settle(domik::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(domik).getResultCode());
        DomikResult result = DomikResult.Companion.fromBundle(shadowOf(domik).getResultIntent().getExtras());
        // The display name joins the first and last names entered: New and Reader.
        assertEquals("New Reader", result.getMasterAccount().getPrimaryDisplayName());
    }
}
