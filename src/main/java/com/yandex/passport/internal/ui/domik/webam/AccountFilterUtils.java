/*
 * Turns a login filter into a comma-separated list of account type names, and has a helper that
 * appends vararg elements to a list in order.
 */
package com.yandex.passport.internal.ui.domik.webam;

import com.yandex.passport.account.LoginProperties;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccountFilterUtils {
    public static final String buildFilterTypes(LoginProperties loginProperties) {
        String value;
        // The exclusive flags are checked first and each yields one type: onlyPdd wins over
        // onlyPhonish when both are set, and neither case reaches the list branch.
        if (loginProperties.getFilter().getOnlyPdd()) {
            value = "pdd";
        } else if (loginProperties.getFilter().getOnlyPhonish()) {
            value = "phone";
        } else {
            List result = CollectionsKt.mutableListOf("yandex");
            if (!loginProperties.getFilter().getExcludeLite()) {
                result.add("lite");
            }
            if (!loginProperties.getFilter().getExcludeSocial()) {
                result.add("social");
            }
            if (loginProperties.getFilter().getIncludeMailish()) {
                result.add("mail");
            }
            if (loginProperties.getFilter().getIncludePhonish()) {
                result.add("phone");
            }
            // Joins with commas and no prefix or suffix, and the -1 limit means nothing is
            // truncated. Example: excludeLite false, excludeSocial true, includeMailish true and
            // includePhonish false give "yandex,lite,mail".
            value = CollectionsKt.joinToString(result, ",", "", "", -1, "...", null);
        }
        return value;
    }

    public static final <E> void addAll(List<E> addAll, E... elements) {
        for (E element : elements) {
            addAll.add(element);
        }
    }
}
