package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.ui.domik.relogin.ReloginFragment;

import java.util.concurrent.Callable;

/**
 * The relogin screen for a login (or a stored account signing in again): it starts the
 * authorization, whose answer opens the password screen with the track's auth methods.
 */
public final class PasswordFragmentFactory implements Callable<Fragment> {
    /**
     * Captured at construction and read only when call() runs.
     */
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
        // Each call builds a new track from the router's properties. The login, its display-name
        // flag, the account and the relogin permission go into the track.
        AuthTrack track = AuthTrack.Companion.create(router.loginProperties)
                .withLogin(login, loginIsDisplayName)
                .withMasterAccount(account)
                .withReloginAllowed(reloginAllowed);
        // accountChangingAllowed goes to the screen as its own argument, not into the track.
        return ReloginFragment.newInstance(track, accountChangingAllowed);
    }
}
