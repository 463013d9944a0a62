/*
 * Older Realm record keyed by account name and counter id, which stores widget ids as a RealmList
 * of RealmInteger. newDefault builds one with the ids 1 to 11, and convert copies the counter id,
 * account name and ids into a DashboardSettingsDao.
 */
package ru.yandex.metrica.model.dashboard;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.primitive.RealmInteger;

@Deprecated
public class DashboardSettingsDaoOld extends RealmObject {

    public static final String FIELD_NAME_COUNTER = "mCounterId";
    public static final String FIELD_NAME_ACCOUNT = "mAccountName";

    private static final int[] DEFAULT_IDS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    private int mCounterId;
    private String mAccountName;
    private RealmList<RealmInteger> mIds;

    public static DashboardSettingsDaoOld newDefault(String account, int counterId) {

        DashboardSettingsDaoOld result = new DashboardSettingsDaoOld();
        result.setAccountName(account);
        result.setCounterId(counterId);

        // A RealmList of RealmInteger does not fit List<Integer>, so the overload that stores the
        // list directly is chosen, and the ids are then added to it.
        result.setIds(new RealmList<RealmInteger>());
        for (int id : DEFAULT_IDS) {
            result.mIds.add(new RealmInteger(id));
        }
        return result;
    }

    /**
     * Only three fields are set, so the result keeps uid 0 and permission 0; with a non-empty name
     * it therefore matches DashboardSettingsDao.invalidQuery.
     */
    public DashboardSettingsDao convert() {
        DashboardSettingsDao result = new DashboardSettingsDao();
        result.setCounterId(getCounterId());
        result.setAccountName(getAccountName());
        result.setIds(getIds());
        return result;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public int getCounterId() {
        return mCounterId;
    }

    public void setCounterId(int counterId) {
        mCounterId = counterId;
    }

    public List<Integer> getIds() {
        List<Integer> result = new ArrayList<>(mIds.size());
        for (RealmInteger item : mIds) {
            result.add(item.getValue());
        }
        return result;
    }

    /**
     * Copies the ids into a fresh RealmList and replaces any previous list, whereas the RealmList
     * overload below stores the given list itself.
     */
    public void setIds(List<Integer> ids) {
        mIds = new RealmList<>();
        for (Integer itemId : ids) {
            mIds.add(new RealmInteger(itemId));
        }
    }

    public void setIds(RealmList<RealmInteger> ids) {
        mIds = ids;
    }
}
