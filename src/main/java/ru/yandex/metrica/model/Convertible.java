/*
 * Implemented by types that convert themselves into a value of type K.
 */
package ru.yandex.metrica.model;

public interface Convertible<K> {
    K map();
}
