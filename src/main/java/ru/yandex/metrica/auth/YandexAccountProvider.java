/*
 * Subclass of the auth sync AccountProvider that adds no behavior of its own.
 */
package ru.yandex.metrica.auth;

import com.yandex.auth.sync.AccountProvider;

public class YandexAccountProvider extends AccountProvider {
}
