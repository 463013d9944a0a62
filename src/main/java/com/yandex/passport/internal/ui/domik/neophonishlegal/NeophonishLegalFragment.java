/*
 * Shows the legal-consent step of a neo-phonish registration inside the auth flow. It inflates a
 * layout chosen by the design provider, hands the mailing-unsubscribe checkbox to CheckBoxBinder,
 * and attaches an UnsubscribeClickListener to the next button. When tapped, that listener reads
 * this fragment's track and view model through the static accessors at the end of the class.
 * Instances come from Factory.newInstance, which passes the track and
 * NeophonishLegalFragmentFactory to BaseAuthFragment.baseNewInstance.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.yandex.passport.internal.ui.TextHelper;

public final class NeophonishLegalFragment extends BaseAuthFragment<NeophonishLegalViewModel, RegTrack> {

    public HashMap _$_findViewCache;
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);

    /**
     * Assigned once in the static initializer below and never changed afterwards.
     */
    public static final String TAG;

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final NeophonishLegalFragment newInstance(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // The cast below relies on baseNewInstance returning the fragment built by the
            // Callable, and that Callable always creates a NeophonishLegalFragment.
            BaseAuthFragment fragment = BaseAuthFragment.baseNewInstance(regTrack, NeophonishLegalFragmentFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(regTrack…oPhonishLegalFragment() }");
            return (NeophonishLegalFragment) fragment;
        }
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.NEOPHONISH_LEGAL;
    }

    @Override
    public NeophonishLegalViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        // The component argument is only checked for null; the view model itself is taken from
        // getDomikComponent().
        return getDomikComponent().getNeophonishLegalViewModel();
    }

    @Override
    public boolean shouldHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorCode");
        // Returning false for every error code means this screen claims none of them; whatever the
        // base class does with declined codes applies.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout resource id comes from the design provider, so this one fragment can inflate
        // different layouts. attachToRoot is false because the fragment manager attaches the view
        // itself.
        return layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getNeophonishLegalLayout(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first, so the inherited experimentsSchema and nextButton fields must be
        // non-null by the time the lines below use them.
        super.onViewCreated(view, bundle);
        CheckBox checkBoxUnsubscribeMailing = (CheckBox) view.findViewById(R.id.checkbox_unsubscribe_mailing);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        Intrinsics.checkNotNullExpressionValue(checkBoxUnsubscribeMailing, "checkBoxUnsubscribeMailing");
        // CheckBoxBinder receives the experiments schema and the checkbox, so the box's initial
        // setup follows the experiment settings.
        CheckBoxBinder.bind$default(experimentsSchema, checkBoxUnsubscribeMailing, null, 2, null);
        // The listener keeps the checkbox and reads its state only at click time, so the user's
        // last choice is the one that gets sent.
        this.nextButton.setOnClickListener(new UnsubscribeClickListener(this, checkBoxUnsubscribeMailing));
        setupView(view);
    }

    /** The message is read out to accessibility services once the screen is laid out. */
    private void setupView(View view) {
        // messageTextView is an inherited field; when it is null, nothing is announced.
        if (messageTextView != null) {
            TextHelper.AccessibilityHelper.announce(view, messageTextView.getText());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so no cached view references outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        // A null map means nothing was cached, and it is skipped.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        String canonicalName = NeophonishLegalFragment.class.getCanonicalName();
        // checkNotNull would fail at class load on a null name, but a named top-level class always
        // has a canonical name.
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    /* Accessors used by UnsubscribeClickListener. */
    public static final RegTrack getRegTrack(NeophonishLegalFragment fragment) {
        // Reads the inherited track field at call time, so each click uses whatever track the
        // fragment holds at that moment.
        return fragment.track;
    }

    public static final NeophonishLegalViewModel getPresenter(NeophonishLegalFragment fragment) {
        // Returns the inherited viewModel field, which is typed as NeophonishLegalViewModel here.
        return fragment.viewModel;
    }
}
