/*
 * Mirrors each emitted loading flag into the view model's progress data with setValue, so the
 * screen's progress state follows the observed source.
 */
package com.yandex.passport.domik.suggest;

import androidx.lifecycle.Observer;

public final class LoadingStateObserver<T> implements Observer<Boolean> {
    public final SuggestedAccountViewModel viewModel;

    public LoadingStateObserver(SuggestedAccountViewModel suggestedAccountViewModel) {
        this.viewModel = suggestedAccountViewModel;
    }

    @Override
    public final void onChanged(Boolean bool) {
        this.viewModel.getShowProgressData().setValue(bool);
    }
}
