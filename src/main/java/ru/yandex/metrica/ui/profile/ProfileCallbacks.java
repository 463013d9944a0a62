/*
 * Callbacks a host activity implements to hear of profile auth, account, representative and logout
 * changes.
 */
package ru.yandex.metrica.ui.profile;

import androidx.annotation.Nullable;

public interface ProfileCallbacks {
    void onAuthError();

    void onPassportUidChanged(long uid);

    void onRepresentativeAccountChanged(@Nullable String login);

    void onAccountNotFound();

    void onLogout();
}
