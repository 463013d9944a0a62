package ru.yandex.metrica.model.grant;

import java.util.List;

/**
 * The counter's grants under a top-level grants key.
 */
public class GrantListWrapper {

    /**
     * Nothing here sets the list, so getGrants can return null.
     */
    private List<GrantInfo> grants;

    public List<GrantInfo> getGrants() {
        return grants;
    }
}
