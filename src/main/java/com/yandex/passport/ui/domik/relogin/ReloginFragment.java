/*
 * Relogin screen fragment that shows only a progress indicator and starts authorization as soon as
 * its view exists. newInstance stores the track through newBaseInstance and adds the
 * is_account_changing_allowed flag to the same arguments bundle; onViewCreated reads the flag back
 * to call authorize. The view model is the AuthViewModel obtained through obtainViewModel, and
 * every state error goes to its showAuthError.
 */
package com.yandex.passport.ui.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.support.misc.Preconditions;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.ui.AuthError;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;

/**
 * Relogin screen: shows a progress bar while the relogin starts.
 */

public class ReloginFragment extends BaseAuthFragment<AuthViewModel, AuthTrack> {

    /**
     * Identifies this screen to the stateful reporter as RELOGIN.
     */
    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.RELOGIN;
    }

    public static final String TAG =
            "com.yandex.passport.a.u.i.t.a";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout id comes from the design provider, so the progress layout follows the active
        // design. The inflated view is not attached to the container here.
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getProgressLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ProgressBar progressBar = view.findViewById(R.id.progress);
        // Tints the bar with passport_progress_bar before authorization begins.
        ViewUtils.setProgressBarColor(requireContext(), progressBar, R.color.passport_progress_bar);
        // Runs on every view creation, including after recreation. A missing flag defaults to
        // false, while missing arguments fail in checkNotNull.
        viewModel.authorize(track, Preconditions.checkNotNull(getArguments())
                .getBoolean("is_account_changing_allowed", false));
    }

    @NonNull
    public static ReloginFragment newInstance(@NonNull AuthTrack track,
                                              boolean isAccountChangingAllowed) {
        // newBaseInstance must leave an arguments bundle in place, because getArguments is used
        // right after without a null check.
        final ReloginFragment fragment = newBaseInstance(track, ReloginFragment::new);
        fragment.getArguments().putBoolean("is_account_changing_allowed", isAccountChangingAllowed);
        return fragment;
    }

    /**
     * Builds no new view model from the component; it returns the AuthViewModel held by the one
     * from obtainViewModel, so state is shared with it.
     */
    @Override
    public AuthViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return obtainViewModel().getAuthViewModel();
    }

    /**
     * Any AuthError posted to this screen goes straight to showAuthError with the current track.
     */
    @Override
    public void onStateUpdated(@NonNull AuthError error) {
        viewModel.showAuthError(track, error);
    }

    /**
     * Returns true for whatever URL is passed.
     */
    @Override
    public boolean shouldHandleError(@NonNull String url) {
        return true;
    }

}
