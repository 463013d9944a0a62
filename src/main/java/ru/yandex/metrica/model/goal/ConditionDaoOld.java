package ru.yandex.metrica.model.goal;

import io.realm.RealmObject;

@Deprecated
public class ConditionDaoOld extends RealmObject {

    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the condition's type value; it and the url are the only two fields this Realm object
     * holds.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
