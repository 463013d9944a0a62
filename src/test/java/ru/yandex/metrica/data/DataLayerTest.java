/*
 * Exercises the data repositories end to end against the statistics server that SignedIn starts,
 * with a fresh signed-in setup for each test that tearDown closes. await and failure turn
 * asynchronous results into plain values: they subscribe, then run the main looper through settle
 * until a value or an error arrives. Singles are wrapped into Observables so they can share that
 * path. Besides reading goals, trackers, devices and reports, the tests cover a revoked token and
 * a config save that throws.
 */
package ru.yandex.metrica.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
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

import io.reactivex.Single;
import rx.Observable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.data.DefaultReport;
import ru.yandex.metrica.model.data.DrillDownData;
import ru.yandex.metrica.model.device.Device;
import ru.yandex.metrica.model.device.DeviceWrapper;
import ru.yandex.metrica.model.device.Type;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.tracker.Tracker;
import ru.yandex.metrica.model.report.ReportType;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.report.config.DefaultReportLoader;
import ru.yandex.metrica.report.config.PresetReportConfig;
import ru.yandex.metrica.report.config.ReportRemoteRepository;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.timed.TimedList;
import ru.yandex.metrica.trackers.remote.TrackerApiFactory;
import ru.yandex.metrica.trackers.remote.TrackerMapperFactory;
import ru.yandex.metrica.trackers.remote.TrackerRepositoryFactory;
import ru.yandex.metrica.ui.SignedIn;

