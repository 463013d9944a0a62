/*
 * Checks the local Realm store after setUp fetches the signed-in counter's config from the test
 * server and saves it. The tests read the stored metadata back through LocalRepository and the
 * reports store, and follow logout and clearData to see what each removes. The last test strips
 * the schema back and lowers the stored version, so the next open of the default Realm runs its
 * migration.
 */
package ru.yandex.metrica.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.yandex.metrica.ui.SignedIn.settle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;
import io.realm.internal.SharedRealm;
import rx.Observable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.data.ConfigRepository;
import ru.yandex.metrica.data.GoalRepository;
import ru.yandex.metrica.di.MainComponent;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.goal.GoalListWrapperDao;
import ru.yandex.metrica.ui.SignedIn;

/** The local store as the launcher fills it from the stand-in's config, and as sign-out empties it. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private SignedIn app;
    private MainComponent component;

    @Before
    public void setUp() throws Exception {
        app = new SignedIn("demo", 1001, "own");
        component = App.getComponent(app.context);
        ConfigRepository config = component.getPreloadStore();
        // Every test starts with the config for counter 1001 stored, so the metadata checks have
        // data to read.
        config.saveConfig(await(config.getConfig(LocalRepository.getInstance().getCurrentCounter(app.context))));
    }

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * The value goes into a one-element list; List.of rejects null, so this helper only suits
     * observables that emit a non-null value.
     */
    private static <T> T await(Observable<T> observable) {
        AtomicReference<List<T>> result = new AtomicReference<>();
        observable.subscribe(value -> result.set(List.of(value)), error -> {
            throw new AssertionError(error);
        });
        settle(() -> result.get() != null);
        return result.get().get(0);
    }

    private List<String> dashboardWidgets() {
        List<String> names = new ArrayList<>();
        for (DashboardWidgetInfo widget : component.getReportsStore().getDashboardWidgets()) {
            names.add(widget.getName());
        }
        return names;
    }

    /**
     * Opens the default Realm just to count the goal-list rows, and closes it before returning.
     */
    private static long goalLists() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(GoalListWrapperDao.class).count();
        realm.close();
        return count;
    }

    @Test
    public void configAndCurrentCounterAreStoredAndReadBack() {
        LocalRepository local = LocalRepository.getInstance();
        assertTrue(local.hasMeta());
        assertEquals("Operating systems", local.getPresetByName("os").getTitle());
        assertEquals("New users", local.getMetricByDim("ym:ge:newUsers").getName());
        assertEquals("ym:ge:users", local.getWidgetDefaultMetric().getDim());
        assertEquals(List.of("Users", "Sessions", "Operating systems", "Countries"), dashboardWidgets());
        assertEquals(1001, local.getCurrentCounterId(app.context));
        assertEquals("App 1001", local.getCurrentCounter(app.context).getName());
        assertEquals("Europe/Moscow", App.getCounterTimeZoneName());
    }

    @Test
    public void logoutDropsTheUsersDataAndClearDropsAll() {
        // Fetching goals stores one goal list for the user, which logout is then expected to
        // remove.
        await(new GoalRepository(component.getAccountResolver()).getGoals(1001));
        assertEquals(1, goalLists());

        App.logout(app.context);
        assertEquals(0, goalLists());
        // After logout no counter is selected (-1) and the account has no uid, yet the shared
        // metadata from the config stays. clearData then removes that metadata, the dashboard
        // widgets and counter 1001 as well.
        assertEquals(-1, LocalRepository.getInstance().getCurrentCounterId(app.context));
        assertTrue(LocalRepository.getInstance().hasMeta());
        assertFalse(component.getAccountResolver().hasUid());

        App.clearData(app.context);
        assertFalse(LocalRepository.getInstance().hasMeta());
        assertEquals(List.of(), dashboardWidgets());
        assertNull(LocalRepository.getInstance().getCounter(1001));
    }

    @Test
    public void storeOfTheFirstSchemaIsMigrated() {
        // The default instance is opened only to get its configuration and file path, and is
        // closed before the file is reopened as a DynamicRealm.
        Realm current = Realm.getDefaultInstance();
        RealmConfiguration configuration = current.getConfiguration();
        current.close();
        // the store as schema 2000 left it: the fields and class added since then missing
        DynamicRealm old = DynamicRealm.getInstance(configuration);
        RealmSchema schema = old.getSchema();
        schema.get("WidgetInfoDao").removeField("accountUid").removeField("metricInfoDaoJson").removeField("goalDaoJson");
        schema.get("DashboardSettingsDao").removeField("mAccountUid");
        schema.get("MetricInfoDao").removeField("disallowsBytime");
        schema.get("ReportItemDao").removeField("type");
        schema.remove("InternalSettingsDao");
        old.close();
        // Setting the file's stored version to 2000 makes the next getDefaultInstance see an older
        // schema and migrate it up to RealmUtils.VERSION_REALM.
        SharedRealm.getInstance(configuration.getPath()).setSchemaVersion(2000);

        Realm migrated = Realm.getDefaultInstance();
        assertEquals(RealmUtils.VERSION_REALM, migrated.getVersion());
        migrated.close();
        // The migration restores InternalSettingsDao with its result field, and the stored presets
        // can still be read afterwards.
        assertTrue(DynamicRealm.getInstance(configuration).getSchema().get("InternalSettingsDao").hasField("result"));
        assertEquals("Operating systems", LocalRepository.getInstance().getPresetByName("os").getTitle());
    }
}
