/*
 * Base class for pages shown inside a dialog container. Each page reads a "title" and an optional
 * "height" from its arguments and applies them to the toolbar and root view. onAttach injects
 * dependencies from the activity's component, and onViewCreated reports the root view to the
 * visibility tracker. dismiss removes this page, shows the target fragment with a slide animation
 * and pops the back stack, so a target fragment must be set before a subclass is shown. Subclasses
 * can turn off the toolbar's back arrow by overriding hasBackButton.
 */
package ru.yandex.metrica.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ru.yandex.metrica.App;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.metrica.visibility.VisibilityTracker;
import ru.yandex.mobile.appmetrica.R;

public abstract class BaseDialogFragment extends Fragment {

    /**
     * Shared with subclasses, which also report list rows and other views to it as they appear.
     */
    @NonNull
    protected VisibilityTracker tracker = new VisibilityTracker();

    private void setToolbarTitle(Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        // Clears any subtitle so that only the title from the arguments shows.
        toolbar.setSubtitle(null);
    }

    protected String getTitle2() {
        // Requires arguments to be set; returns null when the bundle has no "title" key.
        return getArguments().getString("title");
    }

    protected void dismiss() {
        // The target fragment is passed to show(), so it must be set before this page is
        // dismissed.
        final Fragment parentFragment = getTargetFragment();

        requireFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .remove(this)
                .show(parentFragment)
                .commit();

        // Pops the back-stack entry recorded when this page was added, so the entry count stays in
        // step with the pages; PeriodDialog's back handling depends on that count.
        requireFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // requireActivity succeeds here because onAttach runs once the fragment is attached.
        App.getComponent(requireActivity()).uiComponent().injectDialogFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Bundle args = getArguments();
        // The height is applied only when it was supplied and the view exists. LayoutParams take
        // pixels, so the stored int is used as a pixel height with no conversion.
        if (args.containsKey("height") && getView() != null) {
            int heightDp = args.getInt("height");
            ViewGroup.LayoutParams params = getView().getLayoutParams();
            // Width is forced to fill the container whenever a height is given.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = heightDp;
            getView().setLayoutParams(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is optional; layouts without R.id.toolbar get neither a title nor a back
        // arrow.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            setToolbarTitle(toolbar, getTitle2());

            if (hasBackButton()) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                // The back arrow uses the same dismiss as the dialog's back key.
                toolbar.setNavigationOnClickListener(v -> dismiss());
            }
        }

        tracker.onVisibilityEvent(VisibilityEvent.shownFor(view));
    }

    protected boolean hasBackButton() {
        return true;
    }
}
