/*
 * Shows the access grants of the current counter and lets the user toggle public statistics, add a
 * grant or open one for editing. onCreate builds the repository, error handler and counter before
 * setupViews either redraws a cached grant list or loads it from the server. loadGrants splits the
 * server list: a PUBLIC grant only sets publicAccessEnabled, which drives the switch, and all
 * other grants go into `grants`. showGrantList draws `grants` as rows tagged with their index,
 * editGrant passes that index to the editor, and the GrantCallback methods change `grants` in
 * place by position, so list order and row tags must stay aligned.
 */
package ru.yandex.metrica.ui.grants;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.yandex.passport.api.PassportAccount;
import com.yandex.passport.api.PassportUid;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.ShareUtils;
import ru.yandex.metrica.auth.AccountResolver;
import ru.yandex.metrica.data.GrantRepository;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.counter.Permission;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.grant.Grant;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.ui.BaseErrorFragment;
import ru.yandex.metrica.ui.errors.DeviceManagementPresenterImpl;
import ru.yandex.metrica.ui.errors.ErrorView;
import ru.yandex.metrica.views.TitleValueRow;
import ru.yandex.mobile.appmetrica.R;

/**
 * Grant list fragment
 */

public class GrantsFragment extends BaseErrorFragment implements GrantCallback {

