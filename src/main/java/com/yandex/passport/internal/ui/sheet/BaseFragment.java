/*
 * Base of screens whose view model is a BaseViewModel. onCreate obtains the view model through a
 * ViewModelProvider whose factory calls the subclass's createViewModel, then restores any saved
 * state into it. onViewCreated passes non-null errors and the loading flag to the abstract
 * callbacks, and onSaveInstanceState writes the model's state back out. Dialogs registered with
 * the screen are dismissed when its view is destroyed.
 */
package com.yandex.passport.internal.ui.sheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.ui.sheet.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the library's screens: keeps the screen's view model across recreation and hands its
 * errors and loading state to the screen while the view lives.
 */
public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {

    @NonNull
    public V viewModel;

    private final List<Dialog> dialogs = new ArrayList<>();

    public abstract V createViewModel(@NonNull PassportProcessGlobalComponent component);

    public abstract void onStateUpdated(@NonNull AuthError error);

    public abstract void onLoadingChanged(boolean isLoading);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider keeps one model per fragment under the key of BaseViewModel.class, so the
        // factory, and with it createViewModel, runs only when no model is kept yet; after
        // recreation the kept model is returned.
        viewModel = (V) new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <M extends ViewModel> M create(@NonNull Class<M> modelClass) {
                return (M) createViewModel(DaggerWrapper.getPassportProcessGlobalComponent());
            }
        }).get(BaseViewModel.class);
        // Saved state is restored even when the kept model is the one returned.
        if (savedInstanceState != null) {
            viewModel.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                onStateUpdated(error);
            }
        });
        // A null value counts as not loading.
        viewModel.getProgress().observe(getViewLifecycleOwner(), loading -> onLoadingChanged(Boolean.TRUE.equals(loading)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.onSaveInstanceState(outState);
    }

    /** The dialog is dismissed with the screen's view. */
    public void registerDialog(@NonNull Dialog dialog) {
        dialogs.add(dialog);
    }

    @Override
    public void onDestroyView() {
        // The list is cleared after the loop, so each dialog is dismissed once and none is held
        // after the view is gone.
        for (Dialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        super.onDestroyView();
    }
}
