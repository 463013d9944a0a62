/*
 * Runs social-network sign-in inside the auth flow. newInstance packs the track, the social
 * configuration, the skip-chooser flag and an optional account into the arguments. createViewModel
 * reads them back, together with the saved state kept in onCreate, and builds the login binding
 * through AuthIntentFactory. Once the view exists, the fragment follows that view model: it starts
 * each activity the model requests, mirrors its progress, goes back on cancel and hands a
 * signed-in account to the domik router. Activity results go back to the view model, which closes
 * the loop with the activities it asked for.
 */
package com.yandex.passport.internal.ui.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.api.PassportLoginAction;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.ui.mailpassword.AuthIntentFactory;
import com.yandex.passport.login.method.BaseLoginViewModel;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

/**
 * Sign-in through a social network: the login method chosen for the configuration runs its
 * activities from here; the account it signs in ends the flow, a cancel goes back.
 */
public class SocialFragment extends BaseAuthFragment<BaseLoginViewModel, AuthTrack> {

    public static final String FRAGMENT_TAG = SocialFragment.class.getCanonicalName();
    /**
     * Argument keys written by newInstance and read back by createViewModel, so both sides must
     * use the same constants.
     */
    public static final String KEY_CONFIGURATION = "social-type";
    public static final String KEY_SKIP_CHOOSER = "skip-chooser";

    /**
     * Saved instance state taken in onCreate and passed to AuthIntentFactory; null on a first
     * creation.
     */
    @Nullable
    private Bundle savedState;

    @NonNull
    public static SocialFragment newInstance(@NonNull AuthTrack track, @NonNull SocialConfiguration configuration,
                                             boolean skipChooser, @Nullable MasterAccount account) {
        SocialFragment fragment = BaseAuthFragment.baseNewInstance(track, SocialFragment::new);
        Bundle arguments = fragment.requireArguments();
        arguments.putParcelable(KEY_CONFIGURATION, configuration);
        arguments.putBoolean(KEY_SKIP_CHOOSER, skipChooser);
        // The account's bundle is merged flat into the arguments, so createViewModel finds it
        // under MasterAccount.Companion.KEY; without an account that lookup gives null.
        if (account != null) {
            arguments.putAll(MasterAccount.Companion.toBundle(account));
        }
        return fragment;
    }

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL;
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate, so the value is already set if createViewModel is called
        // during it.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseLoginViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        Bundle arguments = requireArguments();
        SocialConfiguration configuration = arguments.getParcelable(KEY_CONFIGURATION);
        MasterAccount account = arguments.getParcelable(MasterAccount.Companion.KEY);
        // A missing skip-chooser flag reads as false through getBoolean.
        return new AuthIntentFactory(track, configuration, component.getEnvironmentUrlProviders(),
                component.getSocialAuthReporter(), requireContext(), component.getLoginController(),
                arguments.getBoolean(KEY_SKIP_CHOOSER), account, savedState, null).createBinding();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_social, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each request carries its own request code; the result comes back through
        // onActivityResult to the same view model.
        viewModel.getShowActivityLiveData().observe(getViewLifecycleOwner(),
                request -> startActivityForResult(request.createIntent(requireContext()), request.getRequestCode()));
        // A null progress value counts as not loading.
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), loading -> onLoadingChanged(Boolean.TRUE.equals(loading)));
        viewModel.getCancelEvent().observeNotNull(getViewLifecycleOwner(), cancelled -> requireActivity().onBackPressed());
        // The signed-in account becomes a DomikResult with no extra data and the EMPTY login
        // action.
        viewModel.getAccountResultLiveData().observeNotNull(getViewLifecycleOwner(), account ->
                obtainViewModel().getDomikRouter().onDomikResult(DomikResult.Companion.create(account, null, PassportLoginAction.EMPTY)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The view model sees the result before the base class does.
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