/** The repositories against the statistics stand-in, signed in as the owner of counter 1001. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private SignedIn app;
    private AccountResolver auth;

    @Before
    public void setUp() throws Exception {
        app = new SignedIn("demo", 1001, "own");
        auth = App.getComponent(app.context).getAccountResolver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** The one value the observable gives, the main looper run meanwhile; an error is thrown. */
    private static <T> T await(Observable<T> observable) {
        // A value is wrapped in a one-element array, so a null value still ends the wait and
        // cannot be mistaken for an error; a Throwable is stored as it is.
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(value -> result.set(new Object[]{value}), result::set);
        // Results posted to the main thread arrive only while settle runs the looper, so the
        // holder is read only after it returns.
        settle(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) ((Object[]) result.get())[0];
        return value;
    }

    /**
     * A StoredId built on null that only answers getId, so the loaders that take it see the given
     * counter id.
     */
    private static StoredId counter(int id) {
        return new StoredId(null) {
            @Override
            public int getId() {
                return id;
            }
        };
    }

    private static Throwable failure(Observable<?> observable) {
        AtomicReference<Throwable> result = new AtomicReference<>();
        // Values are ignored; the method returns the first error, or whatever the holder contains
        // once settle returns.
        observable.subscribe(value -> { }, result::set);
        settle(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void goalsAreFetchedAndKeptLocally() {
        List<String> names = new ArrayList<>();
        // The goals of counter 1001 come back in the server's order, and the same list ends up in
        // LocalRepository, where it is read back below.
        for (Goal goal : await(new GoalRepository(auth).getGoals(1001))) {
            names.add(goal.getId() + " " + goal.getName());
        }
        assertEquals(List.of("21 Purchase", "22 Level up"), names);
        assertEquals("Level up", LocalRepository.getInstance().getGoalList().get(1).getName());
    }

    @Test
    public void trackersComeWithTheirMetrics() {
        List<String> trackers = new ArrayList<>();
        // Asks for the first page of up to ten trackers with a null last argument; the Single is
        // bridged into an Observable so await can run it.
        Single<TimedList<Tracker>> page = TrackerRepositoryFactory.newInstance(TrackerApiFactory.newInstance(auth), counter(1001),
                TrackerMapperFactory.newInstance()).loadTrackers(1, 10, null);
        for (Tracker tracker : await(Observable.<TimedList<Tracker>>create(s -> page.subscribe(s::onNext, s::onError))).getItems()) {
            trackers.add(tracker.getName() + " " + tracker.getClicksTotal() + " " + tracker.getInstallsTotal());
        }
        // the counter's active campaigns; clicks and installs counted by the stand-in
        assertEquals(List.of("Spring promo 131 2", "Video launch 135 0"), trackers);
    }

    @Test
    public void testDeviceIsAddedThenRemoved() {
        Device device = new Device();
        device.setDeviceId("38400000-8cf0-11bd-b23e-10b96e400001");
        device.setType(Type.GOOGLE_AID);
        device.setName("Tablet");
        // The device is added through the raw API, with the header built as "OAuth token-" plus
        // the uid; the id the server assigns is read back from the response.
        long id = MetricaApiClient.getInstance().getApi().addDevice("OAuth token-" + app.uid.getValue(), 1001,
                new DeviceWrapper(device)).toBlocking().first().getDevice().getId();
        assertEquals(List.of("501 Test phone", id + " Tablet"), devices());

        // updateDeviceStatus with the new id takes it off the counter: the result is true and only
        // the device the server started with is left.
        assertTrue(await(new DeviceRepository(app.context, auth).updateDeviceStatus(1001, id)));
        assertEquals(List.of("501 Test phone"), devices());
    }

    private List<String> devices() {
        List<String> devices = new ArrayList<>();
        for (Device device : MetricaApiClient.getInstance().getApi().getDevices("OAuth token-" + app.uid.getValue(), 1001)
                .toBlocking().first().getDevices()) {
            devices.add(device.getId() + " " + device.getName());
        }
        return devices;
    }

    @Test
    public void reportRowsDrillDownWithTheirSeries() {
        ConfigRepository config = App.getComponent(app.context).getPreloadStore();
        // The current counter's config is fetched and saved before the report is loaded, filling
        // the local store that the report storage and settings are then read from.
        config.saveConfig(await(config.getConfig(LocalRepository.getInstance().getCurrentCounter(app.context))));
        DefaultPeriodSettings settings = App.getComponent(app.context).getReportStorage().getSettings();
        Single<DefaultReport> load = new DefaultReportLoader(new ReportRemoteRepository(auth),
                App.getComponent(app.context).getReportStorage(), counter(1001))
                .load(settings, new PresetReportConfig(ReportType.DEFAULT, "geo"), 0, 10);
        DefaultReport report = await(Observable.<DefaultReport>create(s -> load.subscribe(s::onNext, s::onError)));
        List<String> rows = new ArrayList<>();
        for (DrillDownData row : report.getTableData().getData()) {
            rows.add(row.getDimension().getName() + " " + row.getMetrics());
        }
        // users and sessions of the last 7 days by country, and per day
        assertEquals(List.of("Kazakhstan [3.0, 11.0]", "Russia [1.0, 5.0]", "Turkey [1.0, 1.0]", "Germany [1.0, 3.0]"), rows);
        // Sessions add up both ways: 11+5+1+3 = 20 across the rows and 1+5+4+1+2+3+4 = 20 across
        // the days. Users add up across the rows (3+1+1+1 = 6) but not across the days, where
        // 1+3+3+1+2+2+3 is 15.
        assertEquals(List.of(6.0, 20.0), report.getTotals());
        assertEquals(List.of(List.of(1.0, 3.0, 3.0, 1.0, 2.0, 2.0, 3.0), List.of(1.0, 5.0, 4.0, 1.0, 2.0, 3.0, 4.0)),
                report.getChartData().getTotals());
    }

    @Test
    public void authErrorDropsTheTokenAndRetriesOnce() {
        // Any other error keeps the token.
        assertTrue(Error.convert(failure(new GoalRepository(auth).getGoals(9999))).isApi());
        assertEquals(2, await(new GoalRepository(auth).getGoals(1001)).size());

        // After the token is revoked on the server, the failure that surfaces is the retry's
        // network error, not the first attempt's auth error.
        app.server.revokeToken("token-" + app.uid.getValue());
        // The retry asks the account store for a new token: the sign-in backend, offline here.
        Error error = Error.convert(failure(new GoalRepository(auth).getGoals(1001)));
        assertTrue(error.toString(), error.isNetwork());
    }

    @Test
    public void aConfigThatFailsToStoreLeavesTheStoreWritable() {
        ConfigRepository configs = App.getComponent(app.context).getPreloadStore();
        MobileConfig fetched = await(configs.getConfig(LocalRepository.getInstance().getCurrentCounter(app.context)));
        try {
            configs.saveConfig(new MobileConfig()); // no tables, segments or reports
            fail();
        } catch (NullPointerException expected) {
        }
        // the preloader's retry stores the next config
        configs.saveConfig(fetched);
        assertFalse(LocalRepository.getInstance().getReportsList(app.context).isEmpty());
    }
}
