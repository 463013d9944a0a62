/*
 * Keeps a view model's progress flag in step with which of its interactions are loading. Each
 * loading change adds the interaction to, or removes it from, the view model's active list.
 * Progress is then set true exactly when that list is non-empty.
 */
package com.yandex.passport.ui.sheet;

import androidx.lifecycle.Observer;


public final class ActiveInteractionObserver<T> implements Observer<Boolean> {
    public final BaseViewModel viewModel;
    public final com.yandex.passport.a.validation.BaseViewModel interaction;

    public ActiveInteractionObserver(BaseViewModel baseViewModel, com.yandex.passport.a.validation.BaseViewModel baseInteraction) {
        this.viewModel = baseViewModel;
        this.interaction = baseInteraction;
    }

    @Override
    public final void onChanged(Boolean bool) {
        if (bool.booleanValue()) {
            // Each true value appends another entry, and each false removes one, so two trues
            // followed by one false still leave the interaction counted as active.
            BaseViewModel.getActiveInteractions(this.viewModel).add(this.interaction);
        } else {
            BaseViewModel.getActiveInteractions(this.viewModel).remove(this.interaction);
        }
        // progress stays on while any interaction is active
        this.viewModel.getProgress().setValue(Boolean.valueOf(!BaseViewModel.getActiveInteractions(this.viewModel).isEmpty()));
    }
}
