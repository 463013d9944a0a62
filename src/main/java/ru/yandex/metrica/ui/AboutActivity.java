/*
 * Answers the getters of AbstractAboutActivity from app resources, BuildInfo constants and
 * YandexMetricaInternal, keeping no state of its own.
 */
package ru.yandex.metrica.ui;

import com.yandex.android.ui.AbstractAboutActivity;
import com.yandex.metrica.YandexMetricaInternal;

import ru.yandex.metrica.tracking.BuildInfo;
import ru.yandex.mobile.appmetrica.R;

/**
 * The about screen of the drawer: this build's version, date and number from BuildInfo, and the
 * analytics identifiers of the device behind the logo.
 */
public class AboutActivity extends AbstractAboutActivity {

    @Override
    public int getVersionCode() {
        return BuildInfo.VERSION_CODE;
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public String getCopyrightString() {
        // The build year is the argument that fills the about_copyright format string.
        return getString(R.string.about_copyright, BuildInfo.getBuildYear());
    }

    @Override
    public String getLicenseAgreementUrl() {
        return getString(R.string.about_license_url);
    }

    @Override
    public String getIdentifiers() {
        // Two lines: the UUID as given, then the device id after its label; both are read with
        // this activity as the context on every call.
        return YandexMetricaInternal.getUuid(this) + "\nDevice ID: " + YandexMetricaInternal.getDeviceId(this);
    }

    @Override
    public String getVersionName() {
        return BuildInfo.VERSION_NAME;
    }

    @Override
    public long getBuildDate() {
        return BuildInfo.BUILD_TIME;
    }

    @Override
    public int getLogoResource() {
        return R.drawable.ic_menu_about;
    }
}
