/*
 * Callback contract for sign-in: one method receives an account, the other the outcome with its
 * configuration, relogin flag and account.
 */
package com.yandex.passport.internal.ui.mailpassword;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;

public interface AuthCallback {
    void onAccountReceived(MasterAccount masterAccount);

    void onAuthResult(boolean success, SocialConfiguration socialConfiguration, boolean relogin, MasterAccount masterAccount);
}
