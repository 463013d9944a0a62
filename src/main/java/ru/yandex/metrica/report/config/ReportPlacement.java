/*
 * Lists the two places a report can have: WIDGET and MENU.
 */
package ru.yandex.metrica.report.config;

public enum ReportPlacement {
    WIDGET, MENU
}
