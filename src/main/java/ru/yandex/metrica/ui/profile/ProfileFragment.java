/*
 * Shows the signed-in account's avatar and names, the chosen representative account and, in test
 * mode, the API host, and lets the user switch account, pick a representative or log out. onCreate
 * settles the account uid and representative from saved state, arguments or stored defaults.
 * onCreateView then loads the account asynchronously and fills the views on the main thread.
 * Account switching goes through a login activity started with request code 0 and finished in
 * onActivityResult. Representative picking replaces this fragment with
 * RepresentativeAccountsFragment, which reports back through onRepresentativeAccountSelected.
 * Outcomes go to the host activity when it implements ProfileCallbacks; otherwise the fragment
 * acts itself through MetricaBaseActivity and App.
 */
package ru.yandex.metrica.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.yandex.passport.api.Passport;
import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportUid;
import com.yandex.passport.api.exception.PassportAccountNotFoundException;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.NavigationHelper;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.tracking.BuildFlags;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.ui.MetricaBaseActivity;
import ru.yandex.metrica.ui.MetricaBaseFragment;
import ru.yandex.metrica.ui.dialogs.HostDialogFragment;
import ru.yandex.mobile.appmetrica.R;

/**
 * Implements RepresentativeAccountListener so the representative list can hand its pick back
 * through the target fragment link.
 */
public class ProfileFragment extends MetricaBaseFragment implements RepresentativeAccountListener {
    public static final String TAG = ProfileFragment.class.getSimpleName();

    @BindView(R.id.profile_image)
    CircleImageView mImageView;
    @BindView(R.id.profile_name)
    TextView mNameView;
    @BindView(R.id.profile_email)
    TextView mEmailView;
    @BindView(R.id.profile_account_representative)
    TextView mRepresentativeAccView;
    @BindView(R.id.layout_host_settings)
    View mHostLayout;
    @BindView(R.id.host_value)
    TextView mHostView;

    /**
     * Login of the chosen representative account; null means none is chosen and shows as the empty
     * placeholder text.
     */
    @Nullable
    private String representativeAccount;

    /**
     * Uid of the account shown; when it is null, onCreateView sends the user back to login instead
     * of loading anything.
     */
    @Nullable
    private PassportUid passportUid;

    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Precondition for this and the next two helpers: when the host is not a ProfileCallbacks, it
     * must be a MetricaBaseActivity, or the cast throws.
     */
    private void notifyAccountNotFound() {
        if (getContext() instanceof ProfileCallbacks) {
            ((ProfileCallbacks) getContext()).onAccountNotFound();
        } else {
            ((MetricaBaseActivity) requireActivity()).onRetryRequested();
        }
    }

    private void exitToLogin() {
        if (getContext() instanceof ProfileCallbacks) {
            ((ProfileCallbacks) getContext()).onLogout();
        } else {
            // Without a callback host the fragment clears the session itself and then restarts the
            // activity.
            App.logout(requireContext());
            ((MetricaBaseActivity) requireActivity()).finishAndRestart();
        }
    }

    private void onAccountChangeFailed() {
        if (getContext() instanceof ProfileCallbacks) {
            ((ProfileCallbacks) getContext()).onAuthError();
        } else {
            ((MetricaBaseActivity) requireActivity()).onRetryRequested();
        }
    }

    private void updateHostView() {
        // Only test builds show the host row, filled with the API client's current base URL.
        if (BuildFlags.isTestMode()) {
            mHostLayout.setVisibility(View.VISIBLE);
            mHostView.setText(MetricaApiClient.getInstance().getBaseUrl());
        } else {
            mHostLayout.setVisibility(View.GONE);
        }
    }

