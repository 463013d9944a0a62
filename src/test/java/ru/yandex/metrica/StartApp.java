package ru.yandex.metrica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportProperties;

import okhttp3.OkHttpClient;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.ui.SignedIn;
import stubserver.signin.SigninServer;
import stubserver.stats.StatsServer;

/**
 * Starts the app under Robolectric: the Application and the launcher come from the manifest, the
 * statistics server stand-in runs on loopback. Screens the app opens are followed while their
 * classes are part of the app; the last one is saved as target/start/screen.png with its visible
 * texts in target/start/screen.txt. Run: mvn -B -o test -Dtest=StartApp (add -Dstart.login=demo to
 * start signed in)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Dstart.login=demo (a seed login of the statistics stand-in) starts signed in, counter 1001 chosen
        String login = System.getProperty("start.login");
        // A signed-in run gets its statistics server from SignedIn. Otherwise one is started here
        // on a free port.
        SignedIn signedIn = login != null ? new SignedIn(login, 1001, "own") : null;
        StatsServer server = signedIn != null ? signedIn.server : StatsServer.start(0);
        SigninServer signin = SigninServer.start(0);
        // The sign-in setup is only done here when the run does not start signed in.
        if (signedIn == null) {
            // the sign-in screens' process sets the SDK up (App.initPassport); here it reaches the sign-in stand-in
            PassportProperties.Builder properties = Passport.createPassportPropertiesBuilder();
            properties.addCredentials(Passport.PASSPORT_ENVIRONMENT_PRODUCTION, Passport.createPassportCredentials("client-id", "client-secret"));
            properties.setOkHttpClientBuilder(new OkHttpClient.Builder().addInterceptor(signin.interceptor()));
            Passport.initializePassport(RuntimeEnvironment.getApplication(), properties.build());
        }
        try {
            MetricaApiClient.getInstance().initWithBaseUrl(server.getBaseUrl());
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            StringBuilder texts = new StringBuilder();
            Activity activity = null;
            // Follows each started activity in turn. The loop stops when no further activity is
            // started or its class cannot be loaded.
            while (intent != null) {
                Class<? extends Activity> screen = screenClass(intent);
                if (screen == null) {
                    texts.append("next screen, not part of the app yet: ").append(intent.getComponent()).append('\n');
                    break;
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                activity = controller.get();
                settle();
                texts.append("screen: ").append(screen.getName()).append('\n');
                // getNextStartedActivity also removes the intent from the queue, so each screen is
                // visited once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            File dir = new File("target/start");
            dir.mkdirs();
            View root = activity.getWindow().getDecorView();
            collectTexts(root, texts);
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                out.print(texts);
            }
            // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.print(texts);
        } finally {
            // Both servers are stopped even when a screen fails.
            server.stop();
            signin.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        // An implicit intent names no class and is treated as not part of the app.
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Lets loads on background threads finish and their results reach the screen.
     */
    private static void settle() throws InterruptedException {
        // 30 rounds of 100 ms give about 3 seconds of both real and looper time. The real sleep
        // lets background threads finish.
        for (int i = 0; i < 30; i++) {
            // the clock goes on with the wait, so delayed work (such as a screen's timeout) runs too
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
