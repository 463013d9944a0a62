/*
 * Lets callers get the Toolbar from whatever implements this interface.
 */
package ru.yandex.metrica.tracking;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarProvider {
    Toolbar getToolbar();
}
