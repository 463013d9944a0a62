package com.yandex.android.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Date;
import java.util.Locale;

public abstract class AbstractAboutActivity extends AppCompatActivity {

    /**
     * Number of logo taps at which the identifiers are revealed.
     */
    private static final int MAX_LOGO_CLICKS = 10;

    /**
     * Tap counter; it is not saved to the instance state, so a recreated activity starts again
     * from zero.
     */
    private int count = 0;
    private TextView uuidInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id looked up below, or the casts and setter calls
        // fail on null.
        setContentView(R.layout.ya_mtrl_about_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView versionText = (TextView) findViewById(R.id.version_info);
        versionText.setText(getFormattedVersionName());
        TextView buildInfoText = (TextView) findViewById(R.id.build_info);
        buildInfoText.setText(getString(R.string.ya_mtrl_main_list_about_build_info, getVersionCode()));
        TextView name = (TextView) findViewById(R.id.app_name_text);
        name.setText(getAppName());
        TextView copyright = (TextView) findViewById(R.id.copyright);
        copyright.setText(getCopyrightString());
        findViewById(R.id.license_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicenseAgreement();
            }
        });
        uuidInfo = (TextView) findViewById(R.id.uuid_info);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        logo.setImageResource(getLogoResource());
        // Tapping the logo enough times reveals the identifiers
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count++;
                // Equality means only the tenth tap triggers; the eleventh and later taps leave
                // the count above the limit and do nothing.
                if (count == MAX_LOGO_CLICKS) {
                    showIdentifiers();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home (up) item is handled as a back press and consumed; other items go to the
            // default handling.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private String getFormattedVersionName() {
        // Combines the subclass version name with the localized build date into one formatted
        // string.
        return getString(
                R.string.ya_mtrl_main_list_about_version_info,
                getVersionName(),
                getFormattedDate());
    }

    private void openUrl(final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // If no app can handle the view intent, the exception is only logged and the user sees
            // nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AboutActivity", e.getMessage(), e);
        }
    }

    protected String getFormattedDate() {
        // The build date is read as epoch milliseconds and shown in the device's medium date
        // format.
        return DateFormat
                .getMediumDateFormat(this)
                .format(new Date(getBuildDate()));
    }

    public void showIdentifiers() {
        // The visibility guard means the text, clipboard copy and toast happen only once, even if
        // called again.
        if (uuidInfo.getVisibility() != View.VISIBLE) {
            String text = getIdentifiers();
            uuidInfo.setText("UUID: " + text);
            uuidInfo.setVisibility(View.VISIBLE);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clipboard gets the raw identifiers, without the "UUID: " prefix shown on screen.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Identifiers", text));
            Toast.makeText(this, getString(R.string.ya_mtrl_main_list_about_uuid_copied), Toast.LENGTH_LONG).show();
        }
    }

    public void showLicenseAgreement() {
        // Adds lang from the default locale (for example "en" for English) and mode=html to the
        // subclass URL before opening it.
        openUrl(Uri.parse(getLicenseAgreementUrl()).buildUpon()
                .appendQueryParameter("lang", Locale.getDefault().getLanguage())
                .appendQueryParameter("mode", "html").build());
    }

    /**
     * Subclasses supply every value shown on the screen through these getters; getBuildDate must
     * return epoch milliseconds.
     */
    public abstract int getVersionCode();

    public abstract String getAppName();

    public abstract String getCopyrightString();

    public abstract String getLicenseAgreementUrl();

    public abstract String getIdentifiers();

    public abstract String getVersionName();

    public abstract long getBuildDate();

    public abstract int getLogoResource();
}