    private void updateRepresentativeView() {
        String representative = representativeAccount;
        // A null representative shows the empty-choice text, the same wording as the list's first
        // row.
        if (representative == null) {
            representative = getString(R.string.representative_account_empty);
        }
        mRepresentativeAccView.setText(representative);
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_profile));
    }

    @Override
    public void onRepresentativeAccountSelected(@Nullable String login) {
        // The field is saved in onSaveInstanceState. The row text is not set here; it is refreshed
        // when this fragment's view is recreated after the list pops the back stack, because the
        // account load in onCreateView calls updateRepresentativeView.
        representativeAccount = login;
        if (getContext() instanceof ProfileCallbacks) {
            ((ProfileCallbacks) getContext()).onRepresentativeAccountChanged(login);
        }
    }

    @OnClick(R.id.layout_logout)
    public void logout() {
        exitToLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the login activity started in showAccountsList; other codes are
        // ignored here.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                handleLoginResult(data);
            } else {
                Timber.d("RESULT_CANCEL");
                // Check whether the current account still exists
                App.getComponent(requireContext()).getAccountResolver()
                        .getAccountRxSafe(passportUid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(throwable -> {
                            // Returning null turns the error into an emitted value, so the bare
                            // subscribe() never receives an error. A missing account is reported
                            // as not found, and any other failure sends the user to login. A
                            // successful lookup does nothing.
                            if (throwable instanceof PassportAccountNotFoundException) {
                                notifyAccountNotFound();
                            } else {
                                exitToLogin();
                            }
                            return null;
                        })
                        .subscribe();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments, so a uid or representative changed at runtime survives
        // recreation. A fragment made by newInstance starts with neither key, so the resolver's
        // uid and the stored representative are used.
        Bundle argumentsBundle = savedInstanceState != null ? savedInstanceState : getArguments();
        passportUid = argumentsBundle.containsKey("ru.yandex.metrica.EXTRA_PASSPORT_UID")
                ? AccountResolver.uidFromId(argumentsBundle.getLong("ru.yandex.metrica.EXTRA_PASSPORT_UID"))
                : App.getComponent(requireContext()).getAccountResolver().getUid();
        // Key presence, not value, decides: onSaveInstanceState always writes the representative
        // key, so a null choice comes back as null rather than as the stored preference.
        representativeAccount = argumentsBundle.containsKey("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT")
                ? argumentsBundle.getString("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT")
                : PrefsStore.getRepresentativeAccount(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);

        // onCreateView must still return a view, so the inflated root is returned right after
        // starting the logout.
        if (passportUid == null) {
            exitToLogin();
            return rootView;
        }

        // Any failure to load the account, not only a missing one, logs the user out.
        addSubscription(App.getComponent(requireContext()).getAccountResolver()
                .getAccountRxSafe(passportUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> {
                    // The representative and host rows are filled only after the account arrives,
                    // together with the avatar and names.
                    bindAccountInfo(account);
                    updateRepresentativeView();
                    updateHostView();
                }, e -> {
                    Timber.e(e, "onCreateView: getAccountObservable");
                    exitToLogin();
                })
        );
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The uid key is left out when there is no uid, so after recreation onCreate falls back to
        // the resolver.
        if (passportUid != null) {
            outState.putLong("ru.yandex.metrica.EXTRA_PASSPORT_UID", passportUid.getValue());
        }
        outState.putString("ru.yandex.metrica.EXTRA_REPRESENTATIVE_ACCT", representativeAccount);
    }

    @OnClick(R.id.layout_host_settings)
    public void setupHost() {
        HostDialogFragment.newInstance().show(requireFragmentManager(), HostDialogFragment.TAG);
    }

    @OnClick(R.id.layout_account)
    public void showAccountsList() {
        ReportDispatcher.getInstance().dispatchEvent(UiActions.ProfileActions.tapAvatar());
        // The login result comes back to onActivityResult under request code 0.
        startActivityForResult(App.getComponent(requireActivity()).getAccountResolver().createLoginIntent(requireActivity(), null), 0);
    }

    @OnClick(R.id.layout_account_representative)
    public void showRepresentativeAccounts() {
        ReportDispatcher.getInstance().dispatchEvent(UiActions.ProfileActions.openRepresentative());

        // The uid comes from the fragment arguments, not from passportUid. So the list uses the
        // default representatives lookup unless the arguments carry a uid.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Fragment fragment;
        if (args.containsKey("ru.yandex.metrica.EXTRA_PASSPORT_UID")) {
            fragment = RepresentativeAccountsFragment.newInstanceForUid(representativeAccount,
                    args.getLong("ru.yandex.metrica.EXTRA_PASSPORT_UID"));
        } else {
            fragment = RepresentativeAccountsFragment.newInstance(representativeAccount);
        }
        // Setting this fragment as target is how the list reaches onRepresentativeAccountSelected
        // after a pick.
        fragment.setTargetFragment(this, 1);
        // Replace plus addToBackStack lets the list pop back to this fragment.
        // commitAllowingStateLoss lets the commit run even after state was saved, at the risk of
        // the change being lost on restore.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, RepresentativeAccountsFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void bindAccountInfo(@NonNull PassportAccount account) {
        Timber.d("updateProfileInfo, url = %s", account.getAvatarUrl());
        // A null URL sets the placeholder directly, so the view does not keep the previous
        // account's avatar after a switch.
        if (account.getAvatarUrl() != null) {
            Picasso.get()
                    .load(account.getAvatarUrl())
                    .placeholder(R.drawable.placeholder_user)
                    .into(mImageView);
        } else {
            mImageView.setImageResource(R.drawable.placeholder_user);
        }
        mNameView.setText(account.getPrimaryDisplayName());
        mEmailView.setText(account.getSecondaryDisplayName());
    }

    /** Handles login result where user has logged in via another account. */
    private void handleLoginResult(@NonNull Intent resultData) {
        // The context is captured before the asynchronous call, so both result branches act on the
        // same host.
        Context context = requireContext();

        PassportUid uid = Passport.createPassportLoginResult(resultData).getUid();
        Timber.d("Change account with UID = %s", uid.getValue());

        // Logging in again as the same account changes nothing; for example, uid 42 returned while
        // 42 is shown skips the reload.
        if (passportUid.getValue() != uid.getValue()) {
            AccountResolver accountResolver = App.getComponent(requireContext()).getAccountResolver();

            // Any load error for the new account is reported through onAccountChangeFailed.
            addSubscription(accountResolver.getAccountRx(uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(account -> {
                        if (context instanceof ProfileCallbacks) {
                            ((ProfileCallbacks) context).onPassportUidChanged(account.getUid().getValue());
                            // The uid is replaced only after the new account has loaded, so a
                            // failed load keeps the old account shown.
                            passportUid = uid;

                            // Reset representative data
                            representativeAccount = null;
                            bindAccountInfo(account);
                            updateRepresentativeView();
                        } else {
                            // Without a callback host, the switch logs out, stores the new
                            // account, opens the counter list for it and ends this activity.
                            App.logout(context);
                            accountResolver.setAccount(context, uid);
                            ReportDispatcher.getInstance().dispatchUser(account);
                            NavigationHelper.openCounterListWithAcctsFlag(getContext(), true);
                            requireActivity().finish();
                        }
                    }, e -> onAccountChangeFailed())
            );
        }
    }
}
