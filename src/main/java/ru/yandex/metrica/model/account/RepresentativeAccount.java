package ru.yandex.metrica.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Reads the same JSON keys as Account, but stores them under the field names createAt and login.
 */
public class RepresentativeAccount {

    @SerializedName("created_at")
    private String createAt;

    @SerializedName("user_login")
    private String login;


    /**
     * Two accounts match on login alone; createAt is ignored. A null argument gives false.
     */
    public boolean equals(final RepresentativeAccount account) {
        if (account == null)  {
            return false;
        } else {
            return this.login.equals(account.getLogin());
        }
    }

    /**
     * Returns {@link RepresentativeAccount#createAt}
     *
     * @return {@link RepresentativeAccount#createAt}
     */
    public String getCreateAt() {
        return createAt;
    }

    /**
     * Returns {@link RepresentativeAccount#login}
     *
     * @return {@link RepresentativeAccount#login}
     */
    public String getLogin() {
        return login;
    }

    /**
     * Updates {@link RepresentativeAccount#createAt} with passed value.
     *
     * @param createAt new value for {@link RepresentativeAccount#createAt}
     */
    public void setCreateAt(final String createAt) {
        this.createAt = createAt;
    }

    /**
     * Updates {@link RepresentativeAccount#login} with passed value.
     *
     * @param login new value for {@link RepresentativeAccount#login}
     */
    public void setLogin(final String login) {
        this.login = login;
    }

}
