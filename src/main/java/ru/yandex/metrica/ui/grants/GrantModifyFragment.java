/*
 * Creates or edits a user's access grant on the current counter: the user's login, one of four
 * permissions, and, for agency permissions, the events and partners it covers. The target request
 * code picks the mode, 0 for add and anything else for edit, and drives onCreate, setupViews,
 * collectGrant and the title. The grant being edited lives in one field that survives recreation
 * through saved state, and the events and partners screens write back into it through listener
 * callbacks. Save, update and delete go through GrantRepository, report the result to the target
 * fragment as a GrantCallback, and then close the screen.
 */
package ru.yandex.metrica.ui.grants;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.data.ErrorCallback;
import ru.yandex.metrica.data.GrantRepository;
import ru.yandex.metrica.model.counter.Permission;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.grant.Grant;
import ru.yandex.metrica.model.grant.Partner;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.BaseErrorFragment;
import ru.yandex.metrica.ui.errors.DeviceManagementPresenterImpl;
import ru.yandex.metrica.views.ListItemTwoLine;
import ru.yandex.mobile.appmetrica.R;

public class GrantModifyFragment extends BaseErrorFragment
        implements PartnersFragment.PartnersSelectionListener,
                   EventsFragment.SelectionListener {

    public static final String TAG = GrantModifyFragment.class.getSimpleName();

    /**
     * This order is the order of rows in the permissions list.
     */
    private static final Permission[] PERMISSIONS = {
            Permission.VIEW,
            Permission.EDIT,
            Permission.AGENCY_VIEW,
            Permission.AGENCY_EDIT
    };

    @BindView(R.id.layout_events) ListItemTwoLine mEventsLayout;
    @BindView(R.id.layout_partners) ListItemTwoLine mPartnersLayout;
    @BindView(R.id.grant_progress) ProgressBar mProgressBar;
    @BindView(R.id.input_user_login) EditText mLoginEditText;
    @BindView(R.id.list_permissions) ListView mPermissionsList;

    private Grant grant;

    /**
     * Receives the converted errors passed on by handleError.
     */
    private ErrorCallback errorHandler;
    private int counterId;
    private GrantRepository grantApi;

    /**
     * One event shows its name, two show both joined by a comma, and more show the first name plus
     * the andMore text formatted with the remaining count. For 4 events that is the first name
     * plus andMore with 3. With no events, the placeholder is shown.
     */
    private void updateEventsSummary() {
        if (grant.hasEvents()) {
            int size = grant.getEvents().size();
            if (size == 1) {
                mEventsLayout.setValue(grant.getEvents().get(0));
            } else if (size == 2) {
                mEventsLayout.setValue(grant.getEvents().get(0) + ", " + grant.getEvents().get(1));
            } else {
                mEventsLayout.setValue(grant.getEvents().get(0) + " " + String
                        .format(getString(R.string.andMore), size - 1));
            }
        } else {
            mEventsLayout.setValue(R.string.grant_events_subtitle);
        }
    }

    /**
     * One partner shows its name. Otherwise the plural string gets the count as both the quantity
     * and the format argument; for 3 partners both are 3.
     */
    private void updatePartnersSummary() {
        if (grant.hasPartners()) {
            if (grant.getPartners().size() == 1) {
                mPartnersLayout.setValue(grant.getPartners().get(0).getName());
            } else {
                int size = grant.getPartners().size();
                mPartnersLayout.setValue(getResources()
                        .getQuantityString(R.plurals.grant_partners_count,
                                size,
                                size));
            }
        } else {
            mPartnersLayout.setValue(R.string.grant_partners_subtitle);
        }
    }

    @Override
    public void setupViews(View view, @Nullable Bundle savedInstanceState) {
        final PermissionAdapter adapter = new PermissionAdapter(requireContext());
        mPermissionsList.setAdapter(adapter);

        mPermissionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking a permission writes it into the grant at once. The events and partners
                // rows are visible only for the two agency permissions.
                Permission perm = (Permission) adapterView.getItemAtPosition(position);
                grant.setPerm(perm);

                boolean isAgency = perm.equals(Permission.AGENCY_EDIT) || perm.equals(Permission.AGENCY_VIEW);
                mEventsLayout.setVisibility((isAgency) ? View.VISIBLE : View.GONE);
                mPartnersLayout.setVisibility((isAgency) ? View.VISIBLE : View.GONE);

            }
        });

        // Add mode shows the login input, hides delete, and makes apply create a grant.
        if (getTargetRequestCode() == 0) {
            // add mode
            view.findViewById(R.id.layout_account)
                    .setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_delete)
                    .setVisibility(View.GONE);
            view.findViewById(R.id.button_apply)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveNewGrant();
                        }
                    });
        } else {
            // edit mode
            view.findViewById(R.id.layout_account).setVisibility(View.GONE);
            view.findViewById(R.id.layout_delete).setVisibility(View.VISIBLE);
            view.findViewById(R.id.button_apply)
                    .setOnClickListener(v -> updateExistingGrant());
        }

        // Simulates a click on the grant's current permission so the listener above sets the
        // agency rows' visibility on open. A row view is built with adapter.getView only to pass
        // to the call.
        int position = adapter.getPosition(grant.getPerm());
        mPermissionsList.performItemClick(adapter.getView(position, null,
                        mPermissionsList),
                position,
                position);

        updateEventsSummary();
        updatePartnersSummary();
    }

    /**
     * Only in add mode is the login read from the input; edit mode keeps the grant's existing
     * login.
     */
    private Grant collectGrant() {
        if (getTargetRequestCode() == 0) {
            grant.setUserLogin(mLoginEditText.getText().toString());
        }

        return grant;
    }

    /**
     * handleError turns a failure into null, so the subscriber only hides progress and the screen
     * stays open with the error reported. A non-null grant goes to the target's onGrantAdded, and
     * then the screen closes.
     */
    private void saveNewGrant() {
        hideKeyboard();
        startRefresh();
        addSubscription(grantApi.createGrant(counterId, collectGrant())
                .onErrorReturn(e -> handleError(e))
                .subscribe(newGrant -> {
                    hideProgress();
                    if (newGrant != null) {
                        GrantCallback target =
                                (GrantCallback) getTargetFragment();
                        if (target != null) {
                            target.onGrantAdded(newGrant);
                            closeScreen();
                        }
                    }
                }));
    }

    /**
     * Same flow as saveNewGrant, but the target gets the list index from GRANT_INDEX together with
     * the updated grant.
     */
    private void updateExistingGrant() {
        hideKeyboard();
        startRefresh();
        addSubscription(grantApi.updateGrant(counterId, collectGrant())
                .onErrorReturn(e -> handleError(e))
                .subscribe(updatedGrant -> {
                    hideProgress();
                    if (updatedGrant != null) {
                        GrantCallback target =
                                (GrantCallback) getTargetFragment();
                        if (target != null) {
                            target.onGrantChanged(getArguments().getInt(
                                    "ru.yandex.metrica.GRANT_INDEX"), updatedGrant);
                            closeScreen();
                        }
                    }
                }));
    }

    private void closeScreen() {
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
    }

    /**
     * Arguments stay empty; the caller must target it with request code 0 for add mode.
     */
    public static GrantModifyFragment newInstance() {
        Bundle args = new Bundle();

        GrantModifyFragment fragment = new GrantModifyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initViews() {
        // Add mode shows a fixed title; edit mode shows the grant's user login.
        setTitle2(getTargetRequestCode() == 0 ? getString(R.string.fragment_title_grants_add_user) : grant.getUserLogin());
    }

    @Override
    public void onRefresh() {
        // no op
    }

    @OnClick(R.id.button_delete)
    void deleteGrant() {
        hideKeyboard();
        startRefresh();
        // Deletes by login. A null result (failure) or false leaves the screen open, while true
        // calls onGrantRemoved with the list index and closes.
        addSubscription(grantApi.removeGrant(counterId, grant.getUserLogin())
                .onErrorReturn(e -> handleError(e))
                .subscribe(success -> {
                    hideProgress();
                    if (success != null && success) {
                        GrantCallback target =
                                (GrantCallback) getTargetFragment();
                        if (target != null) {
                            target.onGrantRemoved(getArguments()
                                    .getInt("ru.yandex.metrica.GRANT_INDEX"));
                            closeScreen();
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.counterId = PrefsStore.getCounterIdStatic(getContext(), -1);
        this.errorHandler = new DeviceManagementPresenterImpl(this);
        this.grantApi = new GrantRepository(App.getComponent(requireContext()).getAccountResolver());

        // Saved state comes first, so edits not yet sent survive recreation. Otherwise add mode
        // starts from a new Grant and edit mode takes the one from the arguments.
        if (savedInstanceState != null) {
            grant = (Grant) savedInstanceState.getSerializable("ru.yandex.metrica.EXTRA_GRANT");
        } else {
            if (getTargetRequestCode() == 0) {
                grant = new Grant();
            } else {
                grant = (Grant) getArguments().getSerializable("ru.yandex.metrica.EXTRA_GRANT");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ru.yandex.metrica.EXTRA_GRANT", grant);
    }

    /**
     * The caller must target it with a non-zero request code, because onCreate reads EXTRA_GRANT
     * from the arguments only in edit mode. position comes back through the GrantCallback methods.
     */
    public static GrantModifyFragment newEditInstance(Grant grant, int position) {
        Bundle args = new Bundle();

        GrantModifyFragment fragment = new GrantModifyFragment();
        args.putSerializable("ru.yandex.metrica.EXTRA_GRANT", new Grant(grant));
        args.putInt("ru.yandex.metrica.GRANT_INDEX", position);
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick(R.id.layout_events) void selectEvent() {
        // Targets this fragment with request code 0, so the events screen calls onSelectionApplied
        // here.
        Fragment eventsFragment = EventsFragment.newInstance(grant.getEvents());
        eventsFragment.setTargetFragment(this, 0);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, eventsFragment, EventsFragment
                        .TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.layout_partners) void selectPartner() {
        Fragment partnersFragment = PartnersFragment.newInstance(grant.getPartners());
        partnersFragment.setTargetFragment(this, 0);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, partnersFragment, PartnersFragment.TAG4)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Only updates the grant; the events row text is rebuilt by updateEventsSummary when
     * setupViews runs.
     */
    @Override
    public void onSelectionApplied(List<String> events) {
        grant.setEvents(events);
    }

    /**
     * Generic so it fits onErrorReturn for any result type. It returns null, which the subscribers
     * treat as failure.
     */
    @Nullable
    private <T> T handleError(@NonNull Throwable error) {
        errorHandler.onError(Error.convert(error));
        return null;
    }

    @Override
    public void onPartnersSelected(List<Partner> partners) {
        Timber.d("onPartnersSelected %s", partners);
        grant.setPartners(partners);
    }

    @Override
    public void showError(Error error) {
        // no op
    }

    @Override
    protected boolean isSearchable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grant_modify;
    }

    private class PermissionAdapter extends ArrayAdapter<Permission> {
        PermissionAdapter(@NonNull Context context) {
            super(context, R.layout.item_list_option, PERMISSIONS);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Takes the base view built from item_list_option and replaces its text with the
            // permission's name for this context.
            TextView textView = (TextView) super.getView(position, convertView, parent);
            Permission permission = getItem(position);
            if (permission != null) {
                textView.setText(permission.getName(getContext()));
            }
            return textView;
        }
    }
}
