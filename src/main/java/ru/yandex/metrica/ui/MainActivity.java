/*
 * Routes drawer choices to sections: SECTIONS maps each menu id to a fragment class name, which
 * showSection instantiates through the fragment factory and puts in the container, and the chosen
 * id is kept in section and saved across recreation. A launch or a new intent may ask for a
 * section through EXTRA_SECTION; at launch an id with no section falls back to the dashboard,
 * while a later request goes through onMenuItemClick like a tap.
 */
package ru.yandex.metrica.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.mobile.appmetrica.R;

/**
 * The main screen: one drawer section at a time in the container. Sections are named by class,
 * so each opens once its screen is part of the app; about is a screen of its own.
 */
public class MainActivity extends NavigationActivity {

    /**
     * The bundle key under which section is saved and read back.
     */
    private static final String STATE_SECTION = "ru.yandex.metrica.STATE_SECTION";
    /**
     * The about screen is started by class name rather than through a section.
     */
    private static final String ABOUT_ACTIVITY = "ru.yandex.metrica.ui.AboutActivity";
    /**
     * Keys are menu ids; an id absent here, menu_about included, shows no section.
     */
    private static final SparseArray<String> SECTIONS = new SparseArray<>();

    static {
        SECTIONS.put(R.id.menu_dashboard, "ru.yandex.metrica.ui.dashboard.DashboardFragment");
        SECTIONS.put(R.id.menu_reports, "ru.yandex.metrica.ui.reports.ReportsListFragment");
        SECTIONS.put(R.id.menu_trackers, "ru.yandex.metrica.ui.trackers.TrackersFragment");
        SECTIONS.put(R.id.menu_grants, "ru.yandex.metrica.ui.grants.GrantsFragment");
        SECTIONS.put(R.id.menu_devices, "ru.yandex.metrica.ui.devices.DeviceManagementFragment");
        SECTIONS.put(R.id.menu_profile, "ru.yandex.metrica.ui.profile.ProfileFragment");
    }

    @IdRes
    private int section;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the container itself, so only the id
            // is read back.
            section = savedInstanceState.getInt(STATE_SECTION);
        } else {
            // The extra is 0 when absent; 0, or any id with no section such as menu_about, falls
            // back to the dashboard.
            int requested = getIntent().getIntExtra(NavigationHelper.EXTRA_SECTION, 0);
            showSection(SECTIONS.get(requested) != null ? requested : R.id.menu_dashboard);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see this newest intent.
        setIntent(intent);
        int requested = intent.getIntExtra(NavigationHelper.EXTRA_SECTION, 0);
        // 0 means nothing was requested; any other id is handled as a menu tap, so its event is
        // sent and about can open.
        if (requested != 0) {
            onMenuItemClick(requested);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SECTION, section);
    }

    @Override
    public void onMenuItemClick(int id) {
        if (id == R.id.menu_dashboard) {
            // Only dashboard, grants, profile and about send a menu event; reports, trackers and
            // devices open without one.
            ReportDispatcher.getInstance().dispatchEvent(UiActions.MenuActions.openDashboard());
        } else if (id == R.id.menu_grants) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.MenuActions.openGrants());
        } else if (id == R.id.menu_profile) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.MenuActions.openProfile());
        } else if (id == R.id.menu_about) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.MenuActions.openAbout());
            startActivity(new Intent().setClassName(this, ABOUT_ACTIVITY));
            // About opens its own screen, so section and the container stay as they were.
            return;
        }
        // Ids with no section are ignored.
        if (SECTIONS.get(id) != null) {
            showSection(id);
        }
    }

    /**
     * Replaces whatever the container shows, the fragments stacked over the section included.
     */
    private void showSection(@IdRes int id) {
        section = id;
        String className = SECTIONS.get(id);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once, before the replace.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The class name is also the fragment's tag in the container.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), className);
        // An empty bundle, so the section fragment always has arguments to read.
        fragment.setArguments(new Bundle());
        // The replace is not added to the back stack.
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, className)
                .commit();
    }
}
