/*
 * Screen shown when no account matches the entered phone number. It inflates a layout from the
 * design provider and fills the message with the bolded phone number. Pressing next starts
 * registration for that number, with the mailing choice taken from a checkbox. It reuses the
 * registration phone view model from the DomikComponent, and its Factory builds instances through
 * baseNewInstance with AccountNotFoundFragmentCreator so that the track lands in the arguments.
 */
package com.yandex.passport.ui.domik.registration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.authbytrack.observe.CheckBoxBinder;
import com.yandex.passport.support.misc.ViewUtils;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountNotFoundFragment extends BaseAuthFragment<RegistrationPhoneViewModel, RegTrack> {

    /**
     * Lets the click listener read the track, which onCreate has already set by the time a click
     * can happen.
     */
    public static final RegTrack getRegTrack(AccountNotFoundFragment fragment) {
        return fragment.track;
    }

    public static final BaseAuthFragment newBaseInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    @NonNull
    @Override
    public Screen getStatefulScreen() {
        return Screen.ACCOUNT_NOT_FOUND;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout choice is delegated to the design provider, so the ids used below must exist in
        // every layout it can return.
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getAccountNotFoundLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox checkBoxUnsubscribeMailing = view.findViewById(R.id.checkbox_unsubscribe_mailing);
        // The checkbox is set up by CheckBoxBinder with the experiments schema before the listener
        // below captures it.
        CheckBoxBinder.bind$default(experimentsSchema, checkBoxUnsubscribeMailing, null, 2, null);

        // nextButton was found by the base onViewCreated, which must run first; the layout needs a
        // button_next here.
        nextButton.setOnClickListener(new UnsubscribeMailingClickListener(this, checkBoxUnsubscribeMailing));
        TextView textMessage = view.findViewById(R.id.text_message);
        // The phone number is bolded, placed into the string resource, and the result is parsed as
        // HTML.
        textMessage.setText(Html.fromHtml(getString(R.string.passport_account_not_found, ViewUtils.formatBold(track.getPhoneNumber()))));
    }

    public static final RegistrationPhoneViewModel getViewModel(AccountNotFoundFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public RegistrationPhoneViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        // Taken from the DomikComponent rather than built here, so this screen shares that
        // component's phone view model.
        return obtainViewModel().getPhoneViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returning false means unmatched error codes are parked in the shared model instead of
        // shown inline.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public HashMap viewCache;
    public static final Factory Companion = new Factory(null);
    public static final class Factory {
        @NotNull
        public final AccountNotFoundFragment newInstance(@NotNull RegTrack regTrack) {
            // A null regTrack is rejected before any fragment is created.
            Intrinsics.checkNotNullParameter(regTrack, "regTrack");
            BaseAuthFragment fragment = newBaseInstance(regTrack, AccountNotFoundFragmentCreator.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(fragment, "baseNewInstance(regTrack…countNotFoundFragment() }");
            return (AccountNotFoundFragment) fragment;
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
