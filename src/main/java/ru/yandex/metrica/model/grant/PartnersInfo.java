/*
 * Wraps the Gson-parsed "partners" object, which holds one PartnersWrapper.
 */
package ru.yandex.metrica.model.grant;

public class PartnersInfo {
    private PartnersWrapper partners;

    public PartnersWrapper getPartners() {
        return partners;
    }

    /**
     * True only when both the wrapper and its inner list are non-null. An empty list still counts
     * as having partners.
     */
    public boolean hasPartners() {
        return partners != null && partners.getPartners() != null;
    }

    public void setPartners(PartnersWrapper partners) {
        this.partners = partners;
    }
}
