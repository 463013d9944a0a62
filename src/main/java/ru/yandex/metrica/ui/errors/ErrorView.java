/*
 * Screen-side contract that the presenters drive: progress and content refresh, four kinds of
 * error display, and a Context used to resolve message strings.
 */
package ru.yandex.metrica.ui.errors;

import android.content.Context;

import ru.yandex.metrica.model.error.Error;

public interface ErrorView {

    void hideProgress();

    void refreshContent();

    @Deprecated
    boolean isInlineErrorMode();

    void showError(Error error);

    void showInlineError(Error error);

    void showFatalError(Error error);

    void showAuthError(Error error);

    Context getContext();

    void hideEmptyState();
}
