/*
 * Asks the server about a ModernAccount's linkage with each account it is paired with in an
 * AccountList, merges the answers into that account's Linkage, and persists the result through
 * LinkageStorage. getLinkage performs one such query for an arbitrary pair of accounts. Network,
 * token and server exceptions are not caught here, so the caller must handle them.
 */
package com.yandex.passport.linkage;

import androidx.annotation.NonNull;

import com.yandex.passport.account.AccountList;
import com.yandex.passport.account.LinkagePair;
import com.yandex.passport.account.Linkage;
import com.yandex.passport.account.MasterAccount;
import com.yandex.passport.account.ModernAccount;
import com.yandex.passport.internal.network.exceptions.InvalidTokenException;
import com.yandex.passport.internal.network.exceptions.MessageException;
import com.yandex.passport.internal.network.parsers.EnvironmentUrlProviders;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class LinkageRefresher {

    @NonNull
    public final EnvironmentUrlProviders linkageApi;

    @NonNull
    public final LinkageStorage linkageStorage;

    public LinkageRefresher(@NonNull EnvironmentUrlProviders linkageApi,
                            @NonNull LinkageStorage linkageStorage) {
        this.linkageApi = linkageApi;
        this.linkageStorage = linkageStorage;
    }

    @NonNull
    public Linkage getLinkage(@NonNull MasterAccount masterAccount, @NonNull MasterAccount otherAccount)
        throws InvalidTokenException, MessageException, JSONException, IOException {
        // The client is chosen by the first account's environment, and the tokens are passed in
        // argument order.
        return linkageApi.getClient(masterAccount.getUid().getEnvironment())
            .getLinkage(masterAccount.getMasterToken(), otherAccount.getMasterToken());
    }

    public void refreshLinkage(@NonNull AccountList accountList,
                               @NonNull ModernAccount target)
        throws JSONException, IOException, InvalidTokenException, MessageException {
        com.yandex.passport.account.Logger.debug("refreshLinkage: " + target);
        // Skipped when the linkage is already denied, when there are no pairs, and when the first
        // pair's third member is the target itself.
        if (target.getLinkage().isDenied()) {
            return;
        }

        List<LinkagePair> linkagePairs = accountList.getLinkedPairs(target);

        if (linkagePairs.size() == 0) {
            // no linked accounts
            return;
        }

        // nothing to do when the first pair already points at the target
        if (linkagePairs.get(0).third.equals(target)) {
            return;
        }

        com.yandex.passport.account.Logger.debug("refreshLinkage: target=" + target + ", possibleLinkagePairs=" + linkagePairs);

        // The Linkage returned by target.getLinkage() is changed in place and then stored.
        Linkage targetLinkage = target.getLinkage();
        for (LinkagePair linkagePair : linkagePairs) {
            Linkage linkage = linkageApi.getClient(target.getUid().getEnvironment())
                .getLinkage(target.getMasterToken(), linkagePair.first.getMasterToken());
            com.yandex.passport.account.Logger.debug("refreshLinkage: linkage=" + linkage);
            // Denied sets DENIED and stops, leaving later pairs unqueried, though the changes so
            // far are still stored. Linked replaces the ids (so the last linked answer wins) and
            // adds the uid. Allowed removes the uid. Any other state changes nothing.
            if (linkage.isDenied()) {
                // deleted
                targetLinkage.state = com.yandex.passport.internal.parcelable.AccessState.DENIED;
                break;
            } else if (linkage.isLinked()) {
                // linked
                targetLinkage.setIds(linkage.ids);
                targetLinkage.addAccount(linkagePair.first.getUid());
            } else if (linkage.isAllowed()) {
                // killed
                targetLinkage.removeAccount(linkagePair.first.getUid());
            }
        }
        // Reached only if no exception escaped the loop. It runs even when no answer changed the
        // linkage.
        linkageStorage.updateLinkage(target, targetLinkage);
    }

}
