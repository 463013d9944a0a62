/*
 * Immutable value sent from the view model to the activity's observer. It carries the card URI,
 * the current account if one was found, and the relevant accounts. equals, hashCode and toString
 * all use these three fields, as a Kotlin data class would.
 */
package com.yandex.passport.linkhandling;

import android.net.Uri;

import com.yandex.passport.account.MasterAccount;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LinkHandlingResult {
    public final Uri cardUri;
    public final MasterAccount currentAccount;
    public final List<MasterAccount> relevantAccounts;

    /**
     * cardUri and relevantAccounts are checked for null. currentAccount may be null, and
     * PassportViewModel passes null when there is no current state or uid.
     */
    public LinkHandlingResult(Uri cardUri, MasterAccount currentAccount, List<? extends MasterAccount> relevantAccounts) {
        Intrinsics.checkNotNullParameter(cardUri, "cardUri");
        Intrinsics.checkNotNullParameter(relevantAccounts, "relevantAccounts");

        this.cardUri = cardUri;
        this.currentAccount = currentAccount;
        // The list is kept as given, without copying.
        this.relevantAccounts = (List<MasterAccount>) relevantAccounts;
    }

    public final Uri getCardUri() {
        return this.cardUri;
    }

    public final MasterAccount getCurrentAccount() {
        return this.currentAccount;
    }

    public final List<MasterAccount> getRelevantAccounts() {
        return this.relevantAccounts;
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once. Otherwise the other object must be a LinkHandlingResult
        // with all three fields equal by Intrinsics.areEqual, which counts two nulls as equal.
        if (this != object) {
            if (object instanceof LinkHandlingResult) {
                LinkHandlingResult result = (LinkHandlingResult) object;
                if (Intrinsics.areEqual(this.cardUri, result.cardUri) && Intrinsics.areEqual(this.currentAccount, result.currentAccount) && Intrinsics.areEqual(this.relevantAccounts, result.relevantAccounts)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Uri cardUri = this.cardUri;
        // The result is (h(cardUri)*31 + h(currentAccount))*31 + h(relevantAccounts), with 0 for a
        // null field. For example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int result = (cardUri != null ? cardUri.hashCode() : 0) * 31;
        MasterAccount currentAccount = this.currentAccount;
        result = (result + (currentAccount != null ? currentAccount.hashCode() : 0)) * 31;
        List<MasterAccount> relevantAccounts = this.relevantAccounts;
        return result + (relevantAccounts != null ? relevantAccounts.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("LinkHandlingResult(cardUri=").append(this.cardUri).append(", currentAccount=").append(this.currentAccount).append(", relevantAccounts=").append(this.relevantAccounts).append(")").toString();
    }
}
