/*
 * A grant as the app uses it: a user login, a permission, a comment, full Partner objects and
 * event labels. fromGrantInfo builds one from the GrantInfo wire form, with partners the caller
 * has already resolved. GrantInfo.fromGrant goes the other way. The permission is kept as its raw
 * string. getPerm parses that string on every call, and getPermType returns it unchanged.
 */
package ru.yandex.metrica.model.grant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.yandex.metrica.model.counter.Permission;

public class Grant implements Serializable {
    private String userLogin;
    private String perm;
    private String comment;
    private List<Partner> partners;
    private List<String> events;

    public Grant() {
    }

    /**
     * GrantInfo holds only partner ids, so the caller passes in the matching Partner objects. The
     * given partners list and the events list of grantInfo are stored as they are, not copied, so
     * later changes to either list show through this grant.
     */
    public static Grant fromGrantInfo(GrantInfo grantInfo, List<Partner> partners) {
        Grant grant = new Grant();
        grant.userLogin = grantInfo.getUserLogin();
        grant.perm = grantInfo.getPermType();
        grant.comment = grantInfo.getComment();
        grant.partners = partners;
        grant.events = grantInfo.getEvents();
        return grant;
    }

    /**
     * Only perm is set. Login, comment, partners and events stay null, so hasEvents and
     * hasPartners both return false.
     */
    public static Grant publicStat() {
        Grant grant = new Grant();
        grant.setPerm(Permission.PUBLIC);
        return grant;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getEvents() {
        return events;
    }

    public List<Partner> getPartners() {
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

    /**
     * Returns false for a null list and for an empty one.
     */
    public boolean hasEvents() {
        return events != null && events.size() > 0;
    }

    public boolean hasPartners() {
        return partners != null && partners.size() > 0;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public void setPartners(List<Partner> partners) {
        this.partners = partners;
    }

    public void setPerm(Permission perm) {
        this.perm = perm.getValue();
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * The lists are copied so the new grant can change without touching the source. A null list
     * becomes Collections.emptyList, which is immutable, so calling add on it throws
     * UnsupportedOperationException.
     */
    public Grant(final Grant grant) {
        this.userLogin = grant.userLogin;
        this.perm = grant.perm;
        this.comment = grant.comment;
        this.partners = grant.partners != null
                ? new ArrayList<>(grant.partners)
                : Collections.<Partner>emptyList();
        this.events = grant.events != null
                ? new ArrayList<>(grant.events)
                : Collections.<String>emptyList();
    }
}
