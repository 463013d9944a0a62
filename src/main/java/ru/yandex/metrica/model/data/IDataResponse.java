/*
 * Contract for one check: whether a response has data to show.
 */
package ru.yandex.metrica.model.data;

public interface IDataResponse {

    boolean hasData();

}