    /**
     * Opens the grant editor for the clicked row
     */
    private class GrantItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the row's index in `grants`, set in showGrantList; a view without a tag
            // is ignored.
            Integer position = (Integer) v.getTag();
            if (position != null) {
                editGrant(position);
            }
        }
    }

    /**
     * Error presenter that, after a fatal error, also hides the empty state.
     */
    private class GrantsErrorHandler extends DeviceManagementPresenterImpl {

        public GrantsErrorHandler(ErrorView errorView) {
            super(errorView);
        }

        @Override
        public void dispatchFatalError(ErrorView errorView, Error error) {
            super.dispatchFatalError(errorView, error);
            // Runs after the base handling, so the fatal error is shown without the empty state.
            errorView.hideEmptyState();
        }
    }

    /**
     * Nullable because the layout may not contain this view; the binding looks it up without
     * requiring it, so readers must check for null.
     */
    @Nullable
    @BindView(R.id.card_warning)
    CardView cardWarningView;

    @Nullable
    @BindView(R.id.warning_text)
    TextView warningTextView;

    @Nullable
    @BindView(R.id.switcher_access_public)
    SwitchCompat publicAccessSwitch;

    @Nullable
    @BindView(R.id.public_stat_bottom_space)
    View publicStatBottomSpaceView;

    @Nullable
    @BindView(R.id.btn_share_public_stat)
    View publicStatShareButton;

    @BindView(R.id.btn_add_grant)
    TextView addGrantBtn;

    @BindView(R.id.grants_content)
    View contentView;

    @BindView(R.id.list_grants)
    LinearLayout grantsListView;

    /**
     * True when the last loaded list held a PUBLIC grant or a public toggle succeeded;
     * setBadgeVisible mirrors it into the switch.
     */
    private boolean publicAccessEnabled;

    /**
     * Holds only non-public grants; stays null until the first successful load, which setupViews
     * uses to skip reloading.
     */
    private List<Grant> grants;

    private Counter counter;

    private GrantRepository grantsLoader;

    private GrantItemClickListener itemClickListener;

    private DeviceManagementPresenterImpl errorHandler;

    @Deprecated
    @Override
    public boolean isInlineErrorMode() {
        // False until a grant list has been loaded once, true from then on.
        return grants != null;
    }

    /**
     * Creates the public-statistics grant; on failure the error goes to errorHandler and null is
     * emitted, so the subscriber still runs and hides progress. Example: if creation fails while
     * publicAccessEnabled is false, setBadgeVisible(false) unchecks the switch the user just
     * turned on.
     */
    private void enablePublicStat() {
        clearError();
        startRefresh();
        addSubscription(grantsLoader.createGrant(counter.getId(), Grant.publicStat())
                .onErrorReturn(error -> {
                    errorHandler.onError(Error.convert(error));
                    return null;
                })
                .subscribe((Action1<Grant>) grant -> {
                    hideProgress();
                    // Only a returned grant with PUBLIC permission counts as success; anything
                    // else leaves the previous state.
                    if (grant != null && grant.getPerm() == Permission.PUBLIC) {
                        publicAccessEnabled = true;
                    }
                    setBadgeVisible(publicAccessEnabled);
                })
        );
    }

    private void disablePublicStat() {
        clearError();
        startRefresh();
        addSubscription(grantsLoader.removeGrant(counter.getId(), null)
                .onErrorReturn(error -> {
                    errorHandler.onError(Error.convert(error));
                    return null;
                })
                .subscribe((Action1<Boolean>) enabled -> {
                    hideProgress();
                    // Null comes from the error path and false means nothing was removed; only
                    // true turns public access off.
                    if (enabled != null) {
                        if (enabled) {
                            publicAccessEnabled = false;
                        }
                    }
                    setBadgeVisible(publicAccessEnabled);
                })
        );
    }

    /**
     * Draws the grant list with the representative account name; when no name is stored but a
     * passport uid exists, the name is fetched asynchronously first.
     */
    private void showGrants() {
        setBadgeVisible(publicAccessEnabled);
        contentView.setVisibility(View.VISIBLE);
        String accountName = PrefsStore.getRepresentativeAccount(getContext());
        AccountResolver accountResolver = App.getComponent(requireContext()).getAccountResolver();
        PassportUid uid = accountResolver.getUid();
        if (TextUtils.isEmpty(accountName) && uid != null) {
            // need to query by passport api
            accountResolver.getAccountRxSafe(uid).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<PassportAccount>) account -> {
                String representativeAccount = account.getPrimaryDisplayName();
                showGrantList(grants, representativeAccount);
            });
        } else {
            // An empty stored name is passed as null; otherwise the same preference is read again
            // through the activity.
            showGrantList(grants, TextUtils.isEmpty(accountName) ? null : PrefsStore.getRepresentativeAccount(requireActivity()));
        }
    }

    private void loadGrants() {
        startRefresh();
        addSubscription(grantsLoader.getGrants(counter.getId())
                .onErrorReturn(this::reportError)
                .subscribe((Action1<List<Grant>>) grantList -> {
                    hideProgress();
                    if (grantList == null)
                        return;
                    clearError();
                    // Reset before the scan so that a public grant gone from the server turns the
                    // switch off. Example: [PUBLIC, user a, user b] gives publicAccessEnabled true
                    // and grants [a, b].
                    publicAccessEnabled = false;
                    grants = new ArrayList<>(grantList.size());
                    for (Grant grant : grantList) {
                        if (grant.getPerm().equals(Permission.PUBLIC)) {
                            publicAccessEnabled = true;
                        } else {
                            grants.add(grant);
                        }
                    }
                    showGrants();
                })
        );
    }

    /**
     * Arguments are an empty bundle; the counter is read in onCreate, not passed in.
     */
    public static GrantsFragment newInstance() {
        Bundle bundle = new Bundle();
        GrantsFragment instance = new GrantsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    // view initialisation

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_grants));
    }

    @Override
    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.d("initViews");
        // A read-only counter cannot gain grants, so the add button is disabled.
        if (!counter.canEdit()) {
            addGrantBtn.setEnabled(false);
        }

        if (grants != null) {
            showGrants();
        } else {
            loadGrants();
        }
        String warningHtmlText = counter.getWarningHtmlText(requireContext());
        // The warning card appears only if the counter has warning text and the layout has both
        // views; LinkMovementMethod makes links in the HTML clickable.
        if (warningHtmlText != null && cardWarningView != null && warningTextView != null) {
            cardWarningView.setVisibility(View.VISIBLE);
            warningTextView.setText(Html.fromHtml(warningHtmlText));
            warningTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showAuthError(@Nullable Error error) {
        // Access denied is shown as a fatal error and the content refreshed, instead of the base
        // authorization handling.
        if (error != null && error.isAccessDenied()) {
            showFatalError(error);
            refreshContent();
        } else {
            super.showAuthError(error);
        }
    }

    @Override
    public void onError(Error error) {
        // Any error reported here triggers a full reload of the grants.
        loadGrants();
    }

    // user events handling

    @OnClick(R.id.btn_add_grant)
    public void onAddGrantButtonClick() {
        // New grants use request code 0, while editGrant uses 1.
        ReportDispatcher.getInstance().report(UiActions.GrantActions.addUser());
        Fragment grantModify = GrantModifyFragment.newInstance();
        grantModify.setTargetFragment(this, 0);
        requireFragmentManager().beginTransaction()
                .replace(R.id.container, grantModify, GrantModifyFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are created before setupViews, which needs the counter and repository.
        grantsLoader = new GrantRepository(App.getComponent(requireContext()).getAccountResolver());
        errorHandler = new GrantsErrorHandler(this);

        counter = LocalRepository.getInstance().getCurrentCounter(requireActivity());
        itemClickListener = new GrantItemClickListener();
    }

    @OnClick(R.id.switcher_access_public)
    @Optional
    public void onPublicStatCheckedChanged() {
        boolean checked = publicAccessSwitch.isChecked();
        ReportDispatcher.getInstance().report(UiActions.GrantActions.changePublicAccess(checked));
        if (checked) {
            enablePublicStat();
        } else {
            disablePublicStat();
        }
    }

    @Optional
    @OnClick(R.id.btn_share_public_stat)
    public void onPublicStatShareButtonClick() {
        // The shared link is the formatted share URL resource with the counter id filled in.
        ShareUtils.shareText(requireContext(),
                getString(R.string.btn_share_public_stat),
                String.format(getString(R.string.url_share_public_stat),
                        counter.getId()));
    }

    @Override
    public void onRefresh() {
        loadGrants();
    }

    private void setBadgeVisible(boolean visible) {
        // Layouts without the switch skip this entirely; when the switch exists, the spacer and
        // share button are used too.
        if (publicAccessSwitch == null) {
            return;
        }

        publicAccessSwitch.setChecked(visible);
        // The share button is shown only while public access is on; the spacer takes its place
        // otherwise.
        if (visible) {
            publicStatBottomSpaceView.setVisibility(View.GONE);
            publicStatShareButton.setVisibility(View.VISIBLE);
        } else {
            publicStatBottomSpaceView.setVisibility(View.VISIBLE);
            publicStatShareButton.setVisibility(View.GONE);
        }
    }

    /**
     * `position` indexes `grants` and is handed to the editor so its callback can update the same
     * entry.
     */
    public void editGrant(int position) {
        Fragment grantModify = GrantModifyFragment.newEditInstance(grants.get(position), position);
        grantModify.setTargetFragment(this, 1);
        requireFragmentManager().beginTransaction()
                .replace(R.id.container, grantModify, GrantModifyFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    private void showGrantList(List<Grant> grantList, String representativeAccount) {
        Context context = getContext();
        // Returns without drawing when the fragment is detached and has no context.
        if (context == null) return;

        int i = 0;
        grantsListView.removeAllViews();

        boolean isCounterEditable = counter.canEdit();

        grantsListView.removeAllViews();
        for (Grant grant : grantList) {
            TitleValueRow row = new TitleValueRow(context);
            // The tag is zero-based while bind gets the incremented value: the first grant gets
            // tag 0 and is bound with 1.
            row.setTag(i++);
            row.bind(i, grant.getUserLogin(), grant.getPerm().getName(context));
            if (!isCounterEditable || TextUtils.equals(representativeAccount, grant.getUserLogin())) {
                // the current user's own grant and read-only counters are not editable
                row.collapse();
            } else {
                row.setOnClickListener(itemClickListener);
            }
            grantsListView.addView(row);
        }
    }

    /**
     * Grant event handler
     *
     * @see GrantCallback
     */
    @Override
    public void onGrantAdded(Grant grant) {
        // Only the in-memory list changes; rows are redrawn the next time showGrants runs.
        grants.add(grant);
    }

    /**
     * Grant event handler
     *
     * @see GrantCallback
     */
    @Override
    public void onGrantRemoved(int position) {
        // Removing shifts every later grant down by one, so the index tags of the rows already
        // drawn go stale until the list is redrawn.
        grants.remove(position);
    }

    /**
     * Grant event handler
     *
     * @see GrantCallback
     */
    @Override
    public void onGrantChanged(int position, Grant grant) {
        // Replaces the entry in place, so the indices of the other grants stay the same.
        grants.set(position, grant);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_grants;
    }
}
