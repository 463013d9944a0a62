/*
 * Orders accounts for display, comparing Plus status first and account type only when both
 * accounts agree on Plus.
 */
package com.yandex.passport.accountselector;

import com.yandex.passport.account.MasterAccount;

import java.util.Comparator;

/** Puts accounts with Plus first, then type 1 accounts before others and type 10 accounts last. */
public final class MasterAccountComparator implements Comparator<MasterAccount> {

    @Override
    public final int compare(MasterAccount masterAccount, MasterAccount masterAccount2) {
        // Plus decides alone when it differs: a Plus account sorts before a non-Plus one whatever
        // its type.
        if (masterAccount.hasPlus() == masterAccount2.hasPlus()) {
            boolean firstIsLowPriority = masterAccount.getAccountType() == 10;
            boolean secondIsLowPriority = masterAccount2.getAccountType() == 10;
            boolean firstIsHighPriority = masterAccount.getAccountType() == 1;
            boolean secondIsHighPriority = masterAccount2.getAccountType() == 1;
            // Two type-10 accounts or two type-1 accounts compare equal, so a stable sort keeps
            // their input order.
            if (firstIsLowPriority && secondIsLowPriority) {
                return 0;
            }
            if (firstIsHighPriority && secondIsHighPriority) {
                return 0;
            }
            // Type 1 is checked before type 10, so for two non-Plus accounts of types 1 and 10 the
            // result is -1, and for 10 against 1 it is 1.
            if (firstIsHighPriority) {
                return -1;
            }
            if (secondIsHighPriority) {
                return 1;
            }
            if (firstIsLowPriority) {
                return 1;
            }
            if (secondIsLowPriority) {
                return -1;
            }
            // Accounts of neither type tie with each other.
            return 0;
        } else if (masterAccount.hasPlus()) {
            return -1;
        } else {
            return 1;
        }
    }
}
