/*
 * Shows the lite-account app-link landing screen. It displays the host application's icon and,
 * once the view exists, starts polling for the current LiteTrack through the view model's login
 * controller. The layout comes from the design provider, and the view model is the
 * LiteRegViewModel returned by obtainViewModel. Instances are created through
 * Companion.newInstance, which passes the track and ApplinkLandingFactory to baseNewInstance.
 */
package com.yandex.passport.ui.domik.lite;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.a.validation.MagicLinkViewModel;
import com.yandex.passport.flow.LiteTrack;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.support.misc.ClassLoaderHolder;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiteApplinkLandingFragment extends BaseAuthFragment<LiteRegViewModel, LiteTrack> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = Objects.requireNonNull(LiteApplinkLandingFragment.class.getCanonicalName());
    public HashMap viewCache;

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_APPLINK_LANDING;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout id comes from the design provider rather than a fixed resource, so each
        // design can supply its own landing layout.
        return inflater.inflate(obtainViewModel().getDomikDesignProvider().getApplinkLandingLayout(),
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icon is looked up from the fragment's context at view creation, after the super call
        // has run.
        Drawable drawable = ClassLoaderHolder.getApplicationIcon(requireContext());
        ImageView imageView = view.findViewById(R.id.passport_application_icon);
        imageView.setImageDrawable(drawable);
        MagicLinkViewModel loginController = viewModel.getLoginController();
        // Shows loading before polling starts, so the spinner is up for the whole wait.
        loginController.showLoading();
        LiteTrack track = this.currentTrack;

        // Polls for the track this fragment was opened with.
        loginController.startPolling(track);
    }

    @NonNull
    @Override
    public LiteRegViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return obtainViewModel().getLiteRegViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns false for every error code.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // Copies the field to a local and checks it for null before clearing.
        final HashMap hashMap = this.viewCache;

        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final LiteApplinkLandingFragment newInstance(@NonNull LiteTrack track) {
            // baseNewInstance returns the fragment built by ApplinkLandingFactory, so the cast to
            // this type holds.
            return (LiteApplinkLandingFragment) BaseAuthFragment.baseNewInstance(track, ApplinkLandingFactory.INSTANCE);
        }
    }
}
