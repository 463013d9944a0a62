/*
 * Receives the login picked in the representative accounts list, or null.
 */
package ru.yandex.metrica.ui.profile;

interface RepresentativeAccountListener {
    void onRepresentativeAccountSelected(String account);
}
