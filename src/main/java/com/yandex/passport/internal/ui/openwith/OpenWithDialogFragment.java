/*
 * Shows the view model's app items in a four-column grid dialog and launches the one the user
 * taps. onCreate obtains an OpenWithViewModel through PassportViewModelFactory and starts loading.
 * onViewCreated then sets up the RecyclerView and observes the item list, so it depends on
 * viewModel having been set in onCreate. Both cancelling and dismissing finish the host activity,
 * so closing the dialog in any way ends the screen.
 */
package com.yandex.passport.internal.ui.openwith;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.account.PassportViewModelFactory;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.ui.sheet.BaseDialogFragment;
import com.yandex.passport.ui.sheet.BaseViewModel;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWithDialogFragment extends BaseDialogFragment {

    /**
     * Created during field initialization, before any lifecycle callback. LaunchAppFunction keeps
     * a reference to this fragment so it can launch an app and dismiss the dialog.
     */
    public final OpenWithAdapter adapter = new OpenWithAdapter(new LaunchAppFunction(this));
    public OpenWithViewModel viewModel;
    public RecyclerView recycler;

    public HashMap _$_findViewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.passport_dialog_open_with, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PassportProcessGlobalComponent passportProcessGlobalComponent = DaggerWrapper.getPassportProcessGlobalComponent();
        Intrinsics.checkNotNullExpressionValue(passportProcessGlobalComponent, "DaggerWrapper.getPassportProcessGlobalComponent()");
        // The Callable builds an OpenWithViewModel from the global component's context; the result
        // is cast back to that type below.
        BaseViewModel baseViewModel = PassportViewModelFactory.from(this, new OpenWithViewModelFactory<>(passportProcessGlobalComponent));
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "PassportViewModelFactory…ent.applicationContext) }");
        OpenWithViewModel openWithViewModel = (OpenWithViewModel) baseViewModel;
        this.viewModel = openWithViewModel;
        // Loading starts in onCreate rather than in onViewCreated. The else branch cannot run,
        // because the value was just checked for null.
        if (openWithViewModel != null) {
            openWithViewModel.load();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.recycler);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.recycler)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recycler = recyclerView;
        if (recyclerView != null) {
            // Four columns. The layout manager is set before the adapter.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
            RecyclerView recyclerView2 = this.recycler;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(this.adapter);
                OpenWithViewModel openWithViewModel = this.viewModel;
                if (openWithViewModel != null) {
                    // Observing with getViewLifecycleOwner ties the ItemListObserver to the
                    // current view's life; each new view adds its own observer.
                    openWithViewModel.getItems().observe(getViewLifecycleOwner(), new ItemListObserver(this));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recycler");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Cancelling also finishes the host activity, so backing out of the dialog leaves the
        // whole screen.
        super.onCancel(dialogInterface);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Any dismissal, including the one after an app is launched, finishes the activity. A null
        // getActivity, as when the fragment is detached, is skipped.
        super.onDismiss(dialogInterface);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    static {
        // Only creates a Companion and checks that the class has a canonical name; neither result
        // is stored.
        new Companion((DefaultConstructorMarker) null);
        Intrinsics.checkNotNull(OpenWithDialogFragment.class.getCanonicalName());
    }

    /**
     * Lets ItemListObserver reach the adapter.
     */
    public static final OpenWithAdapter getAdapter(OpenWithDialogFragment fragment) {
        return fragment.adapter;
    }
}
