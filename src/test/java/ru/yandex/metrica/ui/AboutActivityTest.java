/*
 * Opens the main screen with each drawer section replaced by a blank fragment, then picks the
 * About item and follows the started intent into AboutActivity. It checks the build and app-name
 * labels. It then clicks the logo ten times and expects the hidden identifiers row to show, with
 * the clipboard holding the same text as getIdentifiers().
 */
package ru.yandex.metrica.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.yandex.mobile.appmetrica.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void drawerOpensTheAboutScreenWithTheBuild() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The factory has to be installed before setup(), because setup runs onCreate, which
        // already creates the first section's fragment.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                // the sections are not what is checked here
                return new Fragment();
            }
        });
        MainActivity main = controller.setup().get();
        // Drawer items are found by a tag equal to their menu id. The click only queues work, so
        // the main looper is idled before the started intent is read.
        main.findViewById(R.id.navigation_view).findViewWithTag(R.id.menu_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Build 10047", ((TextView) about.findViewById(R.id.build_info)).getText().toString());
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.app_name_text)).getText().toString());

        View logo = about.findViewById(R.id.logo);
        for (int i = 0; i < 10; i++) {
            logo.performClick();
        }
        assertEquals(View.VISIBLE, about.findViewById(R.id.uuid_info).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getIdentifiers(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
