/*
 * Realm record of the dashboard widget ids chosen for one counter. Records are keyed by account
 * uid, counter id and a 0/1 flag for agency permission. build creates a record and query finds it
 * with the same three keys, so both must derive the flag the same way. The ids are stored as one
 * comma-joined string by setIds and parsed back by getIds.
 */
package ru.yandex.metrica.model.dashboard;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.counter.Counter;

public class DashboardSettingsDao extends RealmObject {

    private static String DELIMITER = ",";

    /**
     * These strings name fields in Realm queries and must match the field names exactly; renaming
     * a field without updating them breaks the queries.
     */
    private static final String FIELD_NAME_COUNTER = "mCounterId";
    private static final String FIELD_NAME_PERMISSION = "mPermission";

    private static final String FIELD_NAME_ACCOUNT_UID = "mAccountUid";
    private static final String FIELD_NAME_ACCOUNT_NAME = "mAccountName";

    private static final int PERMISSION_DEFAULT = 0;
    private static final int PERMISSION_AGENCY = 1;

    private int mCounterId;
    private int mPermission;
    private long mAccountUid;
    @Deprecated
    private String mAccountName;
    private String mIds;

    public static DashboardSettingsDao build(long accountUid, @NonNull Counter counter, @NonNull List<Integer> ids) {
        DashboardSettingsDao result = new DashboardSettingsDao();
        result.setAccountUid(accountUid);
        // Clearing the deprecated name keeps new records out of invalidQuery, which requires a
        // non-empty name.
        result.setAccountName(null);
        result.setCounterId(counter.getId());
        result.setPermission(counter.isAgencyPermission() ? PERMISSION_AGENCY : PERMISSION_DEFAULT);
        result.setIds(ids);

        return result;
    }

    /**
     * Matches records with uid 0 and a non-empty account name, such as those produced by
     * DashboardSettingsDaoOld.convert, which sets only the name, counter id and ids.
     */
    public static RealmResults<DashboardSettingsDao> invalidQuery(@NonNull Realm realm) {
        return realm.where(DashboardSettingsDao.class)
                .equalTo(FIELD_NAME_ACCOUNT_UID, 0L)
                .isNotEmpty(FIELD_NAME_ACCOUNT_NAME)
                .findAll();
    }

    /**
     * Realm's findFirst returns null when no record matches these three keys.
     */
    public static DashboardSettingsDao query(long accountUid, @NonNull Counter counter, @NonNull Realm realm) {
        return realm.where(DashboardSettingsDao.class)
                .equalTo(FIELD_NAME_ACCOUNT_UID, accountUid)
                .equalTo(FIELD_NAME_COUNTER, counter.getId())
                .equalTo(FIELD_NAME_PERMISSION, counter.isAgencyPermission() ? PERMISSION_AGENCY : PERMISSION_DEFAULT)
                .findFirst();
    }

    public long getAccountUid() {
        return mAccountUid;
    }

    public void setAccountUid(long accountUid) {
        mAccountUid = accountUid;
    }

    @Deprecated
    @Nullable
    public String getAccountName() {
        return mAccountName;
    }

    @Deprecated
    public void setAccountName(@Nullable String accountName) {
        mAccountName = accountName;
    }

    public int getCounterId() {
        return mCounterId;
    }

    public void setCounterId(int counterId) {
        mCounterId = counterId;
    }

    public int getPermission() {
        return mPermission;
    }

    public void setPermission(int permission) {
        mPermission = permission;
    }

    /**
     * Reverses setIds, so "3,1,7" gives [3, 1, 7] in stored order. An empty string gives an empty
     * list, because TextUtils.split returns an empty array for empty input.
     */
    public List<Integer> getIds() {
        String[] idsStringArray = TextUtils.split(mIds, DELIMITER);
        List<Integer> idsArray = new ArrayList<>(idsStringArray.length);

        for (String id : idsStringArray) {
            idsArray.add(Integer.parseInt(id));
        }

        return idsArray;
    }

    public void setIds(List<Integer> ids) {
        mIds = TextUtils.join(DELIMITER, ids);
    }
}
