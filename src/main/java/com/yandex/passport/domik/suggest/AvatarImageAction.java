/*
 * Kotlin lambda object with one argument, taking a registration track. The view model and
 * suggested account are fixed at construction. When invoked, the argument is cast to RegTrack, and
 * only its properties feed the auth track that is built.
 */
package com.yandex.passport.domik.suggest;

import com.yandex.passport.internal.parcelable.AccountSuggestResult.SuggestedAccount;
import com.yandex.passport.flow.AuthTrack;
import com.yandex.passport.flow.RegTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarImageAction extends Lambda implements Function1 {
    public final RegTrack $regTrack;
    public final SuggestedAccount $suggestedAccount;
    public final SuggestedAccountViewModel viewModel;

    /**
     * Starts authentication for the suggested account. The auth track is built from the argument's
     * properties, with the account's login and avatar URL, and goes through the identifier's sign-in.
     */
    public final void loadAvatar(RegTrack regTrack) {
        // A null argument throws here, with an exception naming the parameter "it", before any
        // auth track is built.
        Intrinsics.checkNotNullParameter(regTrack, "it");
        // The Kotlin default-argument helper receives mask 2, so it uses the declared default of
        // the boolean parameter rather than the false passed beside it. Only the login and the
        // avatar URL come from the suggested account.
        SuggestedAccountViewModel.getIdentifierViewModel(this.viewModel).startAuth2(AuthTrack.withLogin$default(AuthTrack.Companion.from(regTrack.getProperties()), this.$suggestedAccount.getLogin(), false, 2, null).withAvatarUrl(this.$suggestedAccount.getAvatarUrl()));
    }

    public AvatarImageAction(SuggestedAccountViewModel suggestedAccountViewModel, SuggestedAccount suggestedAccount, RegTrack regTrack) {
        super(1);
        this.viewModel = suggestedAccountViewModel;
        this.$suggestedAccount = suggestedAccount;
        this.$regTrack = regTrack;
    }

    @Override
    public Object invoke(Object obj) {
        loadAvatar((RegTrack) obj);
        return Unit.INSTANCE;
    }
}
