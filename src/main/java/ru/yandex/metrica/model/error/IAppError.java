/*
 * Contract for errors that say whether an action may be retried and render text per Level.
 */
package ru.yandex.metrica.model.error;

import android.content.res.Resources;

public interface IAppError {

    enum Level {
        TITLE,
        SHORT,
        DETAILED,
        FULL,
        WIDGET,
        DASHBOARD
    }

    boolean canBeRepeated();

    String getMessage(Level level, Resources resources);
}
