/*
 * Abstract password-entry screen for the sign-up flow. onCreateView inflates the layout chosen by
 * the design provider, and onViewCreated finds the password field. onViewCreated then wires the
 * next button and the keyboard editor action to submit, and text changes to updateErrorVisibility.
 * submit trims the text, hides the keyboard and hands the password to the subclass's
 * submitPassword. The ScreenshotDisabler wraps the password field, so its first access must come
 * after editPassword is assigned in onViewCreated. This screen claims only error codes that start
 * with "password".
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import com.yandex.passport.support.misc.ViewUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.util.EditorActionListener;
import com.yandex.passport.authbytrack.observe.TextWatcherAdapter;
import com.yandex.passport.internal.ui.util.ScreenshotDisabler;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseChooseFragment<V extends BaseDomikViewModel, T extends BaseAuthTrack> extends BaseAuthFragment<V, T> {
    public EditText editPassword;
    /**
     * Cleared by clearViewCache on onDestroyView; subclasses that override clearViewCache replace
     * this clearing with their own.
     */
    public HashMap viewCache6;
    /**
     * Built on first getValue from the password field, so it must not be read before onViewCreated
     * sets editPassword.
     */
    public final Lazy<ScreenshotDisabler> screenshotDisablerLazy;

    // Returns the password field, failing if the view has not been created yet.
    public static final EditText getEditPassword(BaseChooseFragment fragment) {
        EditText editText = fragment.editPassword;
        if (editText != null) {
            return editText;
        }
        // This call throws, so the throw null below is never reached; it only satisfies Java's
        // rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("editPassword");
        throw null;
    }

    public static final void onPasswordEditorAction(BaseChooseFragment baseChooseFragment) {
        baseChooseFragment.updateErrorVisibility();
    }

    public static final void triggerSubmit(BaseChooseFragment baseChooseFragment) {
        baseChooseFragment.submit();
    }

    public BaseChooseFragment() {
        screenshotDisablerLazy = LazyKt.lazy(new ScreenshotDisablerLazy(this));
    }

    private final ScreenshotDisabler getScreenshotDisabler() {
        return screenshotDisablerLazy.getValue();
    }

    private final void submit() {
        EditText editPassword = getEditPassword(this);
        // Leading and trailing spaces never reach submitPassword: "  abc1 " is submitted as
        // "abc1".
        String trim = editPassword.getText().toString().trim();
        ViewUtils.hideKeyboard(editPassword);
        submitPassword(trim);
    }

    public abstract void submitPassword(String str);

    public void clearViewCache() {
        HashMap hashMap = this.viewCache6;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /** The screens' own name for dropping the cached view lookups. */
    public void _$_clearFindViewByIdCache() {
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getChoosePasswordLayout(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.edit_password);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.edit_password)");
        // Must be assigned before the listeners and the screenshot disabler below, since all of
        // them go through getEditPassword.
        this.editPassword = (EditText) findViewById;
        // A null bundle means a first creation, so the visibility toggle is requested only then
        // and not when restoring saved state.
        if (bundle == null) {
            ((TextInputLayout) view.findViewById(R.id.layout_password)).passwordVisibilityToggleRequested(true);
        }
        this.nextButton.setOnClickListener(new SubmitClickListener(this));
        getEditPassword(this).addTextChangedListener(new TextWatcherAdapter(new PasswordChangeListener(this)));
        getEditPassword(this).setOnEditorActionListener(new EditorActionListener(new EditorActionLambda(this)));
        EditText editPassword = getEditPassword(this);
        ViewUtils.showKeyboard(editPassword, this.messageTextView);
        // This is the first getValue of the lazy disabler, so it is built here from the field just
        // assigned; the view lifecycle then drives it.
        getViewLifecycleOwner().getLifecycle().addObserver(getScreenshotDisabler());
    }

    @Override
    public boolean shouldHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorCode");
        // The match is case-sensitive: "password.weak" is handled here, while "Password.weak" and
        // "login.occupied" are not.
        return StringsKt.startsWith(str, "password", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
