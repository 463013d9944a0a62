/*
 * Screen contract that reports whether popups are allowed; it bounds every ErrorHandler's screen
 * type.
 */
package ru.yandex.metrica.ui.errors.display;

public interface PopupCapableScreen {

    boolean isPopupAllowed();

}
