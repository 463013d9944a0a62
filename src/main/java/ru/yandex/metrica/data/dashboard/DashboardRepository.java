/*
 * Decides which dashboard widgets the current user sees for the stored counter, and reads and
 * saves that choice in Realm. Each public method opens the default Realm, looks up the counter by
 * the stored id and closes the Realm before returning. Widget ids come from the user's saved
 * settings for that uid and counter, or else from the dashboard defaults. They are then filtered
 * to the widgets the stored dashboard offers for the counter.
 */
package ru.yandex.metrica.data.dashboard;

import androidx.annotation.NonNull;

import com.yandex.passport.api.PassportUid;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.yandex.metrica.activation.ActivationState;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.prefs.StoredId;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.Mapper;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.dashboard.DashboardDao;
import ru.yandex.metrica.model.dashboard.DashboardSettingsDao;
import ru.yandex.metrica.model.dashboard.DashboardWidget;
import ru.yandex.metrica.model.dashboard.DashboardWidgetDao;
import ru.yandex.metrica.model.dashboard.DashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.IDashboardWidgetInfo;
import ru.yandex.metrica.model.dashboard.PromoDashboardWidgetInfo;

public class DashboardRepository {

    @NonNull
    private final StoredId counterIdSource;
    @NonNull
    private final AccountResolver uidSource;
    @NonNull
    private final ActivationState settings;

    /**
     * Read once from settings.isActivated() when the repository is built, so a later reset() does
     * not change it for this instance.
     */
    private final boolean birthdayPromoShown;

    public DashboardRepository(@NonNull StoredId counterIdSource,
        @NonNull AccountResolver uidSource,
        @NonNull ActivationState settings) {
        this.counterIdSource = counterIdSource;
        this.uidSource = uidSource;
        this.settings = settings;
        this.birthdayPromoShown = settings.isActivated();
    }

    @NonNull
    public List<IDashboardWidgetInfo> getWidgets() {
        Realm realm = Realm.getDefaultInstance();
        PassportUid uid = uidSource.getUid();
        Counter counter = LocalRepository.getInstance().getCounter(counterIdSource.getId(), realm);
        // With no signed-in account the uid falls back to 0 for the settings lookup, a value
        // saveWidgetIds never writes under.
        List<Integer> widgetsId = resolveWidgetIds(uid == null ? 0 : uid.getValue(), counter, realm);

        List<IDashboardWidgetInfo> result = new ArrayList<>(widgetsId.size());

        // The promo goes first, ahead of the stored widgets, only while the activation period runs
        // and the state was not activated at construction.
        if (settings.isInActivePeriod() && !birthdayPromoShown) {
            result.add(PromoDashboardWidgetInfo.createHappyBirthdayWidgetInfo());
        }

        for (Integer widgetId : widgetsId) {

            // Ids without a widget row, or with an invalidated one, are skipped, so the result can
            // be shorter than widgetsId.
            DashboardWidgetDao widgetDao =
                DashboardWidgetDao.query(widgetId, counter, realm);

            if (widgetDao != null && widgetDao.isValid()) {
                // Mapping happens before realm.close() below, because Realm objects cannot be read
                // once their Realm is closed.
                result.add(DashboardWidgetInfo.from(Mapper.map(widgetDao)));
            }
        }

        realm.close();
        return result;
    }


    @NonNull
    public List<Integer> getWidgetIds() {
        Realm realm = Realm.getDefaultInstance();
        PassportUid uid = uidSource.getUid();
        Counter counter = LocalRepository.getInstance().getCounter(counterIdSource.getId(), realm);

        List<Integer> result =
            resolveWidgetIds(uid == null ? 0 : uid.getValue(), counter, realm);
        realm.close();
        return result;
    }

    @NonNull
    public List<DashboardWidgetInfo> getDashboardWidgets() {
        // Returns every widget the first stored dashboard has for the counter, ignoring the user's
        // saved selection; with no dashboard the list is empty.
        Realm realm = Realm.getDefaultInstance();
        DashboardDao dashboardDao = realm.where(DashboardDao.class).findFirst();
        Counter counter = LocalRepository.getInstance().getCounter(counterIdSource.getId(), realm);
        List<DashboardWidgetInfo> result = new ArrayList<>();
        if (dashboardDao != null) {
            for (DashboardWidget widget : dashboardDao.getWidgets(counter)) {
                result.add(DashboardWidgetInfo.from(widget));
            }
        }
        realm.close();
        return result;
    }

    public void reset() {
        settings.activate();
    }

    @NonNull
    private List<Integer> resolveWidgetIds(long uid, @NonNull Counter counter, @NonNull Realm realm) {
        List<Integer> result;
        // Saved user settings win over the dashboard defaults, and both pass through
        // filterWidgetIds; with neither settings nor a dashboard the result is empty.
        DashboardSettingsDao userSettings = DashboardSettingsDao.query(uid, counter, realm);
        HashSet<Integer> availableIds = collectAvailableIds(counter, realm);

        if (userSettings == null) {
            DashboardDao dashboard = realm.where(DashboardDao.class).findFirst();
            result = dashboard == null
                ? new ArrayList<Integer>()
                : filterWidgetIds(availableIds, dashboard.getDefaultIds(counter));
        } else {
            result = filterWidgetIds(availableIds, userSettings.getIds());
        }

        return result;
    }

    @NonNull
    private List<Integer> filterWidgetIds(@NonNull HashSet<Integer> availableIds,
        @NonNull List<Integer> fromList) {
        // Keeps fromList order and drops ids the dashboard does not offer: available {1, 2, 3} and
        // fromList [3, 5, 1] give [3, 1]. Repeated ids stay repeated.
        List<Integer> filtered = new ArrayList<>(fromList.size());

        for (Integer candidateId : fromList) {
            if (availableIds.contains(candidateId)) {
                filtered.add(candidateId);
            }
        }
        return filtered;
    }

    @NonNull
    private HashSet<Integer> collectAvailableIds(@NonNull Counter counter, @NonNull Realm realm) {
        DashboardDao dashboard = realm.where(DashboardDao.class).findFirst();
        List<DashboardWidget> counterWidgets;
        if (dashboard == null) {
            counterWidgets = new ArrayList<>();
        } else {
            counterWidgets = dashboard.getWidgets(counter);
        }

        HashSet<Integer> result = new HashSet<>(counterWidgets.size());

        for (DashboardWidget widget : counterWidgets) {
            DashboardWidgetInfo info = DashboardWidgetInfo.from(widget);
            result.add(info.getId());
        }

        return result;
    }

    public void saveWidgetIds(@NonNull List<Integer> ids) {
        Realm realm = Realm.getDefaultInstance();
        PassportUid uid = uidSource.getUid();
        // Without a signed-in account nothing is written, though the Realm is still opened and
        // closed.
        if (uid != null) {
            Counter counter = LocalRepository.getInstance().getCounter(counterIdSource.getId(), realm);
            realm.beginTransaction();

            DashboardSettingsDao dashboardSettingsDao =
                DashboardSettingsDao.query(uid.getValue(), counter, realm);

            // The first save for this uid and counter creates the settings row, and later saves
            // overwrite its id list, each inside one transaction.
            if (dashboardSettingsDao == null) {
                DashboardSettingsDao dao = DashboardSettingsDao.build(uid.getValue(), counter, ids);
                realm.copyToRealm(dao);
            } else {
                dashboardSettingsDao.setIds(ids);
            }

            realm.commitTransaction();
        }
        realm.close();
    }

}
