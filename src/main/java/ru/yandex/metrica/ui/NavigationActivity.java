/*
 * Builds the navigation shell that subclasses inherit. onCreate inflates the layout, attaches an
 * ActionBarDrawerToggle to the toolbar and drawer, routes drawer item and header clicks, and binds
 * the current counter into the header. The toggle must exist before onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected run, because each of them delegates to it. The
 * fragment back stack decides the toolbar icon: the first pass in onPostCreate and every later
 * stack change call setDrawerIndicator with whether the stack is empty. A back press closes an
 * open drawer first and reaches the default handling only when the drawer is closed.
 */
package ru.yandex.metrica.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.views.navigationview.HeaderMenuBinder;
import ru.yandex.metrica.views.navigationview.NavigationView;
import ru.yandex.mobile.appmetrica.R;

/**
 * A screen with a toolbar, the drawer and one fragment in R.id.container. The drawer header shows
 * the current counter and opens the counter list; its items go to onMenuItemClick. While fragments
 * are stacked, the toolbar shows an up arrow instead of the drawer icon.
 */
public abstract class NavigationActivity extends MetricaBaseActivity
        implements FragmentManager.OnBackStackChangedListener {

    private DrawerLayout drawerLayout;
    /**
     * Created in onCreate and used by every later lifecycle hook here, so none of those hooks may
     * run before onCreate has set it.
     */
    private ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_app);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle animates its icon from drawer slides (it is registered as a listener next)
        // and handles the toolbar's navigation button; the two strings are the accessibility
        // descriptions for the open and closed states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // While the drawer indicator is off, the toolbar shows the up arrow and its clicks go
        // through onBackPressed, so an open drawer still closes first and otherwise the back stack
        // pops.
        drawerToggle.setToolbarNavigationClickListener(v -> onBackPressed());

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setOnMenuItemClickListener(new NavigationView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int id) {
                // Closing comes first, so the subclass's handler runs with the drawer already
                // dismissed.
                drawerLayout.closeDrawer(GravityCompat.START);
                NavigationActivity.this.onMenuItemClick(id);
            }

            @Override
            public void onMenuHeaderClick() {
                drawerLayout.closeDrawer(GravityCompat.START);
                NavigationHelper.openCounterListWithAcctsFlag(NavigationActivity.this, false);
            }
        });
        // The header is bound once, here; with no current counter, or a layout without the header
        // view, it is left as inflated.
        Counter counter = LocalRepository.getInstance().getCurrentCounter(this);
        View header = findViewById(R.id.navigation_header);
        if (counter != null && header != null) {
            new HeaderMenuBinder(header).bind(this, counter);
        }
        // The listener is registered here, but the first indicator update waits for onPostCreate,
        // after the toggle has synced.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState belongs after the activity's state, including the drawer's open state, has
        // been restored, which is why it runs in onPostCreate rather than onCreate.
        drawerToggle.syncState();
        // Applies the indicator to the restored back stack; without this call a recreated activity
        // with stacked fragments would show the drawer icon until the next stack change.
        onBackStackChanged();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes to refresh its icon.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle consumes the home tap only while its drawer indicator is enabled; otherwise
        // the tap falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        // A count of 0 gives the drawer icon; one or more entries give the up arrow.
        setDrawerIndicator(getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    /**
     * A drawer item was picked.
     */
    public abstract void onMenuItemClick(@IdRes int id);

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    protected void setHomeAsUp(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Hides the status bar and the toolbar.
     */
    protected void setFullscreen() {
        // Only adds the flag and hides the toolbar; nothing in this class clears the flag or shows
        // the toolbar again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * True shows the drawer icon, false the up arrow.
     */
    protected void setDrawerIndicator(boolean enabled) {
        drawerToggle.setDrawerIndicatorEnabled(enabled);
        // Only turning the indicator off changes the home-as-up flag; turning it back on leaves
        // that flag as it was and lets the toggle's own icon replace the arrow.
        if (!enabled) {
            setHomeAsUp(true);
        }
    }

    protected void lockDrawer() {
        // Locked closed means the user cannot open the drawer, though DrawerLayout still allows
        // openDrawer above to open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
