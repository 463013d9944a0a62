/*
 * Keeps a stored version number in preferencesHelper in step with the app's internal version. When
 * the stored version is behind, it runs an account sync on bootstrap before recording the new
 * version. migrate is the only operation. When account sharing is disabled, it resets the stored
 * version instead of upgrading it.
 */
package com.yandex.passport.accounts.util;

import android.content.Context;

import com.yandex.passport.database.PreferencesHelper;
import com.yandex.passport.sso.accounts.SsoAccountsSyncer;
import com.yandex.passport.sso.accounts.Synchronizer;
import com.yandex.passport.support.misc.PassportMetaData;

import kotlin.jvm.internal.Intrinsics;

public final class ClientChooser {
    public final Context context;
    public final PreferencesHelper preferencesHelper;
    public final SsoAccountsSyncer ssoBootstrapHelper;
    public final Synchronizer ssoDisabler;

    public ClientChooser(Context context, PreferencesHelper preferencesHelper, SsoAccountsSyncer ssoBootstrapHelper, Synchronizer ssoDisabler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(ssoBootstrapHelper, "ssoBootstrapHelper");
        Intrinsics.checkNotNullParameter(ssoDisabler, "ssoDisabler");
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.ssoBootstrapHelper = ssoBootstrapHelper;
        this.ssoDisabler = ssoDisabler;
    }

    public final void migrate() {
        // Resetting to 0 means that once sharing is enabled again, the next migrate sees 0 as both
        // behind a positive internal version and below 70000, so the sync runs again.
        if (this.ssoDisabler.isAccountSharingDisabled()) {
            this.preferencesHelper.setVersion(0);
            return;
        }
        int version = this.preferencesHelper.getVersion();
        int internalVersion = PassportMetaData.INSTANCE.getInternalVersion(this.context);
        // An equal or higher stored version does nothing. For example, stored 69000 with internal
        // 71000 syncs and then stores 71000, while stored 70000 with internal 71000 only stores
        // 71000.
        if (version < internalVersion) {
            // Upgrading from a version below 70000 requires an account sync
            if (version < 70000) {
                this.ssoBootstrapHelper.syncAccountsOnBootstrap();
            }
            // Writing the version after the sync means that if syncAccountsOnBootstrap throws, the
            // version is not advanced and the next migrate tries again.
            this.preferencesHelper.setVersion(internalVersion);
        }
    }
}
