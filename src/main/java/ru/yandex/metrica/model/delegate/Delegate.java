/*
 * Holds one delegate entry decoded by Gson, whose snake_case JSON keys reach camelCase fields
 * through SerializedName; the getters and setters only store and return the strings unchanged.
 */
package ru.yandex.metrica.model.delegate;

import com.google.gson.annotations.SerializedName;

public class Delegate {
    private String comment;
    /**
     * The creation time stays the raw string from the JSON, and nothing here parses it as a date.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("user_login")
    private String userLogin;

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }
}
