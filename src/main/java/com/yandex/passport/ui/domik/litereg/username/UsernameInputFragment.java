/*
 * Screen where the user enters a first and last name during lite registration. Options-menu
 * creation, item selection and view binding are forwarded to a SkipMenuController built from three
 * callbacks. One registers the current track as is, one reports whether the name may be skipped,
 * and one reports the skip. Typed names go through onSubmit to the view model's submitNames, which
 * validates them and retries registration with a named track. Instances are made through
 * Companion.newInstance, which hands the track to the base factory.
 */
package com.yandex.passport.ui.domik.litereg.username;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.auth.model.TurboAuthParams;
import com.yandex.passport.internal.ui.TextHelper.AccessibilityHelper;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.a.u.i.domik.liteRegistration.SkipMenuController;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UsernameInputFragment extends BaseNameInputFragment<UsernameInputViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);
    /**
     * Canonical class name, set once in the static initializer and returned by Companion.getTag.
     */
    public static final String TAG;
    /**
     * May stay null. clearViewCache empties it only when it exists.
     */
    public HashMap viewCache;
    /**
     * Built during field initialization, before onCreate. The callbacks read currentTrack,
     * viewModel and statefulReporter only when they are invoked, not here.
     */
    public final SkipMenuController delegate = new SkipMenuController(new SubmitTrackAction(this), new CanSubmitAction(this), new ReportScreenAction(this));

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return UsernameInputFragment.TAG;
        }

        /**
         * The base factory builds the bare instance through UsernameInputFragmentFactory. The cast
         * holds because that factory only creates UsernameInputFragment.
         */
        public final UsernameInputFragment newInstance(LiteTrack liteTrack) {
            Intrinsics.checkNotNullParameter(liteTrack, "regTrack");
            BaseAuthFragment baseNewInstance = UsernameInputFragment.createInstance(liteTrack, UsernameInputFragmentFactory.FACTORY);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance(\n       \u2026UsernameInputFragment() }");
            return (UsernameInputFragment) baseNewInstance;
        }
    }

    /**
     * Static accessors like this one let the callback classes read the fragment's currentTrack,
     * viewModel and statefulReporter.
     */
    public static final LiteTrack currentTrackOf(UsernameInputFragment fragment) {
        return fragment.currentTrack;
    }

    public static final BaseAuthFragment createInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final UsernameInputViewModel viewModelOf(UsernameInputFragment fragment) {
        return fragment.viewModel;
    }

    public static final DomikStatefulReporter statefulReporterOf(UsernameInputFragment fragment) {
        return fragment.statefulReporter;
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_REG_USERNAME;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, the framework does not call onCreateOptionsMenu, so the skip item would
        // never be added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        super.onCreateOptionsMenu(menu, menuInflater);
        // Base menu items are inflated first, and then the controller adds the skip item to the
        // same menu.
        this.delegate.inflateSkipMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The controller handles the item first. Only items it does not consume fall through to
        // the base handling.
        return this.delegate.onSkipMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Prefill the names from turbo auth parameters when they are present.
        if (this.currentTrack.getProperties().getTurboAuthParams() != null) {
            EditText firstNameInput = getFirstNameInput();
            TurboAuthParams turboAuthParams2 = this.currentTrack.getProperties().getTurboAuthParams();
            // The params are re-read for each field. The non-null assertion holds because the
            // branch condition already checked them.
            Intrinsics.checkNotNull(turboAuthParams2);
            firstNameInput.setText(turboAuthParams2.getFirstName());
            EditText lastNameInput = getLastNameInput();
            TurboAuthParams turboAuthParams3 = this.currentTrack.getProperties().getTurboAuthParams();
            Intrinsics.checkNotNull(turboAuthParams3);
            lastNameInput.setText(turboAuthParams3.getLastName());
            // Reached only on the prefill path, after both fields have been set.
            onNamesFilled();
        } else {
            // Without turbo params the fields stay empty, and the message view is passed to the
            // accessibility helper's error announcement instead.
            AccessibilityHelper.announceError(this.messageTextView);
        }
        // Bound last, after the base view setup and any prefill.
        this.delegate.bindSkipButton(view, bundle);
    }

    @Override
    public UsernameInputViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        // The component argument is only null-checked. The view model comes from the domik
        // component.
        return getDomikComponent().getUsernameInputViewModel();
    }

    @Override
    public void onSubmit(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        // The cast narrows the base class's generic view model field. Names pass through unchecked
        // here because submitNames rejects empty values.
        UsernameInputViewModel usernameInputViewModel = (UsernameInputViewModel) this.viewModel;
        BaseAuthTrack baseAuthTrack = this.currentTrack;
        Intrinsics.checkNotNullExpressionValue(baseAuthTrack, "currentTrack");
        usernameInputViewModel.submitNames((LiteTrack) baseAuthTrack, firstName, lastName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown, so no view references outlive the view.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        // getCanonicalName returns null for anonymous or local classes. The check makes such a
        // null fail at class load, not later at a TAG lookup.
        String canonicalName = UsernameInputFragment.class.getCanonicalName();
        Intrinsics.checkNotNull((Object) canonicalName);
        TAG = canonicalName;
    }
}
