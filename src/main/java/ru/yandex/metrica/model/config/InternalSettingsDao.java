/*
 * Stores named boolean flags in Realm, with one row per name. Two keys are defined,
 * MIGRATE_WIDGET_FIELDS_ON_AM and MIGRATE_DASHBOARD_SETTINGS_FIELDS_ON_AM. The build methods
 * create unmanaged rows that callers must write to a Realm themselves, and the is methods read
 * them back. A flag that was never saved reads as false.
 */
package ru.yandex.metrica.model.config;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class InternalSettingsDao extends RealmObject {

    private static final String MIGRATE_WIDGET_FIELDS_ON_AM = "migrate_widget_fields_on_am";
    private static final String MIGRATE_DASHBOARD_SETTINGS_FIELDS_ON_AM = "migrate_dashboard_settings_fields_on_am";
    /**
     * Must equal the Java field name "name", because Realm queries refer to fields by that name.
     */
    private static final String FIELD_SETTING_NAME = "name";

    /**
     * As the primary key, this allows at most one row per name, so saving a flag that already
     * exists must update the row rather than insert a new one.
     */
    @PrimaryKey
    @NonNull
    private String name;

    private boolean result;

    @NonNull
    public static InternalSettingsDao buildMigrateWidgetFieldsOnAm(final boolean migrateResult) {
        // The object is not managed by any Realm until the caller copies it into one.
        InternalSettingsDao internalSettingsDao = new InternalSettingsDao();
        internalSettingsDao.setName(MIGRATE_WIDGET_FIELDS_ON_AM);
        internalSettingsDao.setResult(migrateResult);
        return internalSettingsDao;
    }

    public static boolean isMigrateWidgetFieldsOnAm(@NonNull final Realm realm) {
        return isResult(realm, MIGRATE_WIDGET_FIELDS_ON_AM);
    }

    @NonNull
    public static InternalSettingsDao buildMigrateDashboardSettingsFieldsOnAm(final boolean migrateResult) {
        InternalSettingsDao internalSettingsDao = new InternalSettingsDao();
        internalSettingsDao.setName(MIGRATE_DASHBOARD_SETTINGS_FIELDS_ON_AM);
        internalSettingsDao.setResult(migrateResult);
        return internalSettingsDao;
    }

    public static boolean isMigrateDashboardSettingsFieldsOnAm(@NonNull final Realm realm) {
        return isResult(realm, MIGRATE_DASHBOARD_SETTINGS_FIELDS_ON_AM);
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull final String name) {
        this.name = name;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(final boolean result) {
        this.result = result;
    }

    /**
     * Looks up the row by name with findFirst. A missing row and a row holding false both give
     * false, so the two cases cannot be told apart.
     */
    private static boolean isResult(@NonNull final Realm realm,
                                    @NonNull final String internalKey) {
        InternalSettingsDao internalSettingsDao = realm
                .where(InternalSettingsDao.class)
                .equalTo(FIELD_SETTING_NAME, internalKey)
                .findFirst();
        return internalSettingsDao != null && internalSettingsDao.isResult();
    }
}
