/*
 * Factory for the parameters page. It stores the given UpdateFlags, which may be null, under the
 * "available" key. PeriodDialog creates it this way and substitutes disabled flags for null.
 */
package ru.yandex.metrica.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.yandex.metrica.settings.UpdateFlags;

public class ParametersDialogFragment extends BaseParametersDialogFragment {

    public static ParametersDialogFragment newInstance(@Nullable UpdateFlags available) {
        final Bundle args = new Bundle();
        args.putSerializable("available", available);


        final ParametersDialogFragment fragment = new ParametersDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
