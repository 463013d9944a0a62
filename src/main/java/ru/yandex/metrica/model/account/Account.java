package ru.yandex.metrica.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this from JSON keys "created_at" and "user_login"; the creation time stays a raw
 * string and is not parsed as a date.
 */
public class Account {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("user_login")
    private String userLogin;

    /**
     * Returns {@link Account#createdAt}
     *
     * @return {@link Account#createdAt}
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns {@link Account#userLogin}
     *
     * @return {@link Account#userLogin}
     */
    public String getUserLogin() {
        return userLogin;
    }

    /**
     * Updates {@link Account#createdAt} with passed value.
     *
     * @param createdAt new value for {@link Account#createdAt}
     */
    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Updates {@link Account#userLogin} with passed value.
     *
     * @param userLogin new value for {@link Account#userLogin}
     */
    public void setUserLogin(final String userLogin) {
        this.userLogin = userLogin;
    }

}
