package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.password.PasswordFragment;

import java.util.concurrent.Callable;

/**
 * The password screen for a login (or a stored account signing in again).
 */
public final class PasswordFragmentFactory implements Callable<Fragment> {
    public final DomikRouter router;
    public final String login;
    public final boolean loginIsDisplayName;
    public final MasterAccount account;
    public final boolean reloginAllowed;
    public final boolean accountChangingAllowed;

    public PasswordFragmentFactory(DomikRouter router, String login, boolean loginIsDisplayName, MasterAccount account,
                                   boolean reloginAllowed, boolean accountChangingAllowed) {
        this.router = router;
        this.login = login;
        this.loginIsDisplayName = loginIsDisplayName;
        this.account = account;
        this.reloginAllowed = reloginAllowed;
        this.accountChangingAllowed = accountChangingAllowed;
    }

    @Override
    public Fragment call() {
        AuthTrack track = AuthTrack.Companion.create(router.loginProperties)
                .withLogin(login, loginIsDisplayName)
                .withMasterAccount(account)
                .withReloginAllowed(reloginAllowed);
        return PasswordFragment.Companion.newInstance(track, account != null ? account.getUid() : null,
                accountChangingAllowed, null);
    }
}
