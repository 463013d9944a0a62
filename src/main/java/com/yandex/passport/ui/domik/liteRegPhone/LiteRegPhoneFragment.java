package com.yandex.passport.ui.domik.liteRegPhone;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.a.validation.PhoneController;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.a.u.i.domik.liteRegistration.SkipMenuController;
import com.yandex.passport.internal.ui.domik.BasePhoneFragment;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Phone-entry screen of lite registration. The phone is required here, and the skip action starts
 * registration with the track as it stands.
 */
public final class LiteRegPhoneFragment extends BasePhoneFragment<LiteRegPhoneViewModel, LiteTrack> {
    public static final String TAG;
    public static final Companion COMPANION = new Companion(null);
    public static final Companion Companion = COMPANION;

    /**
     * Owns the skip button and skip menu item. It is built in the constructor, so it exists before
     * any lifecycle callback uses it.
     */
    public final SkipMenuController delegate;
    public HashMap viewCache;

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_REG_PHONE;
    }

    /**
     * Every error code is handled by this screen and none is passed on.
     */
    @Override
    public boolean shouldHandleError(String errorCode) {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the track's message, with passport_social_reg_default_message as the fallback
        // resource.
        String message = track.getProperties().getSocialRegistrationProperties().getMessage();
        ViewUtils.setTextOrDefault(messageText, message, R.string.passport_social_reg_default_message);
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
    public LiteRegPhoneViewModel createViewModel(PassportProcessGlobalComponent component) {
        // The component argument is not used; the view model comes from the domik component.
        return getDomikComponent().getLiteRegPhoneViewModel();
    }

    @Override
    public boolean isPhoneRequired() {
        // Tells the base phone screen that a phone number must be entered.
        return true;
    }

    @Override
    public void submitPhoneNumber() {
        EditText editPhone = this.phoneEditText;
        // The raw field text goes into the track passed to the SMS request; the fragment's own
        // track field is not reassigned here.
        String phone = editPhone.getText().toString();
        // the mask 4 leaves the boolean argument at its default
        PhoneController.requestSmsWithDefaults(((LiteRegPhoneViewModel) this.viewModel).getPhoneSubmitter(), this.track.withPhoneNumber(phone), null, false, 4, null);
    }

    /**
     * Does nothing when no cache was ever created.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * The skip controller gets three roles: register with the current track, check whether
     * skipping is allowed, and report the skip.
     */
    public LiteRegPhoneFragment() {
        this.delegate = new SkipMenuController(new SubmitTrackAction(this), new TrackFlagAction(this), new ReportScreenAction(this));
    }

    /**
     * These static accessors let the separate action classes reach the fragment's track, reporter
     * and view model.
     */
    public static final LiteTrack access$getTrack$p(LiteRegPhoneFragment $this) {
        return $this.track;
    }

    public static final DomikStatefulReporter access$getStatefulReporter$p(LiteRegPhoneFragment $this) {
        return $this.statefulReporter;
    }

    public static final BaseAuthFragment access$baseNewInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    public static final LiteRegPhoneViewModel access$getViewModel$p(LiteRegPhoneFragment $this) {
        return $this.viewModel;
    }

    static {
        // The canonical class name serves as the fragment tag.
        String canonicalName = LiteRegPhoneFragment.class.getCanonicalName();
        TAG = canonicalName;
    }

    public static final class Companion {
        public final String getTag() {
            return LiteRegPhoneFragment.TAG;
        }

        public final LiteRegPhoneFragment newInstance(LiteTrack regTrack) {
            // Built through the shared base path so the track is attached as on other screens. The
            // cast holds because FACTORY only ever makes LiteRegPhoneFragment.
            BaseAuthFragment fragment = LiteRegPhoneFragment.access$baseNewInstance((BaseAuthTrack) regTrack, (Callable) NewFragmentFactory.FACTORY);
            return (LiteRegPhoneFragment) fragment;
        }

        /**
         * The marker parameter is ignored; pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
