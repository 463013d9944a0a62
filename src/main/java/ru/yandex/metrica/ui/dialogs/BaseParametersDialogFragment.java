/*
 * Shows a report-parameters panel with rows for grouping, goal, segment, attribution and sampling
 * accuracy, and reads and writes them through the shared DefaultSettingsEditor loaded in onCreate.
 * onCreateView reads UpdateFlags from the arguments, hides the disabled rows and fills the others
 * from the current settings. Tapping a row pushes a selector fragment over this one, with this
 * fragment as its target. Results come back through onSelectionChanged (request code 1 for group,
 * 2 for attribution) or through the goal and segment callbacks. Each setter acts only when the
 * choice differs: it dispatches tracking events, stores the value and refreshes the row label,
 * while the accuracy row is a seek bar snapped to a sorted list of allowed shares.
 */
package ru.yandex.metrica.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.yandex.metrica.App;
import ru.yandex.metrica.format.ValueFormatter;
import ru.yandex.metrica.model.IExtendedEnum;
import ru.yandex.metrica.model.attribution.Attribution;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.model.group.GroupType;
import ru.yandex.metrica.model.segment.Segment;
import ru.yandex.metrica.settings.DefaultSettingsEditor;
import ru.yandex.metrica.settings.SampleShare;
import ru.yandex.metrica.settings.UpdateFlags;
import ru.yandex.metrica.tracking.ReportUtils;
import ru.yandex.metrica.tracking.ViewUtils;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents.DetalizationEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.actions.ReportUsageMetric;
import ru.yandex.metrica.actions.UiActions;
import ru.yandex.mobile.appmetrica.R;

/**
 * Implements SelectionListener so that the selector fragments pushed by showFragment can hand
 * their choice back to this fragment.
 */
public abstract class BaseParametersDialogFragment extends BaseDialogFragment implements SelectionListener {

    public static final String TAG = BaseParametersDialogFragment.class.getSimpleName();

    @BindView(R.id.group_value)
    TextView groupView;
    @BindView(R.id.goal_value)
    TextView goalView;
    @BindView(R.id.segment_value)
    TextView segmentView;
    @BindView(R.id.attribution_value)
    TextView attrView;

    /**
     * Height measured on the first layout pass and passed to every selector so it opens at the
     * same size; it is still 0 if a row is tapped before that pass.
     */
    protected int dialogHeight;
    /**
     * Settings store obtained from the App component; each setter compares against its current
     * value before writing to it.
     */
    protected DefaultSettingsEditor reportParams;

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Nullable
    @Override
    public String getTitle2() {
        return getString(R.string.parameters);
    }

    /**
     * With more than one back-stack entry the call is dropped, so taps while a selector is already
     * stacked do nothing. Setting the target before the commit lets the selector return its result
     * to onSelectionChanged with requestCode, and because this fragment is hidden in the same
     * back-stack transaction, popping it shows this fragment again.
     */
    protected void showFragment(@NonNull Fragment fragment, @Nullable String tag, int requestCode) {
        if (requireFragmentManager().getBackStackEntryCount() > 1) {
            return;
        }
        fragment.setTargetFragment(this, requestCode);
        requireFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .add(R.id.dialog_container, fragment, tag)
                .addToBackStack(tag)
                .hide(this)
                .commit();
    }

