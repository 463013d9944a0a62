/*
 * Compares two values as SsoApplication by version with the arguments swapped, so a sort puts the
 * highest version first. Elements of any other type fail the cast.
 */
package com.yandex.passport.sso.accounts;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/* Orders applications by descending version. */
public final class ReverseOrderComparator<T> implements Comparator<T> {
    public final int compare(T first, T second) {
        // compareValues ranks null below any value, so with the swap, applications with a null
        // version sort last.
        return ComparisonsKt.compareValues(((SsoApplication) second).getVersion(), ((SsoApplication) first).getVersion());
    }
}
