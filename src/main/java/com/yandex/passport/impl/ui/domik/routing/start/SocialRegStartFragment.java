/*
 * Progress-only screen that starts social registration as soon as its view exists. onCreateView
 * inflates the progress layout chosen by the design provider, and onViewCreated tints the progress
 * bar before passing the current track to the view model's updateTrack. Instances are built
 * through the Companion factory, which goes through the base factory with the singleton creator.
 * Every error code is claimed by this screen.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.flow.RegTrack;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SocialRegStartFragment extends BaseAuthFragment<SocialRegStartViewModel, RegTrack> {

    /**
     * Static factory entry point. The null argument only satisfies the factory's constructor
     * signature.
     */
    public static final SocialRegStartFragmentFactory Companion = new SocialRegStartFragmentFactory(null);
    /**
     * Cache of views that is cleared when the view is destroyed. It is not filled anywhere in this
     * class and may be null.
     */
    public HashMap viewCache;

    @NonNull
    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.SOCIAL_REG_START;
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout resource comes from the design provider, not a fixed id.
        View layout = inflater.inflate(obtainViewModel().getDomikDesignProvider().getProgressLayout(), container, false);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar bar = view.findViewById(R.id.progress);
        // The bar needs a context, so this runs after the view is attached to the fragment.
        ViewUtils.setProgressBarColor(requireContext(), bar, R.color.passport_progress_bar);
        SocialRegStartViewModel model = this.viewModel;
        RegTrack currentTrack = track;
        // Registration starts every time the view is created, so a recreated view starts it again
        // with the same track.
        model.updateTrack(currentTrack);
    }

    @NonNull
    @Override
    public SocialRegStartViewModel createViewModel(@NonNull PassportProcessGlobalComponent component) {
        return obtainViewModel().getSocialRegStartViewModel();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // Returns true for every code, so this screen handles all errors itself.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown, and the null check covers a cache that was
        // never created.
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    public static final class SocialRegStartFragmentFactory {
        public SocialRegStartFragmentFactory(DefaultConstructorMarker constructorMarker) {
        }

        public final SocialRegStartFragment create(@NonNull RegTrack regTrack) {
            // The base factory returns BaseAuthFragment. The cast holds because the creator always
            // builds a SocialRegStartFragment.
            BaseAuthFragment fragment = BaseAuthFragment.newBaseInstance(regTrack, SocialRegStartFragmentCreator.INSTANCE);
            return (SocialRegStartFragment) fragment;
        }
    }
}
