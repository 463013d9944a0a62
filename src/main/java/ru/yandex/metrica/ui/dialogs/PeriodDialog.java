/*
 * Modal dialog anchored to the bottom of the screen that hosts a stack of pages in its child
 * fragment manager. onCreateView pushes a ParametersDialogFragment into R.id.dialog_container with
 * a back-stack entry. Pages opened above it are closed one at a time by the back key. The
 * "available" flags pass through to that first page, with disabled flags used when none were
 * given. The root view is reported to the visibility tracker on every start.
 */
package ru.yandex.metrica.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.yandex.metrica.App;
import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.metrica.visibility.VisibilityTracker;
import ru.yandex.mobile.appmetrica.R;

public class PeriodDialog extends DialogFragment {

    public static final String TAG = PeriodDialog.class.getSimpleName();
    @NonNull
    protected VisibilityTracker tracker = new VisibilityTracker();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        App.getComponent(requireActivity()).uiComponent().injectPeriodDialog(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ModalDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // More than one entry means a page sits above the first parameters page, so back
                // closes only that page. For example, at depth 2 the top page is dismissed and the
                // depth drops to 1; at depth 1 the default back closes the whole dialog.
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.dialog_container);
                    if (fragment != null && fragment instanceof BaseDialogFragment) {
                        ((BaseDialogFragment) fragment).dismiss();
                        return;
                    }
                }

                super.onBackPressed();
            }
        };

        // Anchors the window to the bottom edge, centred horizontally.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // May be null, because newInstance stores whatever it is given.
        final UpdateFlags available = (UpdateFlags) getArguments().getSerializable("available");

        final Fragment newFragment = ParametersDialogFragment.newInstance(
                available == null ? UpdateFlags.disabled() : available
        );

        // On recreation the child manager restores the page and its back-stack entry itself, so
        // adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.dialog_container, newFragment, BaseParametersDialogFragment.TAG)
                    .addToBackStack(BaseParametersDialogFragment.TAG)
                    .commit();
        }

        return inflater.inflate(R.layout.fragment_container_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        final View view = getView();
        if (view != null) {
            // Runs on every start, so returning to the dialog reports the view again.
            tracker.onVisibilityEvent(VisibilityEvent.shownFor(view));
        }
    }

    public static PeriodDialog newInstance(UpdateFlags available) {
        PeriodDialog dialog = new PeriodDialog();
        Bundle args = new Bundle();
        args.putSerializable("available", available);
        dialog.setArguments(args);

        return dialog;
    }

}
