/*
 * Drives a login-entry screen: it inflates the choose-login layout, wires up the login field, a
 * horizontal suggestion list and a validation indicator, and submits a trimmed login once
 * validation allows it. Text in the field is validated through the view model's
 * LoginValidationViewModel, and the fragment observes that model's LiveData state to update the
 * indicator and the error text. The Next button and the keyboard action both go through
 * handleValidationState. It submits at once on VALID, or sets inProgress so that a later VALID
 * seen by the observer submits instead. The view fields are set only in onViewCreated, and reads
 * of them before that throw, while subclasses supply submitLogin.
 */
package com.yandex.passport.ui.domik.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.asynctask.BitmapCallback;
import com.yandex.passport.internal.ui.TextHelper;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LoginSuggestions;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.SuggestAdapter;
import com.yandex.passport.internal.ui.util.EditTextHelper;
import com.yandex.passport.internal.ui.util.EditTextListener;
import com.yandex.passport.internal.ui.util.EditorActionListener;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.support.misc.StringEncoder;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.a.validation.LoginValidationViewModel;
import com.yandex.passport.internal.widget.LoginValidationIndicator;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * V must be a Domik view model that also exposes a LoginValidationViewModel through
 * ValidationHost; T must be an auth track that also offers login suggestions and an initial login.
 */
