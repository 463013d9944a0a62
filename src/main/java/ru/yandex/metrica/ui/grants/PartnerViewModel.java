/*
 * A BaseViewModel for partners that only hands an error handler and a non-null ReportViewModel to
 * its parent. Its constructor is private, so the nested Factory is the way to build it.
 */
package ru.yandex.metrica.ui.grants;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PopupCapableScreen;
import ru.yandex.metrica.ui.report2.ReportViewModel;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;

public class PartnerViewModel extends BaseViewModel {

    private PartnerViewModel(
            @NonNull final ErrorHandler<PopupCapableScreen> presenter,
            @NonNull final ReportViewModel repository
    ) {
        super(presenter, repository);
    }

    /**
     * Stores both dependencies once; create ignores modelClass and always builds a new
     * PartnerViewModel from them.
     */
    public static final class Factory implements ViewModelProvider.Factory {

        @NonNull
        private final ReportViewModel repository;
        @NonNull
        private final ErrorHandler presenter;

        public Factory(@NonNull final ReportViewModel repository, @NonNull final ErrorHandler presenter) {
            this.repository = repository;
            this.presenter = presenter;
        }

        @NonNull
        @Override
        public PartnerViewModel create(@NonNull final Class modelClass) {
            return new PartnerViewModel(presenter, repository);
        }

    }
}
