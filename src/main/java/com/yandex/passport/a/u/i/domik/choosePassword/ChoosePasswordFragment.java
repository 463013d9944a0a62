/*
 * Password step of lite registration: the fragment shows the base choose-password screen, sends a
 * non-empty password together with the current LiteTrack to LiteRegViewModel, and turns an empty
 * one into an error state. A SkipMenuController, built from three small action objects that hold
 * this fragment, adds a skip menu item and a skip button. Both are shown only when the current
 * track allows skipping, and skipping submits the track without a password. The static accessor
 * methods let those action objects reach the fragment's track, view model and reporter.
 */
package com.yandex.passport.a.u.i.domik.choosePassword;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChooseFragment;
import com.yandex.passport.a.u.i.domik.liteRegistration.SkipMenuController;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChoosePasswordFragment extends BaseChooseFragment<LiteRegViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    public HashMap _$_findViewCache;
    /**
     * The three actions keep only a reference to this fragment and read its track, view model and
     * reporter each time they are invoked, so they always see the values current at that moment.
     */
    public final SkipMenuController skipController = new SkipMenuController(new SkipAction(this), new IsSkipAllowedAction(this), new ReportSkipAction(this));

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Used by IsSkipAllowedAction and SkipAction to read the track this screen was opened with.
     */
    public static final LiteTrack currentTrackOf(ChoosePasswordFragment fragment) {
        return fragment.currentTrack;
    }

    public static final BaseAuthFragment newBaseInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final LiteRegViewModel viewModelOf(ChoosePasswordFragment fragment) {
        return fragment.viewModel;
    }

    public static final DomikStatefulReporter statefulReporterOf(ChoosePasswordFragment fragment) {
        return fragment.statefulReporter;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ChoosePasswordFragment newInstance(LiteTrack liteTrack) {
            // The base factory is given ChoosePasswordFactory.INSTANCE to create the fragment, and
            // the cast holds because that callable only ever returns a ChoosePasswordFragment.
            BaseAuthFragment instance = ChoosePasswordFragment.newBaseInstance(liteTrack, ChoosePasswordFactory.INSTANCE);
            return (ChoosePasswordFragment) instance;
        }
    }

    static {
        String canonicalName = ChoosePasswordFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    @Override
    public LiteRegViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        // The view model comes from the domik component, so the passed global component is not
        // used here.
        return getDomikComponent().getLiteRegPasswordViewModel();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_REG_PASSWORD;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so cached lookups from the destroyed view hierarchy are
        // dropped as well.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        this.skipController.inflateSkipMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A skip item is consumed here, which reports and then performs the skip; any other item
        // falls through to the base handling.
        return this.skipController.onSkipMenuItemSelected(menuItem) ? true : super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the base setup so the view passed in is complete; a layout without a skip
        // button is tolerated by the controller.
        this.skipController.bindSkipButton(view, bundle);
    }

    @Override
    public void submitPassword(String str) {
        // A non-empty password goes to the view model on the current track through withPassword;
        // an empty string never reaches the view model and instead yields a "password.empty" error
        // state on this screen.
        if (!(str.length() == 0)) {
            LiteRegViewModel viewModel = this.viewModel;
            BaseAuthTrack baseAuthTrack = this.currentTrack;
            viewModel.submitPassword((LiteTrack) baseAuthTrack, str);
            return;
        }
        onStateUpdated(new AuthError("password.empty", null, 2, null));
    }
}
