package com.yandex.passport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.api.Passport;
import com.yandex.passport.internal.ui.domik.DomikActivity;
import com.yandex.passport.internal.ui.router2.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;

/** The SDK's default login intent opens the web account manager page (a web app the stand-in does not serve). */
@RunWith(RobolectricTestRunner.class)
public class WebAmTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SigninServer signin;

    @After
    public void tearDown() {
        signin.stop();
    }

    @Test
    public void defaultLoginIntentOpensTheWebPage() throws Exception {
        signin = SigninBackend.start(context);
        LoginProperties login = (LoginProperties) Passport.createPassportLoginPropertiesBuilder()
                .setFilter(Passport.createPassportFilterBuilder().setPrimaryEnvironment(Passport.PASSPORT_ENVIRONMENT_PRODUCTION).build()).build();
        Intent intent = Passport.createPassportApi(context).createLoginIntent(context, login);
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
        SignedIn.settle(() -> shadowOf(router).peekNextStartedActivityForResult() != null);
        Intent domikIntent = shadowOf(router).getNextStartedActivityForResult().intent;
        assertEquals(DomikActivity.class.getName(), domikIntent.getComponent().getClassName());
        DomikActivity domik = Robolectric.buildActivity(DomikActivity.class, domikIntent).setup().get();
        // the page of the environment's web account manager, asked to sign in
        SignedIn.settle(() -> domik.findViewById(R.id.webview) != null);
        Uri page = Uri.parse(shadowOf((WebView) domik.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("/am", page.getPath());
        assertEquals("auth", page.getQueryParameter("mode"));
    }
}
