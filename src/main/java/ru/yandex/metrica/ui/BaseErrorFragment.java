/*
 * Sets up every data screen's lifecycle: onCreate makes the error callback once, onCreateView
 * nests the subclass layout inside a shared wrapper and binds the views, and onDestroyView
 * releases them. Bound views exist only between those two calls, which is why the ErrorView
 * methods check them for null. A repeat tap runs repeat, which takes the recorded error, clears
 * the error views, shows the spinner and passes the error to onError, which by default reloads
 * through onRefresh.
 */
package ru.yandex.metrica.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.yandex.metrica.data.ErrorCallback;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.ui.errors.DeviceManagementPresenter;
import ru.yandex.metrica.ui.errors.ErrorView;
import ru.yandex.metrica.ui.errors.UnauthorizedHandler;
import ru.yandex.metrica.views.ErrorBrick;
import ru.yandex.metrica.views.ErrorScreen;
import ru.yandex.mobile.appmetrica.R;

/**
 * A screen that loads data: its layout (getLayoutId) sits under pull-to-refresh, with an inline
 * error bar and a full-screen error over it. Errors reported through reportError go to the error
 * callback, which shows them here; their repeat buttons call onError with the error shown.
 */
public abstract class BaseErrorFragment extends MetricaBaseFragment
        implements ErrorView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the binding in onCreateView and set back to null by unbind, so they are null
     * whenever the fragment has no view.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    View contentView;
    ErrorBrick errorBrick;
    ErrorScreen errorScreen;

    @Nullable
    private Unbinder unbinder;
    /**
     * Made in onCreate, so it outlives view recreation; reportError needs onCreate to have run.
     */
    private ErrorCallback errorCallback;
    @Nullable
    private Error shownError;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorCallback = createErrorCallback();
        if (isSearchable()) {
            setHasOptionsMenu(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_error_app, container, false);
        // The subclass layout goes inside base_content, the view bound as contentView, so it hides
        // and shows with it.
        inflater.inflate(getLayoutId(), (ViewGroup) root.findViewById(R.id.base_content), true);
        // Binding after both inflations lets views from getLayoutId be found from the root too.
        unbinder = ButterKnife.bind(this, root);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(usesSwipeRefresh());
        errorBrick.setOnRepeatBtnClickListener(this::repeat);
        errorScreen.setOnRepeatBtnClickListener(this::repeat);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is dropped after use because a second unbind throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (isSearchable()) {
            inflater.inflate(R.menu.menu_search, menu);
        }
    }

    /**
     * Runs once the layout is inflated and bound.
     */
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected boolean usesSwipeRefresh() {
        return true;
    }

    /**
     * Whether the toolbar offers the search action.
     */
    protected boolean isSearchable() {
        return false;
    }

    @NonNull
    protected ErrorCallback createErrorCallback() {
        return new DeviceManagementPresenter(this);
    }

    /**
     * Hands the failure to the error callback and gives null, for onErrorReturn.
     */
    @Nullable
    protected <T> T reportError(@NonNull Throwable throwable) {
        // Error.convert turns the throwable into the app's Error; the type parameter lets the null
        // result fit a stream of any type.
        errorCallback.onError(Error.convert(throwable));
        return null;
    }

    /**
     * The user asked to repeat what failed.
     */
    public void onError(@Nullable Error error) {
        // The error is ignored here: the default repeat is a full refresh.
        onRefresh();
    }

    private void repeat() {
        // Read before clearError, which sets shownError to null.
        Error error = shownError;
        clearError();
        // The spinner is turned on before onError starts the new load.
        startRefresh();
        onError(error);
    }

    protected void startRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected void clearError() {
        shownError = null;
        // errorBrick marks whether views are bound; without a view only shownError is reset.
        if (errorBrick != null) {
            errorBrick.hideError();
            errorScreen.hide();
            // Content visibility is worked out again now that the full-screen error is hidden.
            refreshContent();
        }
    }

    /**
     * The content is hidden while the full-screen error is up.
     */
    @Override
    public void refreshContent() {
        if (contentView != null) {
            // Example: with the error screen VISIBLE the content becomes INVISIBLE, keeping its
            // space; in any other state it is VISIBLE.
            contentView.setVisibility(errorScreen.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Deprecated
    @Override
    public boolean isInlineErrorMode() {
        return false;
    }

    @Override
    public void showError(Error error) {
        // Only records the error for repeat; showing it is left to showInlineError and
        // showFatalError.
        shownError = error;
    }

    @Override
    public void showInlineError(Error error) {
        if (errorBrick != null) {
            errorBrick.showError(error);
        }
    }

    @Override
    public void showFatalError(Error error) {
        if (errorScreen != null) {
            errorScreen.showError(error);
            refreshContent();
        }
    }

    /**
     * The account was rejected: the host asks for sign-in again.
     */
    @Override
    public void showAuthError(Error error) {
        // A host derived from MetricaBaseActivity restarts the app from its launcher with
        // EXTRA_RELOGIN set to true; any other host does nothing.
        if (getActivity() instanceof UnauthorizedHandler) {
            ((UnauthorizedHandler) getActivity()).onRetryRequested();
        }
    }

    /**
     * This screen has no empty state of its own.
     */
    @Override
    public void hideEmptyState() {
    }

    protected void setPeriodSubtitle(@NonNull BasePeriod period) {
        // The period is formatted with this fragment's context; requireContext throws when the
        // fragment is not attached.
        setSubtitle(period.format(requireContext()));
    }
}
