package ru.yandex.metrica.di;

import androidx.annotation.NonNull;

import ru.yandex.metrica.ui.dialogs.BaseDialogFragment;
import ru.yandex.metrica.ui.dialogs.PeriodDialog;

/**
 * Member injection of the dialogs; AppComponent implements it.
 */
public interface UiComponent {

    /**
     * Fills the dialog's injected fields; call this before the dialog uses them.
     */
    void injectPeriodDialog(@NonNull PeriodDialog dialog);

    void injectDialogFragment(@NonNull BaseDialogFragment fragment);
}
