/*
 * Shows the intro screen for a lite account. It displays a message built from the track's login
 * and binds the mailing-unsubscribe checkbox. The next button sends the track to the
 * LiteViewModel's MagicLinkSender. Clicks go through UnsubscribeClickListener, which turns the
 * checkbox state into a MailingSubscription and calls submitUnsubscribe. That method rebuilds the
 * track's registration params with the subscription before processTrack. Results then reach
 * LiteViewModel's success and error handlers.
 */
package com.yandex.passport.ui.domik.lite;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.flow.MailingSubscription;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;
import com.yandex.passport.support.misc.ViewUtils;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiteIntroFragment extends BaseAuthFragment<LiteViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = Objects.requireNonNull(LiteIntroFragment.class.getCanonicalName());
    public HashMap viewCache;

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_INTRO;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getLiteIntroLayout(),
                container,
                false);
    }

    /**
     * Sends processTrack the result of withRegistrationParams on currentTrack, built from its
     * current registration params with the mailing set to the given subscription.
     */
    void submitUnsubscribe(@NonNull MailingSubscription subscription) {
        viewModel.getLoginProcessor()
                .processTrack(currentTrack.withRegistrationParams(
                        currentTrack.getRegistrationParams().withMailing(subscription)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The login is made bold with ViewUtils.formatBold and inserted into the string resource;
        // Html.fromHtml then turns that markup into styled text for the TextView.
        Spanned spanned = Html.fromHtml(getString(R.string.passport_lite_intro_text, ViewUtils.formatBold(currentTrack.getLogin())));
        TextView textView = view.findViewById(R.id.text_message);
        textView.setText(spanned);
        CheckBox checkBox = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        // The checkbox is bound using the fragment's experimentsSchema before the click listener
        // is attached.
        CheckBoxBinder.bind$default(experimentsSchema, checkBox, null, 2, null);
        // The listener keeps the CheckBox, so its state is read at click time rather than now.
        nextButton.setOnClickListener(new UnsubscribeClickListener(this, checkBox));
    }

    @NonNull
    @Override
    public LiteViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return obtainViewModel().getLiteViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        final HashMap hashMap = this.viewCache;

        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final LiteIntroFragment newInstance(@NonNull LiteTrack track) {
            // baseNewInstance returns the instance from LiteIntroFactory, so the cast to
            // LiteIntroFragment holds.
            return (LiteIntroFragment) BaseAuthFragment.baseNewInstance(track, LiteIntroFactory.INSTANCE);
        }
    }
}
