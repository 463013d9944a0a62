/*
 * Screen that binds a social or mail account to a signed-in account while a progress bar is shown.
 * newInstance packs the login properties, the account, the configuration and the native flag into
 * the arguments. createViewModel unpacks them into MailishSocialBinding, which builds the view
 * model. onViewCreated observes the view model's activity launches, loading, account result and
 * cancel, while errors arrive through onStateUpdated. Outcomes go to the host activity, which must
 * implement SocialBindingCallback.
 */
package com.yandex.passport.internal.ui.mailpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.account.LoginProperties;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.internal.ui.BaseErrorMap;
import com.yandex.passport.internal.ui.sheet.BaseFragment;
import com.yandex.passport.login.method.BaseLoginViewModel;

/**
 * Binds a network or a mail account to the signed-in account: runs the method MailishSocialBinding
 * picks for the configuration and tells the host activity (a SocialBindingCallback) how it went.
 */
public class SocialBindingFragment extends BaseFragment<BaseLoginViewModel> {
    public static final String KEY_CONFIGURATION = "social-type";
    public static final String KEY_USE_NATIVE = "use-native";

    @Nullable
    private Bundle savedState;
    @Nullable
    private View progress;

    @NonNull
    public static SocialBindingFragment newInstance(@NonNull LoginProperties loginProperties, @NonNull SocialConfiguration configuration,
                                                    @NonNull MasterAccount account, boolean useNative) {
        // One bundle holds everything: the login properties' keys, the account's keys and this
        // class's two keys.
        Bundle arguments = loginProperties.toBundle();
        arguments.putAll(MasterAccount.Companion.toBundle(account));
        arguments.putParcelable(KEY_CONFIGURATION, configuration);
        arguments.putBoolean(KEY_USE_NATIVE, useNative);
        SocialBindingFragment fragment = new SocialBindingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate because the base onCreate may call createViewModel, which
        // passes this saved state on to MailishSocialBinding.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseLoginViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        Bundle arguments = requireArguments();
        // Every value except the process-wide providers and the context is read from the arguments
        // that newInstance set.
        return new MailishSocialBinding(LoginProperties.Companion.from(arguments), getSocialConfiguration(),
                component.getEnvironmentUrlProviders(), component.getSocialAuthReporter(), requireContext(),
                arguments.getBoolean(KEY_USE_NATIVE), MasterAccount.Companion.fromBundle(arguments), savedState).createBinding();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_domik_progress, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = view.findViewById(R.id.progress);
        viewModel.getShowActivityLiveData().observe(getViewLifecycleOwner(), new SocialInfoObserver<>(this));
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new BindingLoadingObserver<>(this));
        viewModel.getAccountResultLiveData().observe(getViewLifecycleOwner(), new BindingResultObserver<>(this));
        viewModel.getCancelEvent().observeNotNull(getViewLifecycleOwner(), cancelled -> getCallback(this).onCancel());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results of activities started for the binding go to the view model before the superclass
        // sees them.
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** A failed binding is shown and the screen goes back once the message is up. */
    @Override
    public void onStateUpdated(@NonNull AuthError error) {
        Toast.makeText(requireContext(), new BaseErrorMap().getMessageId(error.getCode()), Toast.LENGTH_SHORT).show();
        // The back press is posted to the view's message queue, so it runs after this callback
        // returns rather than inside it.
        requireView().post(new BackPressRunnable(this, true));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        setLoading(this, isLoading);
    }

    @NonNull
    private SocialConfiguration getSocialConfiguration() {
        SocialConfiguration configuration = requireArguments().getParcelable(KEY_CONFIGURATION);
        return configuration;
    }

    @NonNull
    public static SocialBindingCallback getCallback(@NonNull SocialBindingFragment fragment) {
        // Casts the host, so an activity that is not a SocialBindingCallback throws
        // ClassCastException on the first outcome.
        return (SocialBindingCallback) fragment.requireActivity();
    }

    @NonNull
    public static SocialConfiguration access$getSocialConfiguration(@NonNull SocialBindingFragment fragment) {
        return fragment.getSocialConfiguration();
    }

    /** The bound account is the signed-in one, so it is never new. */
    public static void onAccountResult(@NonNull SocialBindingFragment fragment, @NonNull MasterAccount account) {
        getCallback(fragment).onResult(false, fragment.getSocialConfiguration(), false, account);
    }

    public static void setLoading(@NonNull SocialBindingFragment fragment, boolean loading) {
        // progress is null until onViewCreated, so a loading change that arrives before then is
        // ignored.
        if (fragment.progress != null) {
            // INVISIBLE rather than GONE, so the layout does not shift when loading ends.
            fragment.progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
