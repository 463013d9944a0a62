/*
 * Screen that takes a finished DomikResult through a browser step. On view creation it observes
 * progress, error and URI data from the view model. If the user already approved, it starts auth
 * at once; otherwise it shows a dialog whose buttons either start auth or cancel. The view model
 * loads a return URL, UriObserver opens it with request code 1001, and onActivityResult passes the
 * outcome back to the view model. The DomikResult and the approval flag reach the fragment through
 * the arguments that newInstance writes.
 */
package com.yandex.passport.ui.domik.nativetobrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.BaseAuthTrack;
import com.yandex.passport.flow.DomikResult;
import com.yandex.passport.ui.domik.base.BaseAuthFragment;
import com.yandex.passport.support.misc.ViewUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NativeToBrowserAuthFragment extends BaseAuthFragment<NativeToBrowserViewModel, AuthTrack> implements DialogInterface.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;
    /**
     * Read from the arguments in onCreate and set to true when the dialog is confirmed.
     * onViewCreated uses it to decide whether to skip the prompt. It is never written back to the
     * arguments, so a recreated fragment starts from the value given to newInstance.
     */
    public boolean userApproved;
    public HashMap viewCache;
    /**
     * Assigned in onCreateView. progressOf throws if it is read before then.
     */
    public ProgressBar progressBar;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The base factory creates the fragment, and then the result and the approval flag are
         * added to its arguments bundle. Both non-null checks rely on the base factory having set
         * the arguments.
         */
        public final NativeToBrowserAuthFragment newInstance(BaseAuthTrack baseAuthTrack, DomikResult domikResult, boolean userApproved) {
            Intrinsics.checkNotNullParameter(baseAuthTrack, "authTrack");
            Intrinsics.checkNotNullParameter(domikResult, "domikResult");
            BaseAuthFragment baseNewInstance = NativeToBrowserAuthFragment.createInstance(baseAuthTrack, NativeToBrowserFragmentFactory.FACTORY);
            Intrinsics.checkNotNullExpressionValue(baseNewInstance, "baseNewInstance(authTrac\u2026ToBrowserAuthFragment() }");
            NativeToBrowserAuthFragment nativeToBrowserAuthFragment = (NativeToBrowserAuthFragment) baseNewInstance;
            Bundle arguments = nativeToBrowserAuthFragment.getArguments();
            Intrinsics.checkNotNull(arguments);
            arguments.putParcelable("KEY_DOMIK_RESULT", domikResult);
            Bundle arguments2 = nativeToBrowserAuthFragment.getArguments();
            Intrinsics.checkNotNull(arguments2);
            arguments2.putBoolean("KEY_USER_APPROVAL", userApproved);
            return nativeToBrowserAuthFragment;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when onCreateView has
     * not run yet.
     */
    public static final ProgressBar progressOf(NativeToBrowserAuthFragment nativeToBrowserAuthFragment) {
        ProgressBar progressBar2 = nativeToBrowserAuthFragment.progressBar;
        if (progressBar2 != null) {
            return progressBar2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress");
        throw null;
    }

    public static final BaseAuthFragment createInstance(BaseAuthTrack track, Callable callable) {
        return BaseAuthFragment.baseNewInstance(track, callable);
    }

    private final void showNativeToBrowserPrompt() {
        // Both buttons use this fragment as their listener, so the user's choice arrives in
        // onClick.
        Dialog create = new AlertDialog.Builder(requireActivity()).setTitle(R.string.passport_native_to_browser_prompt_title).setMessage(R.string.passport_native_to_browser_prompt_message).setPositiveButton(R.string.passport_native_to_browser_prompt_confirmation_title, this).setNegativeButton(R.string.passport_native_to_browser_prompt_refusal_title, this).create();
        Intrinsics.checkNotNullExpressionValue(create, "AlertDialog.Builder(requ\u2026is)\n            .create()");
        create.show();
        ((NativeToBrowserViewModel) this.viewModel).reportBrowserOpened();
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.NATIVE_TO_BROWSER_AUTH;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // 1001 is the request code used when the browser is opened.
        if (i == 1001) {
            // RESULT_OK with data goes to handleResult. RESULT_CANCELED counts as a plain return.
            // Any other code, including RESULT_OK without data, counts as a failed return.
            if (i2 == -1 && intent != null) {
                NativeToBrowserViewModel nativeToBrowserViewModel = (NativeToBrowserViewModel) this.viewModel;
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                nativeToBrowserViewModel.handleResult(requireContext, intent);
            } else if (i2 == 0) {
                ((NativeToBrowserViewModel) this.viewModel).onReturnFromBrowser();
            } else {
                ((NativeToBrowserViewModel) this.viewModel).onReturnFailed();
            }
        }
        // The base handler is called for every request code, including 1001.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Any other button value is ignored.
        if (i == -2) {
            ((NativeToBrowserViewModel) this.viewModel).onBrowserCancelled();
        } else if (i == -1) {
            // The flag is set before auth starts. If this instance rebuilds its view,
            // onViewCreated then skips the prompt.
            this.userApproved = true;
            NativeToBrowserViewModel nativeToBrowserViewModel = (NativeToBrowserViewModel) this.viewModel;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            nativeToBrowserViewModel.startAuth(requireContext);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        Intrinsics.checkNotNull(arguments);
        // Defaults to false when the key is missing. Arguments must exist, and newInstance
        // guarantees that.
        this.userApproved = arguments.getBoolean("KEY_USER_APPROVAL", false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout id comes from the design provider. Every layout it returns needs a view with
        // id progress, or the check below throws.
        View inflate = layoutInflater.inflate(getDomikComponent().getDomikDesignProvider().getNativeToBrowserLayout(), viewGroup, false);
        View findViewById = inflate.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.progress)");
        this.progressBar = (ProgressBar) findViewById;
        Context requireContext = requireContext();
        ProgressBar progressBar2 = this.progressBar;
        // This check cannot fail right after the assignment. The bar is tinted with
        // passport_progress_bar.
        if (progressBar2 != null) {
            ViewUtils.setProgressBarColor(requireContext, progressBar2, R.color.passport_progress_bar);
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progress");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((NativeToBrowserViewModel) this.viewModel).getShowProgressData().observe(getViewLifecycleOwner(), new ProgressVisibilityObserver<>(this));
        ((NativeToBrowserViewModel) this.viewModel).getErrorCodeEvent().observe(getViewLifecycleOwner(), new ErrorObserver<>(this));
        ((NativeToBrowserViewModel) this.viewModel).getUriLiveData().observe(getViewLifecycleOwner(), new UriObserver<>(this));
        // The observers are attached before auth starts. This way progress, errors and the URI
        // produced by startAuth all reach this fragment.
        if (this.userApproved) {
            NativeToBrowserViewModel nativeToBrowserViewModel = (NativeToBrowserViewModel) this.viewModel;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            nativeToBrowserViewModel.startAuth(requireContext);
            return;
        }
        // Without earlier approval, the user must confirm in the dialog first.
        showNativeToBrowserPrompt();
    }

    public static final NativeToBrowserViewModel viewModelOf(NativeToBrowserAuthFragment nativeToBrowserAuthFragment) {
        return nativeToBrowserAuthFragment.viewModel;
    }

    @Override
    public NativeToBrowserViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        Intrinsics.checkNotNullParameter(passportProcessGlobalComponent, "component");
        NativeToBrowserViewModel nativeToBrowserViewModel = getDomikComponent().getNativeToBrowserViewModel();
        // The result is set here, before any view model method that reads it can run. A missing
        // KEY_DOMIK_RESULT fails at this point.
        Parcelable parcelable = requireArguments().getParcelable("KEY_DOMIK_RESULT");
        Intrinsics.checkNotNull(parcelable);
        nativeToBrowserViewModel.setDomikResult((DomikResult) parcelable);
        return nativeToBrowserViewModel;
    }

    @Override
    public boolean shouldHandleError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorCode");
        // Returns false for every error code. Errors reach the view model through ErrorObserver
        // instead.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        // A null canonical name fails here at class load, so TAG is never null.
        String canonicalName = NativeToBrowserAuthFragment.class.getCanonicalName();
        Intrinsics.checkNotNull((Object) canonicalName);
        TAG = canonicalName;
    }
}
