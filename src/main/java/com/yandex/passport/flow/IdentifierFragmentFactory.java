package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;

import java.util.concurrent.Callable;

/**
 * The identifier (login) screen of a new sign-in with the router's login properties.
 */
public final class IdentifierFragmentFactory implements Callable<Fragment> {
    public final DomikRouter router;

    public IdentifierFragmentFactory(DomikRouter router) {
        this.router = router;
    }

    /**
     * Each call builds a fresh track from the router's properties, so no track id or login from an
     * earlier attempt carries over.
     */
    @Override
    public Fragment call() {
        return IdentifierFragment.newInstance(AuthTrack.Companion.create(router.loginProperties), null);
    }
}
