package ru.yandex.metrica.model.grant;

/**
 * One grant under a grant key, in the request body and in the response.
 */
public class GrantWrapper {

    private GrantInfo grant;

    /**
     * The grant is kept as passed, so a null grant gives a null getGrant.
     */
    public GrantWrapper(GrantInfo grant) {
        this.grant = grant;
    }

    public GrantInfo getGrant() {
        return grant;
    }
}
