/*
 * Lets the user switch the API base URL used by MetricaApiClient, choosing between two fixed hosts
 * and a free-form entry. onCreateView checks the radio button that matches the client's current
 * base URL and puts that URL in the text field when it matches neither fixed host. Clicking a host
 * button only toggles whether the field can be edited. On apply the chosen URL is checked, saved
 * in PrefsStore and applied to the client, then the hosting activity is restarted and the dialog
 * dismissed.
 */
package ru.yandex.metrica.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import timber.log.Timber;

import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.ui.MetricaBaseActivity;
import ru.yandex.mobile.appmetrica.R;

public class HostDialogFragment extends DialogFragment {
    /**
     * Fixed choices; plain string equality with these decides which button starts checked, and any
     * other value counts as custom.
     */
    private static final String HOST_PROD = "https://prod.service.example/";
    private static final String HOST_TEST = "http://test.service.example:8084/";
    public static final String TAG = HostDialogFragment.class.getSimpleName();

    @BindView(R.id.host_custom_url)
    EditText mUrlEditText;
    @BindView(R.id.host_selector)
    RadioGroup mRadioGroup;
    @BindView(R.id.host_prod)
    AppCompatRadioButton mProdBtn;
    @BindView(R.id.host_test)
    AppCompatRadioButton mTestBtn;
    @BindView(R.id.host_custom)
    AppCompatRadioButton mCustomBtn;

    public static HostDialogFragment newInstance() {
        Bundle args = new Bundle();
        HostDialogFragment fragment = new HostDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ModalDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Placement is set only when the dialog has a window: it sits at the bottom centre and
        // closes on a tap outside.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Logs whether the view is being recreated from saved state.
        Timber.d("onCreateView, %s", savedInstanceState != null);
        View root = inflater.inflate(R.layout.dialog_host, container, false);
        ButterKnife.bind(this, root);
        mProdBtn.setText("Prod" + "\n" + HOST_PROD);
        mTestBtn.setText("Test" + "\n" + HOST_TEST);
        mCustomBtn.setText("Custom");

        // The comparison is exact, so a base URL that differs from a fixed host by a single
        // character, such as a missing trailing slash, selects Custom and appears in the field.
        String baseUrl = MetricaApiClient.getInstance().getBaseUrl();
        if (HOST_PROD.equals(baseUrl)) {
            mRadioGroup.check(R.id.host_prod);
            mUrlEditText.setEnabled(false);
        } else if (HOST_TEST.equals(baseUrl)) {
            mRadioGroup.check(R.id.host_test);
            mUrlEditText.setEnabled(false);
        } else {
            mRadioGroup.check(R.id.host_custom);
            mUrlEditText.setText(baseUrl);
            mUrlEditText.setEnabled(true);
        }

        return root;
    }

    @OnClick({R.id.host_prod, R.id.host_test, R.id.host_custom})
    public void onHostItemClick(View v) {
        // Only the custom button makes the field editable; its text is kept when another host is
        // picked.
        if (v.getId()!=R.id.host_custom) {
            mUrlEditText.setEnabled(false);
        }else {
            mUrlEditText.setEnabled(true);
        }
    }


    @OnClick(R.id.btn_apply)
    public void onApplyBtnClick() {
        String baseUrl = null;
        // With no checked button, baseUrl stays null, and the check below rejects it.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.host_prod:
                baseUrl = HOST_PROD;
                break;
            case R.id.host_test:
                baseUrl = HOST_TEST;
                break;
            case R.id.host_custom:
                baseUrl = mUrlEditText.getText().toString();
                break;
            default:
                break;
        }

        // Accepted only if non-empty and starting with "http", which covers both http and https; a
        // blank field or an entry without a scheme shows the toast and keeps the dialog open. The
        // value is saved to prefs before the client is reinitialized and the activity restarted,
        // and dismiss runs last.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.startsWith("http")) {
            PrefsStore.saveLastTestHost(getContext(), baseUrl);
            MetricaApiClient.getInstance().initWithBaseUrl(baseUrl);
            ((MetricaBaseActivity) getActivity()).finishAndRestart();
            dismiss();
        } else {
            Toast.makeText(getContext(), "Bad url!", Toast.LENGTH_SHORT).show();
        }
    }

}
