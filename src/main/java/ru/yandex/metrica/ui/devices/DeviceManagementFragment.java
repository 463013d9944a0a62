/*
 * Screen that shows this device's advertising id, device id and limit-ad-tracking state, and lets
 * the user register the device for push campaigns or reattribution on the current counter.
 * onCreate builds the shared DeviceSettings, counter, repository and presenter; onResume resets
 * advertising info and starts subscribeIds, whose advertising-id result in turn triggers
 * subscribeSettings. Switch clicks create or update a device record and write the returned id into
 * settings, from which both switches are re-synced. Errors on switch requests go to the presenter,
 * and onError reloads the settings.
 */
package ru.yandex.metrica.ui.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Observable;

import ru.yandex.metrica.App;
import ru.yandex.metrica.ShareUtils;
import ru.yandex.metrica.data.DeviceRepository;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.counter.Counter;
import ru.yandex.metrica.model.device.DeviceSettings;
import ru.yandex.metrica.model.device.Purpose;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.tracking.DeviceInfoUtils;
import ru.yandex.metrica.tracking.ViewUtils;
import ru.yandex.metrica.tracking.actions.AnalyticsEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.ui.BaseErrorFragment;
import ru.yandex.metrica.ui.errors.DeviceManagementPresenter;
import ru.yandex.metrica.ui.errors.DeviceManagementPresenterImpl;
import ru.yandex.mobile.appmetrica.R;

public class DeviceManagementFragment extends BaseErrorFragment {

    public static final String TAG = DeviceManagementFragment.class.getSimpleName();

    @BindView(R.id.value_device_idfa)
    TextView mIDFAView;

    @BindView(R.id.value_device_id)
    TextView mDeviceIdView;

    @BindView(R.id.value_limit_ad_tracking)
    TextView mAdLimitView;

    @BindView(R.id.layout_limit_ad_tracking)
    View mAdLimitLayout;

    @BindView(R.id.title_add_device)
    TextView mAddDeviceTitleView;

    @BindView(R.id.hint_disable_LAT)
    View mDisableLATHintView;

    @BindView(R.id.layout_test_device_settings)
    ViewGroup mDeviceSettingsLayout;

    @BindView(R.id.switcher_push_campaign)
    SwitchCompat mPushSwitcher;

    @BindView(R.id.switcher_attribution)
    SwitchCompat mAttributionSwitcher;

    private Counter counter;

    /**
     * Single holder of the ids and the LAT flag; every subscription writes it, and the switches
     * and the copy and share text read it.
     */
    private DeviceSettings settings;

    private DeviceRepository statusLoader;

    private DeviceManagementPresenter presenter;

    /**
     * This screen has no swipe refresh; reloads happen in onResume and onError instead.
     */
    @Override
    protected boolean usesSwipeRefresh() {
        return false;
    }

    /**
     * Starts the progress state, then fetches both ids in separate subscriptions; onErrorReturn
     * turns a failure into reportError's result, so the subscriber still runs, and a null value
     * shows the not-defined text.
     */
    private void subscribeIds() {
        startRefresh();
        addSubscription(
                statusLoader.getAdvertisingId()
                        .onErrorReturn(error -> reportError(error) )
                        .subscribe(value -> {
                            settings.setAID(value);
                            mIDFAView.setText(value == null ?
                                    getString(R.string.not_defined) : value);
                            // The settings load is chained off the advertising id, so each
                            // advertising-id value starts one more zip subscription; the device-id
                            // result does not wait for it.
                            subscribeSettings();
                        }));

        addSubscription(
                statusLoader.getDeviceId()
                        .onErrorReturn(error -> reportError(error) )
                        .subscribe(value -> {
                            settings.setDeviceId(value);
                            mDeviceIdView.setText(value == null ?
                                    getString(R.string.not_defined) : value);
                        }));

    }

    /**
     * Sends the converted error to the presenter and returns null, so onErrorReturn emits null;
     * the type parameter lets callers cast that null to Long or Boolean.
     */
    @Nullable
    private <T> T handleError(@NonNull Throwable throwable) {
        Error error = Error.convert(throwable);
        presenter.onError(error);
        return null;
    }

    /**
     * Zips the counter's device settings with the LAT flag so the screen updates only once both
     * have arrived; the combiner returns null and the empty subscribe ignores it.
     */
    private void subscribeSettings() {
        addSubscription(
                Observable.zip(statusLoader.getDeviceSettings(counter.getId())
                        .onErrorReturn(error -> reportError(error) ),
                        statusLoader.getLimitAdTracking()
                                .onErrorReturn(error -> reportError(error)),
                        (deviceSettings, limitAdTracking) -> {
                            hideProgress();
                            // A null LAT result counts as disabled.
                            boolean isLATEnabled = limitAdTracking != null
                                    && (limitAdTracking);
                            settings.setLATEnabled(isLATEnabled);
                            mAdLimitView.setText(isLATEnabled ? R.string.switcher_on : R.string.switcher_off);
                            mDisableLATHintView.setVisibility(((
                                    isLATEnabled) ? View.VISIBLE : View.GONE));
                            settings.setPushId(deviceSettings != null ? deviceSettings.getPushId() : null);
                            settings.setAttributionId(deviceSettings != null ?
                                    deviceSettings.getAttributionId() : null);
                            // With LAT on, both switches show unchecked even when ids exist, and
                            // ViewUtils.setVisibleIfEditable gets false; it gets true only when
                            // LAT is off and counter.canEdit() is true.
                            mPushSwitcher.setChecked(settings.hasPush()
                                    && !settings.isLATEnabled());
                            mAttributionSwitcher.setChecked(settings.hasAttribution()
                                    && !settings.isLATEnabled());
                            ViewUtils.setVisibleIfEditable(!isLATEnabled
                                            && counter.canEdit(),
                                    mDeviceSettingsLayout);
                            return null;
                        }).subscribe());

    }


