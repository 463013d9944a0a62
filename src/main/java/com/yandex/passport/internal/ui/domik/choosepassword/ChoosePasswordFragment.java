/*
 * Registration screen where a new user picks a password. Companion.create builds it through the
 * base factory from a RegTrack. onViewCreated runs the shared password setup first, then shows or
 * hides the legal text and binds the mailing checkbox. On submit, the track is extended with the
 * mailing choice and the password and passed to the view model's register interaction. The view
 * model is taken from the domik component rather than the component argument.
 */
package com.yandex.passport.internal.ui.domik.choosepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChoosePasswordFragment extends BaseChooseFragment<ChoosePasswordViewModel, RegTrack> {

    public static final Companion Companion = new Companion(null);

    public static final String TAG;

    public HashMap viewCache4;

    public CheckBox checkBoxUnsubscribeMailing;

    static {
        // getCanonicalName returns null only for anonymous or local classes, so the check here
        // fails fast instead of storing a null tag.
        String canonicalName = ChoosePasswordFragment.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    // Gives the companion access to the base class factory.
    public static final BaseAuthFragment createBaseInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.newBaseInstance(track, callable);
    }

    @Override
    public void submitPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // Reads the checkbox set in onViewCreated, so it depends on the view existing; submit is
        // only reachable from listeners installed there. The mailing choice is applied first and
        // the password second, and the resulting track is what register receives.
        this.viewModel.getLoginHelper().register(this.track.withMailingSubscription(MailingSubscription.Companion.getMailingSubscription(this.checkBoxUnsubscribeMailing)).withPassword(password));
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.CHOOSE_PASSWORD;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView findViewById = (TextView) view.findViewById(R.id.text_legal);
        View findViewById2 = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.c\u2026kbox_unsubscribe_mailing)");
        this.checkBoxUnsubscribeMailing = (CheckBox) findViewById2;
        Intrinsics.checkNotNullExpressionValue(findViewById, "textLegal");
        // 8 is View.GONE, which also drops the text from layout, and 0 is View.VISIBLE, chosen by
        // the track's shouldHideLegal flag.
        findViewById.setVisibility(this.track.shouldHideLegal() ? 8 : 0);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        Intrinsics.checkNotNullExpressionValue(experimentsSchema, "experimentsSchema");
        // Binding is given the experiments schema, the checkbox and the track's current
        // unsubscribe value.
        CheckBoxBinder.bind(experimentsSchema, this.checkBoxUnsubscribeMailing, this.track.getUnsubscribeMailing());
    }

    @Override
    public ChoosePasswordViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        return getDomikComponent().getChoosePasswordViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache4;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ChoosePasswordFragment create(RegTrack regTrack) {
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            // The cast below relies on newBaseInstance returning the fragment built by the factory
            // passed here.
            BaseAuthFragment newBaseInstance = ChoosePasswordFragment.createBaseInstance(regTrack, ChoosePasswordFactory.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(newBaseInstance, "baseNewInstance(regTrack\u2026hoosePasswordFragment() }");
            return (ChoosePasswordFragment) newBaseInstance;
        }
    }
}