public abstract class BaseLoginFragment<V extends BaseDomikViewModel & BaseLoginFragment.ValidationHost, T extends BaseAuthTrack & LoginSuggestions>
        extends BaseAuthFragment<V, T> {
    /**
     * Set in onViewCreated; every guarded read before that throws
     * UninitializedPropertyAccessException rather than a NullPointerException.
     */
    public AppCompatEditText editLogin;
    public RecyclerView recyclerSuggestions;
    public LoginValidationIndicator indicatorLoginValidation;
    /**
     * True while a Next press waits on a running or indeterminate validation; the observer submits
     * on VALID only when this is set, and trimLoginAndSubmit and onLoginEditDone clear it.
     */
    public boolean inProgress;

    /**
     * Emptied by clearViewCache when the view is destroyed; a null map is skipped.
     */
    public HashMap viewCache;

    /**
     * Non-null accessor for the anonymous listeners below; throws if called before onViewCreated
     * has bound the field.
     */
    public final AppCompatEditText getEditLogin() {
        AppCompatEditText editText = this.editLogin;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    /**
     * Tapping a suggestion copies it into the login field through setLoginText, which also reports
     * the pick to statefulReporter.
     */
    public final SuggestAdapter suggestionsAdapter = new SuggestAdapter(new SuggestAdapter.OnSuggestClickListener() {
        @Override
        public final void onSuggestClick(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BaseLoginFragment.updateLoginText(BaseLoginFragment.this, it);
        }
    });

    /**
     * Callbacks for the helper that onViewCreated attaches to the login field: a finished edit
     * resets the validation state and drops any waiting submit, while entered text starts a new
     * validation.
     */
    public final EditTextHelper editTextHelper = new EditTextHelper(new EditTextListener.Callback() {

        @Override
        public void onLoginEditDone(TextView view, String text) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(text, "text");
            ((ValidationHost) viewModel).getValidationState().reset();
            // Clearing inProgress stops the observer's VALID branch from submitting for an earlier
            // Next press.
            BaseLoginFragment.setInProgress(BaseLoginFragment.this, false);
        }

        @Override
        public void onLoginTextEntered(TextView view, String text) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(text, "text");
            BaseLoginFragment.onValidateRequested(BaseLoginFragment.this);
        }
    });

    /**
     * Static bridges like this one let the anonymous listeners reach private members; this one
     * throws if the indicator has not been bound yet.
     */
    public static final LoginValidationIndicator requireIndicatorLoginValidation(BaseLoginFragment fragment) {
        LoginValidationIndicator indicator = fragment.indicatorLoginValidation;
        if (indicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indicatorLoginValidation");
            throw null;
        }
        return indicator;
    }

    /**
     * Returns the base class's error text view, which the observer and the focus listener show,
     * hide and read.
     */
    public static final TextView getTextError(BaseLoginFragment fragment) {
        return fragment.errorTextView;
    }

    public static final BaseDomikViewModel getViewModel(BaseLoginFragment fragment) {
        return (BaseDomikViewModel) fragment.viewModel;
    }

    /**
     * Runs on each text change of the login field, through the text watcher set in onViewCreated.
     */
    public static final void onLoginFieldChanged(BaseLoginFragment fragment) {
        fragment.updateErrorVisibility();
    }

    public static final boolean isInProgress(BaseLoginFragment fragment) {
        return fragment.inProgress;
    }

    public static final void submitTrimmedLogin(BaseLoginFragment fragment) {
        fragment.trimLoginAndSubmit();
    }

    public static final void onValidateRequested(BaseLoginFragment fragment) {
        fragment.validateLogin();
    }

    public static final void onValidationStateChanged(BaseLoginFragment fragment) {
        fragment.handleValidationState();
    }

    public static final void updateLoginText(BaseLoginFragment fragment, String login) {
        fragment.setLoginText(login);
    }

    public static final void setInProgress(BaseLoginFragment fragment, boolean inProgress) {
        fragment.inProgress = inProgress;
    }

    /**
     * Trims both ends, reports the Next press, hands the result to the subclass, then clears
     * inProgress so the observer does not submit the same login again. For "  ab " the loop moves
     * start to 2, then end from 4 to 3, giving "ab"; an empty or all-blank field yields "".
     */
    private void trimLoginAndSubmit() {
        AppCompatEditText editText = this.editLogin;
        if (editText != null) {
            String loginText = String.valueOf(editText.getText());
            int end = loginText.length() - 1;
            int start = 0;
            boolean startFound = false;
            // trims characters up to and including the space from both ends
            while (start <= end) {
                // Reads from the front until the first non-blank char, then switches to reading
                // from the back; startFound picks which index moves.
                boolean isWhitespace = Intrinsics.compare(loginText.charAt(!startFound ? start : end), 32) <= 0;
                if (startFound) {
                    if (!isWhitespace) {
                        break;
                    }
                    end--;
                } else if (isWhitespace) {
                    start++;
                } else {
                    startFound = true;
                }
            }
            // end + 1 because subSequence's end is exclusive; when every char is blank, start
            // passes end and the result is empty.
            String login = loginText.subSequence(start, end + 1).toString();

            this.statefulReporter.onNextPressed();
            submitLogin(login);
            this.inProgress = false;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
            throw null;
        }
    }
    /**
     * Starts validation of the field's text, passed through StringEncoder.strip, for the current
     * track; the result arrives later through the state LiveData observed in onViewCreated.
     */
    private void validateLogin() {
        LoginValidationViewModel validationViewModel = ((ValidationHost) this.viewModel).getValidationState();
        T currentTrack = this.track;
        Intrinsics.checkNotNullExpressionValue(currentTrack, "currentTrack");
        if (editLogin != null) {
            String s = StringEncoder.strip(String.valueOf(editLogin.getText()));
            Intrinsics.checkNotNullExpressionValue(s, "StringUtil.strip(editLogin.text.toString())");
            validationViewModel.validateLogin(currentTrack, s);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    /**
     * Acts on the last known validation result when the user asks to continue. Nothing happens
     * when no result has been posted yet or when the result is INVALID.
     */
    private void handleValidationState() {
        LoginValidationViewModel.ValidationResult value = ((ValidationHost) this.viewModel).getValidationState().getState().getValue();
        LoginValidationViewModel.ValidationStatus result = value != null ? value.getResult() : null;
        if (result == null) {
            return;
        }
        switch (result) {
            case VALID:
                // Already valid, so the login is submitted now without waiting.
                trimLoginAndSubmit();
                return;
            case INDETERMINATE:
                // An indeterminate result is checked again; setting inProgress first lets the
                // observer submit as soon as that check reports VALID.
                this.inProgress = true;
                validateLogin();
                return;
            case PROGRESS:
                // Validation is still running; the observer submits when it finishes as VALID.
                this.inProgress = true;
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the container here (false), because the fragment manager
        // attaches the returned view itself.
        return inflater.inflate(R.layout.passport_fragment_domik_choose_login, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Next does not submit directly; it defers to handleValidationState, so a login that is
        // invalid or not yet checked is not sent.
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseLoginFragment.onValidationStateChanged(BaseLoginFragment.this);
            }
        });
        View findViewById = view.findViewById(R.id.edit_login);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.edit_login)");
        AppCompatEditText editText = (AppCompatEditText)findViewById;
        this.editLogin = editText;
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcherAdapter(new BitmapCallback<Editable>() {
                @Override
                public final void onResult(Editable editable) {
                    BaseLoginFragment.onLoginFieldChanged(BaseLoginFragment.this);
                }
            }));
            AppCompatEditText editText2 = this.editLogin;
            if (editText2 != null) {
                // The keyboard action hides the keyboard, then takes the same path as Next.
                editText2.setOnEditorActionListener(new EditorActionListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ViewUtils.hideKeyboard(getEditLogin());
                        BaseLoginFragment.onValidationStateChanged(BaseLoginFragment.this);
                        return Unit.INSTANCE;
                    }
                }));
                // A default ColorDrawable has no color, so this is a blank end drawable 48dp wide
                // and 1px high that keeps the text clear of the last 48dp of the field.
                ColorDrawable colorDrawable = new ColorDrawable();
                colorDrawable.setBounds(0, 0, ViewUtils.dpToPx(requireContext(), 48), 1);
                AppCompatEditText appCompatEditText = this.editLogin;
                if (appCompatEditText != null) {
                    TextViewCompat.setCompoundDrawablesRelative(appCompatEditText, null, null, colorDrawable, null);
                    EditTextHelper editTextHelper = this.editTextHelper;
                    AppCompatEditText appCompatEditText2 = this.editLogin;
                    if (appCompatEditText2 != null) {
                        editTextHelper.attach(appCompatEditText2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
            throw null;
        }
        View findViewById2 = view.findViewById(R.id.indicator_login_validation);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.indicator_login_validation)");
        this.indicatorLoginValidation = (LoginValidationIndicator)findViewById2;
        View findViewById3 = view.findViewById(R.id.recycler_login_suggestions);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.recycler_login_suggestions)");
        this.recyclerSuggestions = (RecyclerView)findViewById3;
        if (this.recyclerSuggestions != null) {
            // Orientation 0 is horizontal, and the layout is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
            RecyclerView recyclerView = this.recyclerSuggestions;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                RecyclerView recyclerView2 = this.recyclerSuggestions;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(this.suggestionsAdapter);
                    this.suggestionsAdapter.setSuggestions(((LoginSuggestions) this.track).getSuggestions());
                    // With no suggestions, the list is removed from the layout (GONE) rather than
                    // left as blank space.
                    if (((LoginSuggestions) this.track).getSuggestions().isEmpty()) {
                        ViewGroup viewGroup = this.recyclerSuggestions;
                        if (viewGroup != null) {
                            viewGroup.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                            throw null;
                        }
                    }
                    String login = ((LoginSuggestions) this.track).getInitialLogin();
                    // A null or empty initial login leaves the field unchanged.
                    if (!TextUtils.isEmpty(login)) {
                        EditText editText3 = this.editLogin;
                        if (editText3 != null) {
                            editText3.setText(login);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                            throw null;
                        }
                    }
                    AppCompatEditText appCompatEditText = this.editLogin;
                    if (appCompatEditText != null) {
                        ViewUtils.showKeyboard(appCompatEditText, this.messageTextView);
                        ((ValidationHost) this.viewModel).getValidationState().getState().observe(getViewLifecycleOwner(), new Observer<LoginValidationViewModel.ValidationResult>() {
                            @Override
                            public void onChanged(LoginValidationViewModel.ValidationResult result) {
                                TextView textError = BaseLoginFragment.getTextError(BaseLoginFragment.this);
                                Intrinsics.checkNotNullExpressionValue(textError, "textError");
                                // Each new state first hides the error as INVISIBLE, which keeps
                                // its space, so only INVALID leaves it shown.
                                textError.setVisibility(4);
                                Intrinsics.checkNotNull(result);
                                switch (result.getResult()) {
                                    case PROGRESS:
                                        requireIndicatorLoginValidation(BaseLoginFragment.this).showProgress();
                                        return;
                                    case VALID:
                                        requireIndicatorLoginValidation(BaseLoginFragment.this).showValid();
                                        // Submits only when a Next press is waiting; a VALID
                                        // reached while typing just updates the indicator.
                                        if (isInProgress(BaseLoginFragment.this)) {
                                            trimLoginAndSubmit();
                                            return;
                                        }
                                        return;
                                    case INVALID:
                                        requireIndicatorLoginValidation(BaseLoginFragment.this).showInvalid();
                                        TextView shownError = BaseLoginFragment.getTextError(BaseLoginFragment.this);
                                        Intrinsics.checkNotNullExpressionValue(shownError, "textError");
                                        shownError.setVisibility(0);
                                        TextView errorView = BaseLoginFragment.getTextError(BaseLoginFragment.this);
                                        BaseDomikViewModel domikViewModel = BaseLoginFragment.getViewModel(BaseLoginFragment.this);
                                        Intrinsics.checkNotNullExpressionValue(domikViewModel, "viewModel");
                                        // The message comes from the view model's result handler
                                        // for the validation error and is then announced for
                                        // accessibility.
                                        errorView.setText(domikViewModel.getResultHandler().getErrorMessage(result.getValidationError()));
                                        TextHelper.AccessibilityHelper.announce(BaseLoginFragment.getTextError(BaseLoginFragment.this));
                                        return;
                                    case INDETERMINATE:
                                        requireIndicatorLoginValidation(BaseLoginFragment.this).showIndeterminate();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                        EditText editText4 = this.editLogin;
                        if (editText4 != null) {
                            editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View focused, boolean hasFocus) {
                                    // On losing focus while the error is shown, the field gets the
                                    // error tint; any other focus change, including regaining
                                    // focus, resets the tint to default.
                                    if (!hasFocus) {
                                        TextView textError = BaseLoginFragment.getTextError(BaseLoginFragment.this);
                                        Intrinsics.checkNotNullExpressionValue(textError, "textError");
                                        if (textError.getVisibility() == 0) {
                                            getEditLogin().setSupportBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.passport_tint_edittext_error));
                                            return;
                                        }
                                    }
                                    getEditLogin().setSupportBackgroundTintList(null);
                                }
                            });
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerSuggestions");
            throw null;
        }
    }

    /**
     * setText fires the text watcher, so picking a suggestion also refreshes the error visibility.
     */
    private void setLoginText(String text) {
        EditText editText = this.editLogin;
        if (editText != null) {
            editText.setText(text);
            this.statefulReporter.onLoginSuggestionSelected();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editLogin");
        throw null;
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Claims only error codes that begin with "login", matched case-sensitively; any other
        // code returns false.
        return StringsKt.startsWith(errorCode, "login", false);
    }

    /**
     * Receives the trimmed login after statefulReporter has been told of the Next press.
     */
    public abstract void submitLogin(String login);

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base class has torn down the view.
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Implemented by the view model type V to expose the validation view model that this fragment
     * drives and observes.
     */
    public interface ValidationHost {
        LoginValidationViewModel getValidationState();
    }
}
