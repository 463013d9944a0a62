/*
 * Supplies the social sign-in screen on demand, passing the configuration, the chooser flag and
 * the account unchanged to SocialFragment.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.SocialConfiguration;
import com.yandex.passport.internal.ui.social.SocialFragment;

import java.util.concurrent.Callable;

/**
 * The social sign-in screen for the configuration, on a new track of the router's login properties.
 */
public final class SocialFragmentFactory implements Callable<Fragment> {
    public final DomikRouter router;
    public final SocialConfiguration configuration;
    public final boolean skipChooser;
    public final MasterAccount account;

    public SocialFragmentFactory(DomikRouter router, SocialConfiguration configuration, boolean skipChooser, MasterAccount account) {
        this.router = router;
        this.configuration = configuration;
        this.skipChooser = skipChooser;
        this.account = account;
    }

    @Override
    public Fragment call() {
        // A fresh AuthTrack is made from the router's login properties at call time rather than at
        // construction, so each call gets its own track built from the properties as they are
        // then.
        return SocialFragment.newInstance(AuthTrack.Companion.create(router.loginProperties), configuration, skipChooser, account);
    }
}
