/*
 * Delivers account-change broadcasts to this application's own package only. Each AccountChange is
 * turned into an Intent, limited with setPackage, and then broadcast.
 */
package com.yandex.passport.announce;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.yandex.passport.account.Logger;

import java.util.List;

public class Preferences {
    @NonNull
    public final Context context;

    public Preferences(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Sends the changes in list order, one broadcast per change; an empty list sends nothing.
     */
    public void sendAnnouncements(List<AccountChange> accountChanges) {
        for (AccountChange accountChange : accountChanges) {
            sendAnnouncement(accountChange);
        }
    }

    public void sendAnnouncement(@NonNull AccountChange accountChange) {
        Logger.debug("sendAnnounce: " + accountChange);
        final Intent intent = accountChange.createIntent();
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);
    }

}
