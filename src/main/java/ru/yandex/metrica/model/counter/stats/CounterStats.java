/*
 * Gson target for one row of counter statistics. The SerializedName keys map api_key to counterId,
 * active_users to users and sessions to visits.
 */
package ru.yandex.metrica.model.counter.stats;

import com.google.gson.annotations.SerializedName;

public class CounterStats {

    @SerializedName("api_key")
    private Integer counterId;
    /**
     * Boxed Integer and Double fields stay null when the JSON omits a key, so a missing metric can
     * be told apart from zero; toString prints "null" for such fields.
     */
    @SerializedName("new_users")
    private Double newUsers;
    @SerializedName("active_users")
    private Double users;
    @SerializedName("sessions")
    private Double visits;

    public Integer getCounterId() {
        return this.counterId;
    }

    public Double getNewUsers() {
        return this.newUsers;
    }

    public Double getUsers() {
        return this.users;
    }

    public Double getVisits() {
        return this.visits;
    }

    public void setCounterId(Integer counterId) {
        this.counterId = counterId;
    }

    public void setNewUsers(Double newUsers) {
        this.newUsers = newUsers;
    }

    public void setUsers(Double users) {
        this.users = users;
    }

    public void setVisits(Double visits) {
        this.visits = visits;
    }

    @Override
    public String toString() {
        return "CounterStats{" +
                "counterId=" + counterId +
                ", users=" + users +
                ", newUsers=" + newUsers +
                ", visits=" + visits +
                '}';
    }
}
