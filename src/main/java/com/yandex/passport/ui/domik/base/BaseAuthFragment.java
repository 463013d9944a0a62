/*
 * Base for the sign-in and registration screens. It reads the screen's track from the fragment
 * arguments, wires in reporters and an activity-scoped CommonViewModel, styles and binds the
 * common views, and turns errors from the view model into on-screen feedback. Fragments are built
 * with baseNewInstance, which puts the track into the arguments that onCreate later reads back.
 * onStateUpdated sorts each error by its code into an enlarged message, an action, a fatal dialog
 * or inline text. Errors that no branch takes stay in the shared model, and a later onStart passes
 * them to handleFailure. onStart and onStop open and close the screen's analytics record unless
 * the screen is NONE.
 */
package com.yandex.passport.ui.domik.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.internal.ui.TextHelper;
import com.yandex.passport.internal.ui.WarningDialogBuilder;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.CommonViewModel;
import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.internal.ui.domik.ReportModule;
import com.yandex.passport.internal.ui.domik.ScrollToBottomRunnable;
import com.yandex.passport.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.sheet.BaseFragment;
import com.yandex.passport.internal.ui.util.LogoBinder;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.ViewUtils;

import java.util.concurrent.Callable;

public abstract class BaseAuthFragment<V extends BaseDomikViewModel, T extends BaseAuthTrack> extends BaseFragment<V> {

    /**
     * Assigned in onCreate from the "track" argument, so it is unset before then.
     */
    public  @NonNull
    T track;
    /** The same track, under the name most screens read it by. */
    public  @NonNull
    T currentTrack;
    /**
     * Loaded again on each onViewCreated; it stays null if the font has never been found.
     */
    public  @Nullable
    Typeface typeface;
    public  @NonNull
    ExperimentsSchema experimentsSchema;
    public  @NonNull
    DomikStatefulReporter statefulReporter;
    public  @NonNull
    EventReporter analyticsHelper;
    public  @Nullable
    View progressView;
    public  @NonNull
    Button nextButton;

    public  @Nullable
    TextView messageTextView;
    /**
     * Scoped to the activity in onCreate, so every fragment of the same activity reads and writes
     * the same pending error, error and error text.
     */
    public  @NonNull
    CommonViewModel sharedViewModel;
    public  @NonNull
    TextView errorTextView;
    public  @Nullable
    ScrollView scrollView;

    /**
     * Returning Screen.NONE turns off the open and close reporting in onStart and onStop.
     */
    @NonNull
    public abstract Screen getStatefulScreen();

    /**
     * Consulted last in onStateUpdated, only for codes the error mapper did not already class as
     * message, action or fatal; true shows the inline error text.
     */
    public abstract boolean shouldHandleError(@NonNull String errorCode);

