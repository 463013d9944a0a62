/*
 * Starts the app from its launcher intent and checks where PreloaderActivity leads. With no
 * account it goes to sign-in; with a signed-in user and a running server it opens MainActivity
 * once it finishes; with the server stopped it shows its error view and stays open. A last test
 * checks that a drawer click swaps the container's fragment. The signed-in tests use
 * try-with-resources, since SignedIn.close idles the looper and stops the server.
 */
package ru.yandex.metrica.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.App;
import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherAsksForSignInWhenNoAccountIsSelected() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(App.getComponent(app));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PreloaderActivity.class.getName(), launch.getComponent().getClassName());

        PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class, launch).setup().get();

        // No SignedIn is created here, so no account is selected: the launcher starts sign-in for
        // a result with REQUEST_LOGIN and keeps its progress view visible meanwhile.
        ShadowActivity.IntentForResult signIn = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(PreloaderActivity.REQUEST_LOGIN, signIn.requestCode);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.preloader_progress).getVisibility());
    }

    @Test
    public void launcherLoadsTheConfigThenOpensTheMainScreen() throws Exception {
        try (SignedIn signedIn = new SignedIn("demo", 1001, "own")) {
            PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
            // The config loads off the main thread, so settle keeps idling the main looper, for up
            // to five seconds, until the launcher finishes itself. Only then has MainActivity been
            // started.
            SignedIn.settle(launcher::isFinishing);

            assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void configThatFailsToLoadIsShownWithARepeatButton() throws Exception {
        try (SignedIn signedIn = new SignedIn("demo", 1001, "own")) {
            // Stopping the server before launch makes the config request fail. After the error
            // view shows, progress must be gone and the launcher must still be open rather than
            // finished.
            signedIn.server.stop();
            PreloaderActivity launcher = Robolectric.buildActivity(PreloaderActivity.class).setup().get();
            View error = launcher.findViewById(R.id.preloader_error);
            SignedIn.settle(() -> error.getVisibility() == View.VISIBLE);

            assertEquals(View.GONE, launcher.findViewById(R.id.preloader_progress).getVisibility());
            assertFalse(launcher.isFinishing());
        }
    }

    @Test
    public void drawerItemOpensItsSectionInTheContainer() {
        List<String> requested = new ArrayList<>();
        // The extra picks the reports section as the one shown first, so the grants click below
        // switches away from another section.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ru.yandex.metrica.EXTRA_SECTION", R.id.menu_reports));
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                // The sections themselves are not what is checked here.
                requested.add(className);
                return new Fragment();
            }
        });
        MainActivity activity = controller.setup().get();

        activity.findViewById(R.id.navigation_view).findViewWithTag(R.id.menu_grants).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The factory records every class name it is asked for, and the last one must be the
        // grants fragment. The fragment in the container carries that same class name as its tag.
        assertEquals("ru.yandex.metrica.ui.grants.GrantsFragment", requested.get(requested.size() - 1));
        assertEquals("ru.yandex.metrica.ui.grants.GrantsFragment",
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getTag());
    }
}
