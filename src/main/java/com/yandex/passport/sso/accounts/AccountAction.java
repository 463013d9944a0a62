/*
 * Holds one account change record with value equality: a Uid, an int timestamp, an ADD or DELETE
 * action, and a long local timestamp. The constructor checks only that the two object fields are
 * not null. The Companion factory turns raw strings and numbers into a record. It returns null
 * instead of throwing whenever an input cannot be used.
 */
package com.yandex.passport.sso.accounts;

import com.yandex.passport.account.Uid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAction {

    public final Uid uid;

    /**
     * A negative value is refused by the factory, but the constructor accepts any int.
     */
    public final int timestamp;

    public final ActionType lastAction;

    public final long localTimestamp;

    public AccountAction(Uid uid, int timestamp, ActionType lastAction, long localTimestamp) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(lastAction, "lastAction");
        this.uid = uid;
        this.timestamp = timestamp;
        this.lastAction = lastAction;
        this.localTimestamp = localTimestamp;
    }

    public final ActionType getLastAction() {
        return lastAction;
    }

    public final long getLocalTimestamp() {
        return localTimestamp;
    }

    public final int getTimestamp() {
        return timestamp;
    }

    public final Uid getUid() {
        return uid;
    }

    public enum ActionType {
        ADD,
        DELETE;

        ActionType() {
        }

    }

    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
        }

        /**
         * Returns null when uid or lastAction is null, when timestamp is negative, when
         * Uid.factory.from yields null, or when lastAction is not an exact constant name. For
         * example, "DELETE" with timestamp 5 gives a DELETE record, while "delete" gives null
         * because valueOf is case-sensitive.
         */
        public final AccountAction create(String uid, int timestamp, String lastAction, long localTimestamp) {
            AccountAction action = null;
            if (!(uid == null || lastAction == null || timestamp < 0)) {
                Uid parsedUid = Uid.factory.from(uid);
                if (parsedUid != null) {
                    ActionType actionType;
                    try {
                        actionType = ActionType.valueOf(lastAction);
                    } catch (IllegalArgumentException e) {
                        actionType = null;
                    }
                    if (actionType != null) {
                        action = new AccountAction(parsedUid, timestamp, actionType, localTimestamp);
                    }
                }
            }
            return action;
        }
    }

    public static final Factory Companion = new Factory(null);


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccountAction) {
                AccountAction accountAction = (AccountAction) obj;
                // Records are equal only when all four fields match, and the timestamps are
                // compared by value.
                if (!Intrinsics.areEqual(this.uid, accountAction.uid) || this.timestamp != accountAction.timestamp || !Intrinsics.areEqual(this.lastAction, accountAction.lastAction) || this.localTimestamp != accountAction.localTimestamp) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        Uid currentUid = this.uid;
        int lastActionHash = 0;
        int hashCode = (this.timestamp + ((currentUid != null ? currentUid.hashCode() : 0) * 31)) * 31;
        ActionType actionType = this.lastAction;
        if (actionType != null) {
            lastActionHash = actionType.hashCode();
        }
        // Combines the fields in declaration order with multiplier 31: ((uidHash*31 +
        // timestamp)*31 + actionHash)*31 + Long.hashCode(localTimestamp). This keeps it consistent
        // with equals.
        return Long.hashCode(this.localTimestamp) + ((hashCode + lastActionHash) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "AccountAction(uid=" + this.uid + ", timestamp=" + this.timestamp + ", lastAction=" + this.lastAction + ", localTimestamp=" + this.localTimestamp + ")";
    }
}
