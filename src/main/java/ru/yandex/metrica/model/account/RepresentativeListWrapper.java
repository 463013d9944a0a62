package ru.yandex.metrica.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wraps the JSON "accounts" array. The list stays null when that key is absent.
 */
public class RepresentativeListWrapper {

    @SerializedName("accounts")
    private ArrayList<RepresentativeAccount> accounts;

    /**
     * Returns {@link RepresentativeListWrapper#accounts}
     *
     * @return {@link RepresentativeListWrapper#accounts}
     */
    public ArrayList<RepresentativeAccount> getAccounts() {
        return accounts;
    }

    /**
     * Updates {@link RepresentativeListWrapper#accounts} with passed value.
     *
     * @param accounts new value for {@link RepresentativeListWrapper#accounts}
     */
    public void setAccounts(final ArrayList<RepresentativeAccount> accounts) {
        this.accounts = accounts;
    }

}