    /**
     * Builds three lines, AID, DeviceID and LAT on or off, for copy and share; String.format
     * renders a missing id as the text null.
     */
    private String buildDeviceInfoText() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("AID: %1$s\nDeviceID: %2$s\nLAT: %3$s",
                settings.getAID(),
                settings.getDeviceId(),
                getString(settings.isLATEnabled() ? R.string.switcher_on : R.string.switcher_off)));
        return sb.toString();
    }

    /**
     * The arguments bundle is empty; all state is loaded in onCreate.
     */
    public static DeviceManagementFragment newInstance() {
        Bundle arguments = new Bundle();
        DeviceManagementFragment fragment = new DeviceManagementFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.fragment_title_device_management));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_management;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fills the add-device title template with the device model name.
        mAddDeviceTitleView.setText(String.format(getString(R.string.title_add_device), DeviceInfoUtils
                .getDeviceModel()));
    }

    @OnClick(R.id.button_copy_ids)
    public void copy() {
        ShareUtils.copyToClipboard(requireContext(),
                getString(R.string.btn_copy_ids),
                buildDeviceInfoText());
    }

    /**
     * Presenter callback for switch errors: clears the shown error and reloads the device settings
     * so both switches go back to the loaded state.
     */
    @Override
    public void onError(Error error) {
        clearError();
        subscribeSettings();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new DeviceSettings();
        // The counter is read once here; its id is used by every repository call, and canEdit
        // gates the settings block.
        counter = LocalRepository.getInstance(). getCurrentCounter(requireContext());
        Context context = requireContext();
        statusLoader = new DeviceRepository(context,
                App.getComponent(context).getAccountResolver());
        presenter = new DeviceManagementPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the ads privacy settings opened by
        // switchLimitAdTracking, so the ids and LAT are reloaded each time.
        statusLoader.resetAdvertisingInfo();
        subscribeIds();
    }

    @Override
    public void onRefresh() {
    }

    @OnClick(R.id.button_share)
    public void share() {
        ShareUtils.shareText(requireContext(),
                getString(R.string.btn_share),
                buildDeviceInfoText());
    }

    @OnClick(R.id.switcher_attribution)
    public void switchAttribution() {
        // isChecked already reflects the tap because the switch toggles before its click listener
        // runs; the analytics event records that new state.
        ReportDispatcher.getInstance().report(AnalyticsEvents.SwitcherEvents.attributionSwitched(mAttributionSwitcher.isChecked()));
        startRefresh();
        if (mAttributionSwitcher.isChecked()) {
            // Checked: creates a reattribution device and stores the returned id; on failure
            // handleError yields null, which is stored and then re-syncs the switch.
            addSubscription(
                    statusLoader.createDevice(counter.getId(), Purpose.REATTRIBUTION)
                            .onErrorReturn(error -> (Long) handleError(error))
                            .subscribe(attributionId -> {
                                hideProgress();
                                settings.setAttributionId(attributionId);
                                // The switch follows settings.hasAttribution() rather than the
                                // tap, so the shown state matches the stored id after success or
                                // failure.
                                mAttributionSwitcher.setChecked(settings.hasAttribution());
                            }));
        } else if (settings.getAttributionId() != null) {
            // Unchecked with a known id: asks to update that device's status; when no id is
            // stored, nothing is requested.
            addSubscription(
                    statusLoader.updateDeviceStatus(counter.getId(), settings.getAttributionId())
                            .onErrorReturn(error -> (Boolean) handleError(error))
                            .subscribe(isSuccess -> {
                                hideProgress();
                                if (Boolean.TRUE.equals(isSuccess)) {
                                    // Only a TRUE result replaces the id with 0L; false or null
                                    // keeps the old id, and the switch is re-synced from it.
                                    settings.setAttributionId(0L);
                                }
                                mAttributionSwitcher.setChecked(settings.hasAttribution());
                            }));
        }
    }

    @OnClick(R.id.layout_limit_ad_tracking)
    public void switchLimitAdTracking() {
        // Limit-ad-tracking is changed outside the app through this settings action, and onResume
        // reloads it when the user returns.
        startActivity(new Intent("com.google.android.gms.settings.ADS_PRIVACY"));
    }

    @OnClick(R.id.switcher_push_campaign)
    public void switchPush() {
        // Same flow as switchAttribution, with the push-notification purpose and pushId.
        ReportDispatcher.getInstance().report(AnalyticsEvents.SwitcherEvents.pushSwitched(mPushSwitcher.isChecked()));
        startRefresh();
        if (mPushSwitcher.isChecked()) {
            addSubscription(
                    statusLoader.createDevice(counter.getId(), Purpose.PUSH_NOTIFICATION)
                            .onErrorReturn(error -> (Long) handleError(error))
                            .subscribe(pushId -> {
                                hideProgress();
                                settings.setPushId(pushId);
                                mPushSwitcher.setChecked(settings.hasPush());
                            }));
        } else if (settings.getPushId() != null) {
            addSubscription(
                    statusLoader.updateDeviceStatus(counter.getId(), settings.getPushId())
                            .onErrorReturn(error -> (Boolean) handleError(error))
                            .subscribe(isSuccess -> {
                                hideProgress();
                                if (Boolean.TRUE.equals(isSuccess)) {
                                    settings.setPushId(0L);
                                }
                                mPushSwitcher.setChecked(settings.hasPush());
                            }));
        }
    }
}
