/*
 * Common type for widget entries, letting callers branch on getType.
 */
package ru.yandex.metrica.model.dashboard;

import androidx.annotation.NonNull;

public interface IDashboardWidgetInfo {
    @NonNull
    DashboardWidgetType getType();
}
