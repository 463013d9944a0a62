/*
 * Abstract base for report screens that lets the user pick the report period and grouping, and
 * reloads data when settings change. onCreate gets a BaseViewModel from the subclass's
 * createHolder and takes its parent ReportViewModel, which every later method uses. onCreateView
 * binds that model's refresh, report and hasData LiveData to onDataChanged, the subtitle and the
 * badge. Period choices from the options menu, the calendar screen's result and the group popup
 * all go back into the view model, whose LiveData then updates the screen. onResume refreshes the
 * model and reloads data after a long absence.
 */
package ru.yandex.metrica.ui.report2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import timber.log.Timber;

import ru.yandex.calendar.CalendarActivity;
import ru.yandex.metrica.App;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.period.BasePeriod;
import ru.yandex.metrica.model.period.Custom;
import ru.yandex.metrica.model.period.Month;
import ru.yandex.metrica.model.period.Quarter;
import ru.yandex.metrica.model.period.Today;
import ru.yandex.metrica.model.period.Week;
import ru.yandex.metrica.model.period.Year;
import ru.yandex.metrica.model.period.Yesterday;
import ru.yandex.metrica.settings.DefaultPeriodSettings;
import ru.yandex.metrica.settings.PeriodSettings;
import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.ui.BaseErrorFragment;
import ru.yandex.metrica.ui.dialogs.PeriodDialog;
import ru.yandex.metrica.ui.viewmodel.BaseViewModel;
import ru.yandex.mobile.appmetrica.R;

public abstract class ReportFragment extends BaseErrorFragment {

    /**
     * Request code passed to CalendarActivity.start and matched again in onActivityResult.
     */
    private static final int REQUEST_CALENDAR = 1;

    /**
     * Menu group id for the grouping items that showGroupMenu adds at runtime.
     */
    private static final int GROUP_DETALIZATION = R.id.menu_detalization;

    /**
     * Found inside the action_params action view in onPrepareOptionsMenu, and set back to null
     * when that item is absent, so setBadgeVisible never touches a view from an older menu.
     */
    @Nullable
    private View badgeView;

    /**
     * Set once in onCreate; requireNonNull throws there if the holder has no parent, so later
     * methods assume it is set.
     */
    private ReportViewModel viewModel;

    private BaseViewModel holder;


