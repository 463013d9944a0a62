/*
 * ItemDragCallback calls moveItem only for targets from getStartPosition up to, but not including,
 * getEndPosition.
 */
package ru.yandex.metrica.recycler;

public interface DragRangeAdapter {
    void moveItem(int fromPosition, int toPosition);

    int getStartPosition();

    int getEndPosition();
}
