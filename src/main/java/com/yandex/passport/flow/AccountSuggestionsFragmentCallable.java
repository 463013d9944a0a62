/*
 * Holds a registration track and its account suggestion result, and when call() runs builds the
 * suggested accounts screen from both, so a back stack item can defer creating the fragment until
 * it is needed.
 */
package com.yandex.passport.flow;

import androidx.fragment.app.Fragment;

import com.yandex.passport.internal.parcelable.AccountSuggestResult;
import com.yandex.passport.domik.suggest.SuggestAccountsFragment;

import java.util.concurrent.Callable;

public final class AccountSuggestionsFragmentCallable<V> implements Callable<Fragment> {
    public final RegTrack track;
    public final AccountSuggestResult suggestions;

    public AccountSuggestionsFragmentCallable(RegTrack track, AccountSuggestResult suggestions) {
        this.track = track;
        this.suggestions = suggestions;
    }

    @Override
    public final Fragment call() {
        return SuggestAccountsFragment.Companion.newInstance(this.track, this.suggestions);
    }
}