    @NonNull
    public static <F extends BaseAuthFragment> F baseNewInstance(@NonNull BaseAuthTrack track, @NonNull Callable<F> creator) {
        // Any checked exception from the creator is rethrown wrapped in a RuntimeException, so
        // callers need no try block.
        F fragment;
        try {
            fragment = creator.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A fresh Bundle is filled from track.toBundle(), and onCreate expects it to carry a
        // parcelable under "track".
        Bundle arguments = new Bundle();
        arguments.putAll(track.toBundle());
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The same as {@link #baseNewInstance}, under the name most screens call. */
    @NonNull
    public static <F extends BaseAuthFragment> F newBaseInstance(@NonNull BaseAuthTrack track, @NonNull Callable<F> creator) {
        return baseNewInstance(track, creator);
    }

    private void handleAction(@NonNull AuthError error) {
        // This one action code goes to the router as an external action on the track's auth track.
        // Every other action code is stored in the shared model and reported as an error event.
        if ("action.required_external_or_native".equals(error.getCode())) {
            obtainViewModel().getDomikRouter().handleExternalAction(track.getAuthTrack());
        } else {
            sharedViewModel.setError(error);
            statefulReporter.onEventError(error);
        }
    }

    private void applyTypeface(@NonNull View view) {
        // A TextInputLayout takes the typeface itself and its children are not walked; other
        // groups are searched recursively, and plain leaf views are left as they are.
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyTypeface(viewGroup.getChildAt(i));
            }
        }
    }

    @Nullable
    public static ScrollView getScrollView(@NonNull BaseAuthFragment fragment) {
        return fragment.scrollView;
    }

    private void scrollToBottom() {
        scrollView.smoothScrollTo(0, errorTextView.getBottom());
    }

    public void showFatalErrorDialog(@NonNull AuthError error) {
        BaseAuthFragment fragment = this;
        BaseDomikViewModel viewModel = ((BaseDomikViewModel) fragment.viewModel);

        DomikErrors handler = viewModel.getResultHandler();
        // The dialog cannot be cancelled by back or an outside touch, so its only exit is the
        // positive button, which leads to handleFailure.
        WarningDialogBuilder builder = new WarningDialogBuilder(requireContext(), obtainViewModel().getDomikDesignProvider().getDialogTheme());
        builder.setTitle(handler.getTitle(requireContext()));
        builder.setMessage(handler.getMessageId(error.getCode()));
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButton(R.string.passport_fatal_error_dialog_button,
                (dialogInterface, which) -> fragment.onFatalErrorRetry(error, dialogInterface, which));
        Dialog dialog = builder.create();
        registerDialog(dialog);
        dialog.show();
    }

    public void showErrorMessage(@NonNull String errorCode) {
        BaseAuthFragment fragment = this;
        BaseDomikViewModel viewModel = ((BaseDomikViewModel) fragment.viewModel);

        // Reads the errorMapper field directly rather than getResultHandler(), so an override of
        // getResultHandler does not change this text.
        DomikErrors handler = viewModel.errorMapper;
        SpannableStringBuilder error = SpannableStringBuilder.valueOf(getString(handler.getMessageId(errorCode)));
        // The span covers the whole message, from 0 to its length, and draws it at 1.2 times the
        // normal size.
        error.setSpan(new RelativeSizeSpan(1.2f), 0, error.length(), 0);
        // The text goes through the shared model, not straight to a view; it is also announced for
        // accessibility on this fragment's root view.
        sharedViewModel.setErrorText(error);
        View view = fragment.getView();
        TextHelper.AccessibilityHelper.announce(view, error);
    }

    @NonNull
    public DomikComponent obtainViewModel() {
        return getDomikComponent();
    }

    @NonNull
    public DomikComponent getDomikComponent() {
        // The host activity must implement ReportModule, or this cast throws ClassCastException.
        return ((ReportModule) this.requireActivity()).getDomikComponent();
    }

    public void updateErrorVisibility() {
        // The layout may have no text_error view, so findViewById can leave this null.
        if (errorTextView != null) {
            errorTextView.setVisibility(obtainViewModel().getDomikDesignProvider().getErrorVisibility());
        }
    }

    public void reportShown() {
        // Called from onStop; it closes the same screen record that reportScreenShown opened in
        // onStart.
        statefulReporter.closeScreen(getStatefulScreen());
    }

    public void reportScreenShown() {
        statefulReporter.openScreenWithoutData(getStatefulScreen());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read from the activity's ViewModelProviders, so the model outlives this fragment and is
        // shared with sibling screens.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(CommonViewModel.class);

        Bundle bundle = this.getArguments();

        // Both the arguments and their "track" entry are required. A fragment created without
        // baseNewInstance would have neither.
        Preconditions.checkNotNull(bundle);

        Parcelable parcelable = bundle.getParcelable("track");
        Preconditions.checkNotNull(parcelable);
        track = (T) parcelable;
        // Both fields point to the same track object.
        currentTrack = track;

        PassportProcessGlobalComponent component = DaggerWrapper.getComponent();
        statefulReporter = component.getDomikStatefulReporter();
        analyticsHelper = component.getEventReporter();
        experimentsSchema = component.getExperimentsSchema();

        setHasOptionsMenu(true);
        // The fields above are set before super.onCreate, so code run by the superclass's onCreate
        // already sees them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        AuthError pendingError = sharedViewModel.getPendingError();
        // A pending error is handed to this screen's result LiveData once, then cleared, so the
        // next start does not deliver it again.
        if (pendingError != null) {
            viewModel.getResultLiveData().setValue(pendingError);
            sharedViewModel.setPendingError(null);
        }

        AuthError error = sharedViewModel.getError();
        // An error left by an earlier screen is resolved here, before the screen is shown and
        // reported.
        if (error != null) {
            handleFailure(error);
        }

        super.onStart();

        if (getStatefulScreen() != Screen.NONE) {
            // The reporter is shared across the process, so the origin is reset to null on
            // non-registration screens. Otherwise an earlier registration screen's origin would
            // carry over.
            if (track instanceof RegTrack) {
                statefulReporter.setRegOrigin(((RegTrack) track).getRegOrigin());
            } else {
                statefulReporter.setRegOrigin(null);
            }
            reportScreenShown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getStatefulScreen() != Screen.NONE) {
            reportShown();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // A failed font lookup is swallowed, and the views are then styled with whatever
            // typeface was last loaded, possibly null.
            typeface = ResourcesCompat.getFont(requireContext(), R.font.ys_text_regular);
        } catch (Resources.NotFoundException e) {
            // the previous typeface is kept
        }

        // Styling runs before super.onViewCreated and before the lookups below.
        applyTypeface(view);
        super.onViewCreated(view, savedInstanceState);
        // Any of these ids may be missing from a layout, leaving the field null; subclasses that
        // use nextButton directly need a button_next in their layout.
        nextButton = view.findViewById(R.id.button_next);
        errorTextView = view.findViewById(R.id.text_error);
        messageTextView = view.findViewById(R.id.text_message);
        progressView = view.findViewById(R.id.progress);
        scrollView = view.findViewById(R.id.scroll_view);
        ViewUtils.tintProgressBars(view, R.color.passport_progress_bar);

        updateErrorVisibility();

        ImageView logoView = view.findViewById(R.id.passport_auth_yandex_logo);
        // The logo and legal text are optional parts of a layout and are bound only when present.
        if (logoView != null) {
            LogoBinder.bind(obtainViewModel().getEnvironment(), logoView,
                    track.getProperties().getVisualProperties().getCustomLogoText());
        }

        TextView textLegal = view.findViewById(R.id.text_legal);
        if (textLegal != null) {
            PassportProcessGlobalComponent component = DaggerWrapper.getComponent();
            ViewUtils.setupEulaText(statefulReporter, component.getAccountsProperties(), textLegal, track.getProperties().getTheme());
        }
    }

    /**
     * Subclasses override this; when true, handleFailure resets the shared error state instead of
     * showing a fatal error.
     */
    public boolean isPhoneRequired() {
        return false;
    }

    private void handleFailure(@NonNull AuthError error) {
        if (isPhoneRequired()) {
            sharedViewModel.resetErrorState();
        } else {
            sharedViewModel.showFatalError(error);
        }
    }

    @Override
    public void onStateUpdated(@NonNull AuthError error) {
        String errorCode = error.getCode();
        statefulReporter.onEventError(error);

        BaseDomikViewModel viewModel = ((BaseDomikViewModel) this.viewModel);

        DomikErrors handler = viewModel.getResultHandler();
        boolean handled = true;
        // The order matters: a code that matches several categories is treated by the first match,
        // so message beats action, and action beats fatal.
        if (handler.isErrorMessage(errorCode)) {
            showErrorMessage(errorCode);
        } else if (handler.isActionRequired(errorCode)) {
            handleAction(error);
        } else if (handler.isFatal(errorCode)) {
            showFatalErrorDialog(error);
        } else if (shouldHandleError(errorCode)) {
            showErrorText(handler, errorCode);
        } else {
            handled = false;
        }
        // Unhandled errors are parked in the shared model, where a later onStart passes them to
        // handleFailure.
        if (!handled) {
            sharedViewModel.setError(error);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (progressView != null) {
            // INVISIBLE rather than GONE keeps the progress view's space, so the layout does not
            // jump while loading.
            progressView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        }
        // In a team environment the next button stays enabled during loading.
        if (nextButton != null && !obtainViewModel().getEnvironment().isTeam()) {
            nextButton.setEnabled(!isLoading);
        }
    }

    /**
     * The dialog arguments are ignored; retrying simply runs handleFailure with the original
     * error.
     */
    private void onFatalErrorRetry(AuthError error, DialogInterface dialogInterface, int which) {
        handleFailure(error);
    }

    public void showErrorText(@NonNull BaseErrorMap handler, @NonNull String errorCode) {
        // Screens without an error view skip the inline text entirely.
        if (errorTextView == null) {
            return;
        }
        errorTextView.setText(handler.getMessageId(errorCode));
        errorTextView.setVisibility(View.VISIBLE);
        TextHelper.AccessibilityHelper.announceError(errorTextView);
        if (scrollView != null) {
            // Posted so the scroll runs after the next layout pass, once the newly visible error
            // view has its final position.
            scrollView.post(new ScrollToBottomRunnable(this, errorTextView));
        }
    }
}