    /**
     * It acts only while the fragment is resumed and a badge view exists. It is called by the
     * hasData observer and by onPrepareOptionsMenu.
     */
    private void setBadgeVisible(boolean visible) {
        if (isResumed() && badgeView != null) {
            badgeView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs on each report emission. Stamping lastResumeTime with the current time makes the expiry
     * check in onResume count from the last settings change, and the subtitle is then rebuilt from
     * the new period.
     */
    private void onSettingsChanged() {
        Timber.d("onSharedSettingsChanged");
        lastResumeTime = System.currentTimeMillis();
        clearSubtitle();
    }

    /**
     * Asks dismissDialogs to close dialogs tagged PeriodDialog.TAG, the tag showSubscriptionDialog
     * uses; onCreate calls it before creating the holder.
     */
    private void showDefaultDialog() {
        dismissDialogs(PeriodDialog.TAG);
    }

    /**
     * Dispatches the openSettings UI action, then shows a PeriodDialog built from buildQuery,
     * which combines the partial flags with the source's period flags.
     */
    private void showSubscriptionDialog() {
        ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsActions.openSettings());
        UpdateFlags query = viewModel.buildQuery();
        PeriodDialog dialog = PeriodDialog.newInstance(query);
        dialog.show(requireFragmentManager(),PeriodDialog.TAG);
    }

    @Override
    public void clearSubtitle() {
        Timber.d("updateSubtitle");
        PeriodSettings current = getCurrentReport();
        if (current != null) {
            setPeriodSubtitle(current.getPeriod());
        }
    }

    /**
     * Called once, from onCreate; the returned holder's getParent supplies the ReportViewModel.
     */
    @NonNull
    protected abstract BaseViewModel createHolder();

    @Nullable
    protected DefaultPeriodSettings getCurrentReport() {
        return viewModel.getReport().getValue();
    }

    /**
     * Subclasses return true to allow the detalization menu item; onPrepareOptionsMenu also needs
     * a report and group types enabled in the query.
     */
    protected boolean isGroupMenuEnabled() {
        return false;
    }

    /**
     * Called by the refresh-event observer and by onResume when the data has expired.
     */
    protected abstract void onDataChanged();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful calendar result that carries data is used, and requireNonNull throws
        // if that data has no extras. The two dates become a Custom period in the counter time
        // zone name from App.
        if (requestCode == REQUEST_CALENDAR && resultCode == Activity.RESULT_OK && data != null) {
            final Bundle arg = Objects.requireNonNull(data.getExtras());
            final Date startDate = (Date) arg
                    .getSerializable("calendar.key_period_start");
            final Date endDate = (Date) arg
                    .getSerializable("calendar.key_period_end");

            viewModel.setPeriod(new Custom(startDate, endDate, App.getCounterTimeZoneName()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before createHolder, so dialogs are dismissed before the view model exists.
        showDefaultDialog();
        holder = createHolder();
        viewModel = Objects.requireNonNull(holder.getParent());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so each onCreateView adds one fresh set instead of piling up duplicates.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), value -> onDataChanged());
        viewModel.getReport().observe(getViewLifecycleOwner(), value -> onSettingsChanged());
        viewModel.getHasData().observe(getViewLifecycleOwner(), this::setBadgeVisible);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Preset items set newPeriod and break to the shared setPeriod call at the end;
        // period_peek returns early after opening the calendar, and unknown ids go to the
        // superclass.
        BasePeriod newPeriod = null;
        switch (item.getItemId()) {
            case R.id.action_today:
                newPeriod = new Today(App.getCounterTimeZoneName());
                break;
            case R.id.action_yesterday:
                newPeriod = new Yesterday(App.getCounterTimeZoneName());
                break;
            case R.id.action_week:
                newPeriod = new Week(App.getCounterTimeZoneName());
                break;
            case R.id.action_month:
                newPeriod = new Month(App.getCounterTimeZoneName());
                break;
            case R.id.action_quarter:
                newPeriod = new Quarter(App.getCounterTimeZoneName());
                break;
            case R.id.action_year:
                newPeriod = new Year(App.getCounterTimeZoneName());
                break;
            case R.id.action_period_peek:
                PeriodSettings report = getCurrentReport();
                // Returns false when there is no report yet, so the calendar is never opened
                // without a current period.
                if (report == null) {
                    return false;
                }
                BasePeriod period = report.getPeriod();
                Counter counter = LocalRepository.getInstance().getCurrentCounter(requireContext());


                // The calendar allows dates from the counter's creation time up to now, preselects
                // the current period's date1 and date2, and sends its result back under
                // REQUEST_CALENDAR.
                Date firstPossibleDate = counter.getCreateTime();
                Calendar instance = Calendar.getInstance();
                Date lastPossibleDate = instance.getTime();

                CalendarActivity.start(
                        this, REQUEST_CALENDAR,
                        period.getDate1(),
                        period.getDate2(),
                        firstPossibleDate,
                        lastPossibleDate,
                        counter.getTimeZone(),
                        getString(R.string.default_apply)
                );
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        // Only the preset cases reach this line, so newPeriod is always set here.
        viewModel.setPeriod(newPeriod);
        return true;
    }

    @Override
    public void onError(@NonNull Error error) {
        // A sampling error clears sampling by passing null, which goes through to
        // repository.setAccuracy; other errors are ignored here.
        if (error.isSampling()) {
            viewModel.setSampling(null);
        }
    }

    /**
     * Milliseconds since the epoch; it stays 0 until the first pause or settings change, so the
     * first onResume never counts as expired.
     */
    private long lastResumeTime;

    @Override
    public void onPause() {
        super.onPause();
        // Records when the screen was left; onResume compares against this value.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // A click on this item's action view opens the period dialog. The badge's first state
        // comes from hasData, and an unset (null) value counts as true.
        MenuItem buttonAdditionalParams = menu.findItem(R.id.action_params);
        if (buttonAdditionalParams != null) {
            View actionView = buttonAdditionalParams.getActionView();
            actionView.setOnClickListener(v -> showSubscriptionDialog());

            badgeView = actionView.findViewById(R.id.badge);
            Boolean hasData = viewModel.getHasData().getValue();
            setBadgeVisible(hasData == null || hasData);
        } else {
            badgeView = null;
        }

        // The click listener is set even while the item is hidden. It becomes visible only when
        // the subclass enables grouping, a report exists and the query has group types enabled;
        // its label is the lowercased group type name formatted into action_group.
        MenuItem groupItem = menu.findItem(R.id.action_detalization);
        if (groupItem != null) {
            groupItem.getActionView().setOnClickListener(this::showGroupMenu);
            PeriodSettings report = getCurrentReport();
            boolean isVisible = isGroupMenuEnabled()
                    && report != null
                    && viewModel.buildQuery().isGroupTypeEnabled();
            if (isVisible) {
                TextView actionView = (TextView) groupItem.getActionView();
                String groupTypeName = report.getGroupType()
                        .getName(requireContext()).toLowerCase();
                actionView.setText(String.format(getString(R.string.action_group), groupTypeName));
            }
            groupItem.setVisible(isVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the source's period flags to the editor on every resume.
        viewModel.refresh();

        // reload data if the screen was left for more than five minutes
        boolean isExpired = lastResumeTime > 0 && System.currentTimeMillis() - lastResumeTime > 300000;

        // Example: paused at 1000 and resumed at 302000 gives 301000, which is above 300000, so
        // data reloads; a lastResumeTime of 0 skips the check.
        if (isExpired) {
            onDataChanged();
        }
    }

    /**
     * Adds one item per available group type of the current period, with the item id and order
     * both set to the type's array index; the listener uses that index to look the type up again.
     */
    private void showGroupMenu(@NonNull View v) {
        PeriodSettings current = getCurrentReport();
        if (current == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.setOnMenuItemClickListener(new GroupTypeMenuListener());
        Menu menu = popup.getMenu();
        GroupType[] types = current.getPeriod().getAvailableTypes();
        for (int i = 0; i < types.length; i++) {
            menu.add(GROUP_DETALIZATION, i, i, types[i].getName(requireContext()));
        }
        popup.show();
    }

    private class GroupTypeMenuListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(@NonNull MenuItem item) {
            PeriodSettings current = getCurrentReport();
            if (current == null) {
                return false;
            }
            // getOrder is the index given in showGroupMenu. The types array is fetched again from
            // the current period, so the index only maps to the same type while the period is
            // unchanged between showing the menu and clicking.
            GroupType type = current.getPeriod().getAvailableTypes()[item.getOrder()];
            // Choosing the type already in use returns false and changes nothing.
            if (type.equals(current.getGroupType())) {
                return false;
            } else {
                // Dispatches the UI action, then invalidates the options menu so
                // onPrepareOptionsMenu rebuilds the group label, then stores the new type.
                ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.selectLandscapeDetalization());
                requireActivity().invalidateOptionsMenu();
                viewModel.setGroupType(type);
                return true;
            }
        }
    }

}
