/*
 * Screen contract that adds a pagination flag, which PaginatedErrorHandler reads.
 */
package ru.yandex.metrica.ui.errors.display;

public interface PaginatedScreen extends PopupCapableScreen {

    boolean isPaginated();

}
