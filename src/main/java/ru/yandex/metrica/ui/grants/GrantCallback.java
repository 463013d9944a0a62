/*
 * Callback for changes to a list of grants: removal and change by position, and addition.
 */
package ru.yandex.metrica.ui.grants;

import androidx.annotation.NonNull;

import ru.yandex.metrica.model.grant.Grant;

interface GrantCallback {

    void onGrantRemoved(final int position);

    void onGrantChanged(final int position, @NonNull final Grant grant);

    void onGrantAdded(@NonNull final Grant grant);
}
