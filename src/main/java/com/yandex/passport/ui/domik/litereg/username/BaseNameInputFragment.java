/*
 * Collects a first and a last name on one screen for subclasses. onViewCreated finds the two
 * fields in the inflated layout, attaches to each a watcher that reruns onNamesFilled, and wires
 * next to pass both trimmed names to the subclass's onSubmit.
 */
package com.yandex.passport.ui.domik.litereg.username;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.asynctask.BitmapCallback;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;

/**
 * A screen that asks for the first and the last name: next is enabled once both are filled and
 * hands them to {@link #onSubmit}.
 */
public abstract class BaseNameInputFragment<V extends BaseDomikViewModel, T extends BaseAuthTrack> extends BaseAuthFragment<V, T> {
    /**
     * Assigned in onViewCreated from the inflated layout.
     */
    private EditText firstNameInput;
    private EditText lastNameInput;

    public abstract void onSubmit(@NonNull String firstName, @NonNull String lastName);

    @NonNull
    public final EditText getFirstNameInput() {
        return firstNameInput;
    }

    @NonNull
    public final EditText getLastNameInput() {
        return lastNameInput;
    }

    /** Enables next when both names hold more than blanks. */
    public final void onNamesFilled() {
        // nextButton comes from the base fragment; the null check lets this run when no button is
        // bound.
        if (nextButton != null) {
            nextButton.setEnabled(!TextUtils.isEmpty(firstNameInput.getText().toString().trim())
                    && !TextUtils.isEmpty(lastNameInput.getText().toString().trim()));
        }
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Any error code starting with either name prefix counts as one this screen handles; all
        // others return false.
        return errorCode.startsWith("first_name") || errorCode.startsWith("last_name");
    }

    public void clearViewCache() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_lite_username, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstNameInput = view.findViewById(R.id.edit_first_name);
        lastNameInput = view.findViewById(R.id.edit_last_name);
        // One callback shared by both watchers, so an edit in either field rechecks both.
        BitmapCallback<Editable> onEdited = editable -> onNamesFilled();
        firstNameInput.addTextChangedListener(new TextWatcherAdapter(onEdited));
        lastNameInput.addTextChangedListener(new TextWatcherAdapter(onEdited));
        // Trimmed values are passed on, e.g. " Ann " arrives as "Ann".
        nextButton.setOnClickListener(button -> onSubmit(firstNameInput.getText().toString().trim(),
                lastNameInput.getText().toString().trim()));
        // Sets the button's state before any edit, e.g. two empty fields leave next disabled.
        onNamesFilled();
    }
}
