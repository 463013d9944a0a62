/*
 * A PaginateHelper whose isFirstPageLoaded always returns true, and which is Serializable.
 */
package ru.yandex.metrica.ui.grants;

import java.io.Serializable;

import ru.yandex.metrica.tracking.PaginateHelper;

public class AllowAllFilter extends PaginateHelper implements Serializable {


    @Override
    public boolean isFirstPageLoaded() {
        return true;
    }
}
