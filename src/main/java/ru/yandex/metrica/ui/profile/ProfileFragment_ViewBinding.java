/*
 * Binds ProfileFragment's view fields and click handlers to the inflated layout, and clears them
 * again. The constructor looks up each required view by id, stores it in the fragment and attaches
 * debouncing click listeners that call the fragment's handler methods. unbind reverses all of this
 * and may run only once per binding.
 */
package ru.yandex.metrica.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.yandex.mobile.appmetrica.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; null after unbind.
     */
    private ProfileFragment fragment;
    /**
     * Clickable views are kept here so that unbind can remove their listeners later.
     */
    private View accountView;
    private View representativeView;
    private View hostSettingsView;
    private View logoutView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws when the id is absent or of another type, naming the field
        // in the message.
        fragment.mImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mImageView'", CircleImageView.class);
        fragment.mNameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mNameView'", TextView.class);
        fragment.mEmailView = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'mEmailView'", TextView.class);
        fragment.mRepresentativeAccView = Utils.findRequiredViewAsType(source, R.id.profile_account_representative, "field 'mRepresentativeAccView'", TextView.class);
        View view;
        // The host settings row is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.layout_host_settings, "field 'mHostLayout' and method 'setupHost'");
        fragment.mHostLayout = view;
        hostSettingsView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset
        // is posted, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.setupHost();
            }
        });
        fragment.mHostView = Utils.findRequiredViewAsType(source, R.id.host_value, "field 'mHostView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_account, "method 'showAccountsList'");
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.showAccountsList();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_account_representative, "method 'showRepresentativeAccounts'");
        representativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.showRepresentativeAccounts();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_logout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.logout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment fragment = this.fragment;
        // A second unbind throws, because the first one nulls the fragment reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;
        // Nulling the fields and listeners leaves neither the fragment nor the views holding the
        // other after the view is destroyed.
        fragment.mImageView = null;
        fragment.mNameView = null;
        fragment.mEmailView = null;
        fragment.mRepresentativeAccView = null;
        fragment.mHostLayout = null;
        fragment.mHostView = null;
        hostSettingsView.setOnClickListener(null);
        hostSettingsView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        representativeView.setOnClickListener(null);
        representativeView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