    /**
     * Request code 0 is for selectors that answer through the goal and segment callbacks rather
     * than through onSelectionChanged.
     */
    protected void showFragment(@NonNull Fragment fragment, @Nullable String tag) {
        showFragment(fragment, tag, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // Loaded here, before onCreateView, because applyVisibility reads it to fill the row
        // labels.
        reportParams = App.getComponent(requireContext()).getReportStorage();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle state) {
        // The "available" argument decides which rows are shown; requireNonNull throws if the
        // fragment has no arguments, and a missing entry falls back to UpdateFlags.disabled().
        UpdateFlags updateFlags = (UpdateFlags) Objects.requireNonNull(getArguments()).getSerializable("available");
        if (updateFlags == null) {
            updateFlags = UpdateFlags.disabled();
        }
        final View view = inflater.inflate(R.layout.dialog_report_params, container, false);
        // Binding has to come before applyVisibility, which writes to the bound text views.
        ButterKnife.bind(this, view);
        applyVisibility(updateFlags, view);
        // Runs only on the first layout pass because it unregisters itself; it records the height
        // and fixes the layout height to that value, so later content changes do not resize the
        // view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remember the measured height once and pin the layout to it
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dialogHeight = view.getHeight();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = dialogHeight;
                view.setLayoutParams(layoutParams);
            }
        });

        return view;
    }

    @OnClick(R.id.group_layout)
    public void selectGroup() {
        // The current group value preselects an option, and the choices come from the period's
        // available types rather than from every group type.
        final String groupType = reportParams.getSettings().getGroupType().getValue();
        // Request code 1 routes the answer to setGroupType in onSelectionChanged.
        showFragment(
                SelectorDialogFragment.newInstance(
                        getString(R.string.param_group),
                        dialogHeight,
                        toSelectorItems(reportParams.getSettings().getPeriod().getAvailableTypes()),
                        groupType
                ),
                SelectorDialogFragment.TAG,
                1
        );
    }

    @OnClick(R.id.goal_layout)
    public void selectGoal() {
        showFragment(
                GoalSelectorDialogFragment.newInstance(
                        getString(R.string.param_goal),
                        dialogHeight,
                        reportParams.getSettings().getGoalId()
                ),
                GoalSelectorDialogFragment.TAG
        );
    }

    @OnClick(R.id.segment_layout)
    public void selectSegment() {
        showFragment(
                SegmentSelectorFragment.newInstance(
                        getString(R.string.param_segment),
                        dialogHeight,
                        reportParams.getSettings().getSegmentId()
                ),
                SegmentSelectorFragment.TAG
        );
    }

    @OnClick(R.id.attribution_layout)
    public void selectAttribution() {
        // A stored string that fromString cannot map, or an attribution without a value,
        // preselects the empty string.
        final Attribution attribution = Attribution.fromString(reportParams.getSettings().getAttribution());
        final String attrValue = attribution == null || attribution.getValue() == null
                                 ? ""
                                 : attribution.getValue();
        // Request code 2 routes the answer to setAttribution; the extra string is a hint passed to
        // the selector.
        showFragment(SelectorDialogFragment.newInstance(
                getString(R.string.param_attribution),
                dialogHeight,
                toSelectorItems(Attribution.values()),
                attrValue,
                getString(R.string.attribution_hint)
        ), SelectorDialogFragment.TAG, 2);
    }

    @Override
    public void onSelectionChanged(@NonNull List<SelectorDialogFragment.Option> selected, int requestCode) {
        // Only the first selected option is read, so the list must hold at least one; other
        // request codes are ignored.
        if (requestCode == 1) {
            setGroupType(GroupType.fromString(selected.get(0).getValue()));
        }
        else if (requestCode == 2) {
            setAttribution(Attribution.fromString(selected.get(0).getValue()));
        }
    }

    public void setGroupType(@NonNull GroupType groupType) {
        // Picking the current group again sends no events and writes nothing.
        if  (!reportParams.getSettings().getGroupType().equals(groupType)) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsSelectActions.selectDetalization());
            // The detalization event carries the group value in lower case.
            ReportDispatcher.getInstance().dispatchEvent(DetalizationEvents.detalizationChanged(
                    groupType.getValue().toLowerCase()));
            ReportDispatcher.getInstance().dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_GROUP_SELECTION_TIMES);

            reportParams.setSettingValue(groupType);
            groupView.setText(groupType.getName(requireContext()));
        }
    }

    @Override
    public void onGoalSelected(@NonNull Goal goal) {
        // An unchanged goal is ignored; otherwise a single event is sent, the goal is saved and
        // the row is relabeled.
        if (!Goal.equals(goal, reportParams.getSettings().getGoal())) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsSelectActions.selectGoal());
            reportParams.setSettingValue(goal);
            goalView.setText(goal.getName());
        }
    }

    @Override
    public void onSegmentSelected(@NonNull Segment segment) {
        // Same pattern as goals, plus a usage-count increment for segment selection.
        if (!Segment.equals(reportParams.getSettings().getSegment(), segment)) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsSelectActions.selectSegment());
            ReportDispatcher.getInstance().dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_SEGMENTS_TIMES);

            reportParams.setSettingValue(segment);
            segmentView.setText(segment.getName());
        }
    }

    public void setAttribution(@NonNull Attribution attribution) {
        // Compares raw string values, because the settings keep attribution as a string and not as
        // an Attribution.
        if (!attribution.getValue().equals(reportParams.getSettings().getAttribution())) {
            ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsSelectActions.selectAttribution());
            reportParams.setAttribution(attribution.getValue());
            attrView.setText(attribution.getName(requireContext()));
        }
    }

    /**
     * For each row, an enabled flag fills its label from the current settings, and a disabled flag
     * removes the whole row with GONE so it takes no space.
     */
    protected void applyVisibility(@NonNull UpdateFlags updateFlags, @NonNull View view) {
        if (updateFlags.isGroupTypeEnabled()) {
            groupView.setText(reportParams.getSettings().getGroupType().getName(requireContext()));
        } else {
            view.findViewById(R.id.group_layout).setVisibility(View.GONE);
        }

        if (updateFlags.isGoalEnabled()) {
            Goal goal = reportParams.getSettings().getGoal();
            // An empty goal shows the placeholder string instead of a name; segments below follow
            // the same rule.
            goalView.setText(Goal.isEmpty(goal) ? getString(R.string.goal_empty) : goal.getName());
        } else {
            view.findViewById(R.id.goal_layout).setVisibility(View.GONE);
        }

        if (updateFlags.isSegmentEnabled()) {
            Segment segment = reportParams.getSettings().getSegment();
            segmentView.setText(Segment.isEmpty(segment) ? getString(R.string.segmentation_empty) : segment.getName());
        } else {
            view.findViewById(R.id.segment_layout).setVisibility(View.GONE);
        }

        if (updateFlags.isAttributionEnabled()) {
            final Attribution attr = Attribution.fromString(reportParams.getSettings().getAttribution());
            attrView.setText(attr.getName(requireContext()));
        } else {
            view.findViewById(R.id.attribution_layout).setVisibility(View.GONE);
        }

        // Accuracy is handled apart from the other rows because it also builds and wires the seek
        // bar.
        setupAccuracy(view, updateFlags.isSampleAccuracyEnabled());
    }

    private void setupAccuracy(@NonNull final View view, boolean enableAccuracy) {
        final ViewGroup layout = view.findViewById(R.id.accuracy_layout);
        if (!enableAccuracy) {
            layout.setVisibility(View.GONE);
            return;
        }

        final TextView accuracyView = view.findViewById(R.id.accuracy_value);
        final AppCompatSeekBar seekBar = view.findViewById(R.id.sample_size_seek);

        final SampleShare sampleShare = reportParams.getSettings().getSampleInfo();

        // Counts as full accuracy when either share is unknown or the maximum share reaches 1: the
        // row is shown disabled at 100%, with the bar at its end and no listener attached.
        boolean isReportAccurate = sampleShare.getSampleShare() == null || sampleShare.getMaxSampleShare() == null
                || sampleShare.getMaxSampleShare() >= 1d;

        if (isReportAccurate) {
            ViewUtils.setEnabled(false, layout);
            accuracyView.setText(ValueFormatter.formatPercent(getContext(), 100d));
            seekBar.setProgress(100);
            return;
        }

        // Allowed shares in ascending order; each seek-bar position maps to one index in this
        // list.
        final ArrayList<Double> values = new ArrayList<>();
        double minAccuracy = sampleShare.getMaxSampleShare();

        // Example: for a maximum share of 0.01 that isPowerOf10 accepts, the loop starts at 0.1
        // and adds 0.1 and 1.0; a share that is not a power of ten starts the loop at
        // roundToPowerOf10 of it instead.
        values.add(minAccuracy);

        // Selectable steps: the lowest share, then powers of ten up to 1
        for (
                double value = ReportUtils.isPowerOf10(minAccuracy) ? minAccuracy * 10:
                        ReportUtils.roundToPowerOf10(minAccuracy);
                value <= 1;
                value *= 10
        ) {
            values.add(value);
        }

        // The current sample share gets its own step unless it is a power of ten, which the loop
        // covers whenever it lies in the loop's range.
        if (!ReportUtils.isPowerOf10(sampleShare.getSampleShare())) {
            values.add(sampleShare.getSampleShare());
        }

        Collections.sort(values);

        // Example: values [0.01, 0.05, 0.1, 1.0] give sectionWidth 25 and progressStep 33 (100/4
        // and 100/3 in integer arithmetic), so index 2 sits at progress 66.
        final float sectionWidth = 100 / values.size();
        final float progressStep = 100 / (values.size() - 1);
        // Falls back to the sample share when no accuracy has been chosen; the sample share is
        // non-null here because the full-accuracy case has already returned.
        final double currentAccuracy = reportParams.getSettings().getAccuracy() != null
                                       ? reportParams.getSettings().getAccuracy()
                                       : sampleShare.getSampleShare();

        accuracyView.setText(ValueFormatter.formatPercent(getContext(), currentAccuracy * 100));

        seekBar.setMax(100);
        // The bar position is the index of the current value times progressStep, and the maximum
        // stays 100 whatever the number of steps.
        seekBar.setProgress((int) (values.indexOf(currentAccuracy) * progressStep));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap the thumb to the section it was released in
                final int section = Math.min((int) (seekBar.getProgress() / sectionWidth), values.size() - 1);
                final double value = values.get(section);

                seekBar.setProgress((int) (section * progressStep));
                accuracyView.setText(ValueFormatter.formatPercent(getContext(), value * 100));

                // Only a changed value is reported and saved; equalsNullable handles a stored
                // accuracy that may be null.
                if (!ReportUtils.equalsNullable(value, reportParams.getSettings().getAccuracy())) {
                    ReportDispatcher.getInstance().dispatchEvent(UiActions.SettingsSelectActions.selectAccuracy());
                    ReportDispatcher.getInstance().dispatchEvent(DetalizationEvents.samplingChanged());
                    ReportDispatcher.getInstance().dispatchUserIncrement(ReportUsageMetric.REPORTS_USED_SAMPLING_TIMES);
                    reportParams.setAccuracy(value);
                }
            }
        });
    }

    @NonNull
    protected ArrayList<SelectorDialogFragment.Option> toSelectorItems(@NonNull IExtendedEnum[] list) {
        // Each option uses the localized name as its label, the enum value as its key and 0 as its
        // third argument.
        ArrayList<SelectorDialogFragment.Option> options = new ArrayList<>(list.length);
        for (IExtendedEnum o : list) {
            options.add(new SelectorDialogFragment.Option(o.getName(requireContext()), o.getValue(), 0));
        }
        return options;
    }
}
