/*
 * Lets the user pick partners in a multi-select list, starting from a preselected set passed in
 * the arguments. The adapter keeps the selection in a LongSparseArray keyed by partner id. Each
 * load fetches the full partner list, and onPageLoaded removes the already selected partners from
 * it. apply hands the selection to the target fragment through PartnersSelectionListener and
 * closes this screen; search opens PartnersListFragment with the current selection and the same
 * target.
 */
package ru.yandex.metrica.ui.grants;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.App;
import ru.yandex.metrica.adapter.AbsBasePaginateRecyclerAdapter;
import ru.yandex.metrica.adapter.MultiChoiceAdapter;
import ru.yandex.metrica.data.GrantRepository;
import ru.yandex.metrica.model.grant.Partner;
import ru.yandex.metrica.tracking.PaginateHelper;
import ru.yandex.metrica.ui.BaseListFragment;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.metrica.views.decoration.DividerDecoration;
import ru.yandex.metrica.views.decoration.StickyHeaderDecoration;
import ru.yandex.mobile.appmetrica.R;

/**
 * Partners select fragment
 */

public class PartnersFragment extends
        BaseListFragment<List<Partner>, Partner> {

    public static final String TAG4 = PartnersFragment.class.getSimpleName();

    /**
     * Set after the first non-null load so that recreating the view does not start another load.
     */
    private boolean selectionApplied;

    /**
     * The selection is keyed by partner id, so two partners with the same id count as one.
     */
    class SelectedPartnersAdapter extends MultiChoiceAdapter<Partner> {
        private LongSparseArray<Partner> selectedPartners = new LongSparseArray<>();

        SelectedPartnersAdapter(List<Partner> list, boolean multiSelect) {
            super(list, multiSelect);
            // Every preselected partner starts checked.
            if (list != null) {
                for (Partner partner : list) {
                    // LongSparseArray.append acts like put when the id already exists, so a
                    // duplicate id keeps the last partner.
                    selectedPartners.append(partner.getId(), partner);
                }
            }
        }

        @Override
        public List<Partner> getSelectedItems() {
            // LongSparseArray keeps its keys sorted, so the selection comes back in ascending id
            // order, not in the order chosen.
            List<Partner> partners = new ArrayList<>(selectedPartners.size());
            for (int i = 0; i < selectedPartners.size(); i++) {
                partners.add(selectedPartners.valueAt(i));
            }
            return partners;
        }

        @Override
        public int getSelectedCount() {
            return selectedPartners.size();
        }

        @Override
        public void onItemSelected(Partner partner) {
            selectedPartners.append(partner.getId(), partner);
        }

        @Override
        public boolean isItemChecked(Partner partner) {
            // Checked state depends on the id alone, not on object identity.
            return selectedPartners.get(partner.getId()) != null;
        }

        @Override
        public void onItemDeselected(Partner partner) {
            selectedPartners.remove(partner.getId());
        }
    }


    /**
     * Partner selection event subscriber
     */
    interface PartnersSelectionListener {
        void onPartnersSelected(List<Partner> partners);
    }

    public static PartnersFragment newInstance(List<Partner> partners) {
        Bundle argument = new Bundle();
        // Always stores a non-null ArrayList, so the argument is Serializable and
        // createAdapter never reads null.
        argument.putSerializable("ru.yandex.metrica.SELECTION", partners != null ? new ArrayList<>(partners) : new ArrayList<>());
        PartnersFragment instance = new PartnersFragment();
        instance.setArguments(argument);
        return instance;
    }

    @Override
    public void clearSubtitle() {
        setSubtitle("");
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_partners));
    }

    @Override
    @NonNull
    protected BaseViewModel createViewModel() {
        return ViewModelProviders.of(this, App.getComponent(requireContext()).grantsBuilder())
                .get(PartnerViewModel.class);
    }

    // user event handling

    @OnClick(R.id.button_apply)
    public void apply() {
        // The target fragment must implement PartnersSelectionListener or this cast throws; with
        // no target nothing happens and the screen stays open.
        PartnersSelectionListener target = (PartnersSelectionListener) getTargetFragment();
        if (target != null) {
            List<Partner> partners = getAdapter().getSelectedItems();
            target.onPartnersSelected(partners);
            closeAfterApply();
        }
    }

    @Override
    @NonNull
    public AbsBasePaginateRecyclerAdapter<Partner, ? extends RecyclerView.ViewHolder> createAdapter() {
        //noinspection unchecked
        List<Partner> items = (List<Partner>) getArguments().getSerializable("ru.yandex.metrica.SELECTION");
        return new SelectedPartnersAdapter(items, true);
    }

    // reload and load page

    @Override
    @NonNull
    public PaginateHelper createDataSource() {
        return new AllowAllFilter();
    }

    @Override
    public void loadInitialPage() {
        loadData();
    }

    @Override
    public void reloadPage() {
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The search screen gets the current selection and the same target and request code,
            // so its result reaches the same listener.
            Fragment listFragment = PartnersListFragment.newInstance(getAdapter().getSelectedItems());
            listFragment.setTargetFragment(getTargetFragment(), getTargetRequestCode());
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, listFragment, PartnersListFragment.TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void retryLoad() {
        reloadData();
    }

    protected void closeAfterApply() {
        // The fragment is removed, then the back stack is popped to return to the previous screen.
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
    }

    @Override
    public void setupViews(View view, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);

        // Loads only until a page has been applied; later view recreations keep the existing list.
        if (!selectionApplied) {
            startRefresh();
            loadNextPage();
        }
    }

    @Override
    protected SelectedPartnersAdapter getAdapter() {
        return (SelectedPartnersAdapter) super.getAdapter();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(
                new DividerDecoration(getActivity(), R.drawable.list_divider_multichoice));
        // The sticky header decoration reads from the adapter, so the adapter must already exist
        // here.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(getAdapter()));

        getAdapter().setRecyclerView(recyclerView);
    }

    @Override
    @NonNull
    public rx.Observable<List<Partner>> loadPage(int page, int perPage, Object... args) {
        // Paging arguments are ignored: every call fetches the whole partner list with a new
        // repository.
        GrantRepository grantsLoader = new GrantRepository(App.getComponent(requireContext()).getAccountResolver());
        return grantsLoader.getPartners2().onErrorReturn(this::reportError);
    }

    @Override
    @NonNull
    public BaseListFragment<List<Partner>, Partner>.PageResult onPageLoaded(List<Partner> data, Object... extras) {
        if (data != null) {
            selectionApplied = true;
            // removeAll matches with Partner.equals. Example: loaded [A, B, C] with B selected
            // gives [A, C] and a total of 2.
            data.removeAll(getAdapter().getSelectedItems());
            return new PageResult(data, data.size());
        }
        // A null result yields an empty page and leaves selectionApplied false, so the next
        // setupViews loads again.
        return new PageResult(null, 0L);
    }

    @Override
    protected boolean usesSwipeRefresh() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multichoice;
    }
}
