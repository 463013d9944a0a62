package com.yandex.passport.ui.domik.liteRegSms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.parcelable.PhoneConfirmationResult;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.a.u.i.domik.liteRegistration.SkipMenuController;
import com.yandex.passport.internal.ui.domik.BaseSmsFragment;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * SMS-code screen of lite registration. It wires the skip controller the same way as the phone
 * screen.
 */
public final class LiteRegSmsFragment extends BaseSmsFragment<LiteRegSmsViewModel, LiteTrack> {
    public static final String TAG;
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;

    /**
     * Built in the constructor, so the skip controller exists before any lifecycle callback uses
     * it.
     */
    public final SkipMenuController delegate;
    public HashMap viewCache;

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_REG_SMSCODE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the base screen is set up before the skip button is
        // bound.
        delegate.bindSkipButton(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached view lookups so none outlive the destroyed view hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        delegate.inflateSkipMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The skip item is checked first; any other item falls through to the base handling.
        return this.delegate.onSkipMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public LiteRegSmsViewModel createViewModel(PassportProcessGlobalComponent component) {
        // The component argument is not used; the view model comes from the domik component.
        return getDomikComponent().getLiteRegSmsViewModel();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public LiteRegSmsFragment() {
        // On this screen too, skip registers with the current track, checks whether skipping is
        // allowed, and reports the skip.
        this.delegate = new SkipMenuController(new SendCodeAction(this), new SmsTrackFlagAction(this), new ReportSmsScreenAction(this));
    }

    /**
     * These static accessors let the separate action classes reach the fragment's track, reporter
     * and view model.
     */
    public static final LiteTrack access$getTrack$p(LiteRegSmsFragment $this) {
        return $this.track;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegSmsFragment $this) {
        return $this.statefulReporter;
    }

    public static final BaseAuthFragment baseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final LiteRegSmsViewModel access$getSmsViewModel$p(LiteRegSmsFragment $this) {
        return $this.viewModel;
    }

    static {
        String canonicalName = LiteRegSmsFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    public static final class Companion {
        public final String getTag() {
            return LiteRegSmsFragment.TAG;
        }

        public final LiteRegSmsFragment newInstance(LiteTrack regTrack, PhoneConfirmationResult result) {
            // The cast holds because FACTORY only ever makes LiteRegSmsFragment.
            BaseAuthFragment fragment = LiteRegSmsFragment.baseNewInstance((BaseAuthTrack) regTrack, (Callable) NewSmsFragmentFactory.FACTORY);
            LiteRegSmsFragment smsFragment = (LiteRegSmsFragment) fragment;
            // Relies on baseNewInstance having set an arguments bundle; putParcelable on null
            // would throw NullPointerException.
            Bundle arguments = smsFragment.getArguments();
            // This key string must stay in step with the code that reads the result back.
            arguments.putParcelable("phone_confirmation_result", result);
            return smsFragment;
        }

        /**
         * The marker parameter is ignored; pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
