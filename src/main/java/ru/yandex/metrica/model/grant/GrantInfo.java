/*
 * The wire form of a grant, read and written by Gson. It uses the JSON keys user_login and
 * event_labels, and it holds partners only as Long ids. fromGrant flattens a Grant into this form.
 * Grant.fromGrantInfo rebuilds a Grant from it, but needs the Partner objects from its caller.
 */
package ru.yandex.metrica.model.grant;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.model.counter.Permission;

public class GrantInfo implements Serializable {
    @SerializedName("user_login")
    private String userLogin;
    private String perm;
    private String comment;
    private List<Long> partners;
    @SerializedName("event_labels")
    private List<String> events;

    /**
     * Each partner is reduced to its id, in list order: partners with ids 5 and 7 become [5, 7]. A
     * null partner list becomes an empty list, so Gson writes an empty array instead of leaving
     * the field out. The events list is shared with the grant, not copied.
     */
    public static GrantInfo fromGrant(Grant grant) {
        GrantInfo grantInfo = new GrantInfo();
        grantInfo.userLogin = grant.getUserLogin();
        grantInfo.perm = grant.getPermType();
        grantInfo.comment = grant.getComment();
        if (grant.getPartners() != null) {
            grantInfo.partners = new ArrayList<>(grant.getPartners().size());
            for (Partner partner : grant.getPartners()) {
                grantInfo.partners.add(partner.getId());
            }
        } else {
            grantInfo.partners = new ArrayList<>(0);
        }
        grantInfo.events = grant.getEvents();
        return grantInfo;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getEvents() {
        return events;
    }

    public List<Long> getPartners() {
        return partners;
    }

    public Permission getPerm() {
        return Permission.fromString(perm);
    }

    public String getPermType() {
        return perm;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setPartners(List<Long> partners) {
        this.partners = partners;
    }

    public void setPerm(Permission perm) {
        this.perm = perm.getValue();
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }
}
