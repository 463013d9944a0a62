/*
 * One parsed page of partners: the list, plus the JSON field total_rows read into total. total is
 * kept apart from the list, so it does not have to match the list's size.
 */
package ru.yandex.metrica.model.grant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnersWrapper {
    private List<Partner> partners;
    @SerializedName("total_rows")
    private int total;

    public List<Partner> getPartners() {
        return partners;
    }

    public int getTotal() {
        return total;
    }

    public void setPartners(List<Partner> partners) {
        this.partners = partners;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
