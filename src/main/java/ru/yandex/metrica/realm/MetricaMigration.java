/*
 * Upgrades an older on-disk Realm schema to the current one when Realm opens a file with a lower
 * schema version. Each step is guarded by oldVersion <= N, so the steps stack and run in order: a
 * file at version 2001 gets the 2001, 2002 and 2003 steps, and one at 2000 gets all four.
 */
package ru.yandex.metrica.realm;

import androidx.annotation.NonNull;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import timber.log.Timber;

import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;

public class MetricaMigration implements RealmMigration {
    @Override
    public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
        Timber.d("Realm migrate from %s to %s", oldVersion, newVersion);
        // The migration is reported as an event before any schema change, so it is recorded even
        // if a later step throws.
        ReportDispatcher.getInstance().dispatchEvent(ErrorEvents.realmMigrateEvent(oldVersion, newVersion));
        RealmSchema schema = realm.getSchema();
        if (oldVersion <= 2000) {
            schema.get("WidgetInfoDao")
                    .addField("accountUid", long.class);

            schema.get("DashboardSettingsDao")
                    .addField("mAccountUid", long.class);

            schema.create("InternalSettingsDao")
                    .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("result", boolean.class);
        }
        if (oldVersion <= 2001) {
            schema.get("WidgetInfoDao")
                    .addField("metricInfoDaoJson", String.class)
                    .addField("goalDaoJson", String.class);
        }
        if (oldVersion <= 2002) {
            schema.get("MetricInfoDao")
                    .addField("disallowsBytime", boolean.class);
        }
        if (oldVersion <= 2003) {
            schema.get("ReportItemDao")
                    .addField("type", String.class);
        }
    }
}
