/*
 * View holders implementing this receive drag and hover notifications from ItemDragCallback.
 */
package ru.yandex.metrica.recycler;

public interface DragStateListener {
    void onDragStart();

    void onHoverStart();

    void onHoverEnd();

    void onDragEnd();
}
