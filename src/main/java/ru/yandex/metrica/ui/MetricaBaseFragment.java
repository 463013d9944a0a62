package ru.yandex.metrica.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import ru.yandex.mobile.appmetrica.R;

/**
 * Base of the app's fragments: the host's toolbar title and subtitle, which each screen sets again
 * whenever it resumes (initViews and clearSubtitle), and subscriptions that end with the view.
 */
public abstract class MetricaBaseFragment extends Fragment {

    /**
     * Cleared, not unsubscribed, in onDestroyView, so the same composite takes new subscriptions
     * once the view is recreated.
     */
    @NonNull
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onResume() {
        super.onResume();
        // Title first, then subtitle. A screen that keeps a subtitle overrides clearSubtitle,
        // because a subtitle set in initViews would be reset on the next line.
        initViews();
        clearSubtitle();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the view is torn down, so no callback reaches a destroyed view.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Sets the screen's title.
     */
    public void initViews() {
    }

    /**
     * Sets the screen's subtitle; by default there is none.
     */
    protected void clearSubtitle() {
        setSubtitle(null);
    }

    protected void addSubscription(@NonNull Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void setTitle2(@Nullable CharSequence title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void setSubtitle(@Nullable CharSequence subtitle) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    protected void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the dialog shown under the tag, if there is one.
     */
    protected void dismissDialogs(@NonNull String tag) {
        Fragment dialog = getParentFragmentManager().findFragmentByTag(tag);
        // Only a DialogFragment is dismissed. Allowing state loss lets this run after the host's
        // state is saved, where a plain dismiss would throw.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the fragment in the host's container in place of this one.
     */
    protected void replaceFragment(@NonNull Fragment fragment, @NonNull String tag, boolean addToBackStack) {
        // One tag names both the fragment and its back stack entry.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // A plain commit throws if the host's state is already saved.
        transaction.commit();
    }

    /**
     * Leaves this screen, going back to the one below it.
     */
    protected void removeSelf() {
        // With an empty back stack, nothing is popped.
        getParentFragmentManager().popBackStack();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Nullable
    private ActionBar getActionBar() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached or the host isn't an AppCompatActivity; title and
        // subtitle calls then do nothing.
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }
}
